package inc.chaos.database.dao;

/**
 * Replacement for the inc.chaos library, which can't be had: transaction boundaries of a data layer.
 */
public interface AcidManager
{
	public Object startTransaction();

	public Object startTransaction(Object def);

	public void rollBackTransaction(Object status);

	public void commitTransaction(Object status);

	public void endTransaction(Object status);

	public Object getUnderlyingManager();
}
