package inc.chaos.database.dao;

import chain.data.DataTable;
import chain.data.PagerKapsel;

import inc.chaos.data.table.FilteredList;
import inc.chaos.error.DaoEx;

import java.util.List;

/**
 * Replacement for the inc.chaos library, which can't be had: base of the DAOs over a DataAccess.
 */
public abstract class DataAccessDaoBase
{
	private final DataAccess dataAccess;

	protected DataAccessDaoBase(DataAccess dataAccess) {
		this.dataAccess = dataAccess;
	}

	protected DataAccess getDataAccess() {
		return dataAccess;
	}

	/**
	 * Runs the list query, paged when the filter has a page size, and sets the filter's max size
	 * from the count query.
	 */
	protected <T, F extends PagerKapsel> FilteredList<T, F> findTable(F filter, String listQuery,
			String countQuery, Class<T> type) throws DaoEx {
		List<T> rows;
		if (filter.getPageSize() > 0)
			rows = dataAccess.find(listQuery, filter, filter.getFirstResult(), filter.getPageSize());
		else
			rows = dataAccess.find(listQuery, filter);
		filter.setMaxSize(loadInt(countQuery, filter));
		return new DataTable<T, F>(rows, filter);
	}

	protected int loadInt(String query, Object para) throws DaoEx {
		Number count = (Number) dataAccess.load(query, para);
		return count == null ? 0 : count.intValue();
	}

	public abstract void createService();

	public abstract void startService();

	public abstract void stopService();

	public abstract void destroyService();

	public abstract String getClassShort();

	public abstract String getModuleName();
}
