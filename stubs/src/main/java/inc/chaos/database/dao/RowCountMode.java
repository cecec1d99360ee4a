package inc.chaos.database.dao;

/**
 * Replacement for the inc.chaos library, which can't be had: how a data layer counts the rows of a table.
 */
public enum RowCountMode
{
}
