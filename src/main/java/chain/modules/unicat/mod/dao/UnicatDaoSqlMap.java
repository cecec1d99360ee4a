package chain.modules.unicat.mod.dao;

import chain.base.data.sqlmap.ChainDaoDataAccess;
import chain.data.PagerKapsel;
import chain.error.DataAccessError;
import chain.modules.unicat.dao.ModelDao;
import chain.modules.unicat.dao.ProfileDao;
import chain.modules.unicat.dao.PropDao;

import inc.chaos.database.dao.DataAccess;
import inc.chaos.error.DaoEx;

import java.util.List;

/**
 * Base class for the unicat SQL map DAOs. Service lifecycle hooks are no-ops, and sibling DAOs are
 * reached through the DAO manager that is set on it.
 */
public class UnicatDaoSqlMap extends ChainDaoDataAccess implements UnicatDaoCode
{

	private final static String CLASS_SHORT = "UnicatDaoSqlMap";

	private UnicatDaoManager daoManager;
	
	public UnicatDaoSqlMap()
	{
		// Java needs a super call before the throw. So any attempt to build an instance without a
		// DataAccess fails right after the parent gets null.
		super( null );
		
		throw new UnsupportedOperationException("Invalid constructor for "+getClass().getSimpleName() );
	}
	
	public UnicatDaoSqlMap( DataAccess dataAccess )
	{
		super( dataAccess );
	}

	@Override
	public void createService()
	{
	}
	@Override
	public void startService()
	{
	}
	@Override
	public void stopService()
	{
	}
	@Override
	public void destroyService()
	{
	}
	
	/**
	 * Finds all elements by an query which is used by a filter.
	 * @param filter filter settings
	 * @param tableQuery Query for all objects by the settings of the filter
	 * @param listQuery Query for all IDs by the settings of the filter (is used to calculate the maximum of pages)
	 * 
	 * @return a list with all found elements
	 * @throws DaoEx if something went wrong with the connection, a wrong query or whatever
	 */
	protected List queryForTable(PagerKapsel filter, String tableQuery, String listQuery) throws DaoEx
	{		
		// Passing Object.class leaves the rows untyped, and callers cast them.
		return super.findTable(filter, tableQuery, listQuery, Object.class);
	}
	
	protected String convertPropToCol(String propIn) throws DataAccessError
	{
		// Only "name" is listed, and it maps to itself. Every other property name passes through
		// unchanged as a column name.
		if("name".equals(propIn)) return "name";
		return propIn;
	}
	
	/**
	 * No longer supported, always throws an {@link UnsupportedOperationException}.
	 * @param filter Container with the sort property
	 */
	@Deprecated
	protected void setFilterSort(PagerKapsel filter)
	{
		throw new UnsupportedOperationException("ChainDaoSqlMap.setFilterSort: MIG#09");
	}
	
	protected ModelDao getModelDao()
	{
		// These accessors throw a NullPointerException until setDaoManager has been called.
		return getDaoManager().getModelDao();
	}

	protected UnicatUploadDao getUploadDao()
	{
		return getDaoManager().getUploadDao();
	}

	protected PropDao getPropDao()
	{
		return getDaoManager().getPropDao();
	}

	protected ProfileDao getProfileDao()
	{
		return getDaoManager().getProfileDao();
	}

	/**
	 * Batch operations are not supported: both of these batch methods always throw.
	 */
	protected void executeBatch(String batchName) throws DataAccessError
	{
		throw new UnsupportedOperationException("ChainDaoSqlMap.startBatch: MIG#09");
	}
	
	protected void startBatch(String batchName) throws DataAccessError
	{
		throw new UnsupportedOperationException("ChainDaoSqlMap.startBatch: MIG#09");
	}

	public UnicatDaoManager getDaoManager()
	{
		return daoManager;
	}
	public void setDaoManager( UnicatDaoManager daoManager )
	{
		this.daoManager = daoManager;
	}

	@Override
	public String getClassShort()
	{
		return CLASS_SHORT;
	}
	
	@Override
	public String getModuleName()
	{
		return "unicat";
	}
}
