package inc.chaos.database.dao;

/**
 * Replacement for the inc.chaos library, which can't be had: reads result rows one by one.
 */
public interface DataReader
{
	public interface RowListener
	{
		public void onResultRow(Object row, int resultCount);
	}
}
