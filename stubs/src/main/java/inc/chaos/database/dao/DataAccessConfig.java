package inc.chaos.database.dao;

/**
 * Replacement for the inc.chaos library, which can't be had: settings of a data layer.
 */
public class DataAccessConfig
{
	private RowCountMode rowCountMode;

	public RowCountMode getRowCountMode() {
		return rowCountMode;
	}
}
