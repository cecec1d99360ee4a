/*
 * Base for DAOs that run named queries through an injected DataAccess and turn each DaoEx it
 * throws into a DataAccessError. Each helper passes its query name and parameter through unchanged
 * and returns the result as is. On failure it hands both to wrapException, which logs at debug
 * level and builds a DataBaseAccessError tagged ERR_SQL_QUERY with the module name and the failure
 * message.
 */
package chain.base.data.sqlmap;

import chain.error.DataAccessError;
import chain.error.DataBaseAccessError;

import inc.chaos.database.dao.DataAccess;
import inc.chaos.database.dao.DataAccessDaoBase;
import inc.chaos.error.DaoEx;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ChainDaoDataAccess extends DataAccessDaoBase
{
	private static final Logger log = LoggerFactory.getLogger(ChainDaoDataAccess.class);

	/**
	 * Module name written into every DataBaseAccessError built here; it is protected and not
	 * final, so subclasses can reassign it.
	 */
	protected  String module = "unicat";

	protected ChainDaoDataAccess(DataAccess dataAccess) {
		super(dataAccess);
	}

	protected Object load(String query, Object filter) throws DataAccessError
	{
		try {
			return getDataAccess().load(query, filter);
		} catch (DaoEx e) {
			throw wrapException(e, query, filter);
		}
	}

	protected List find(String query, Object seek) throws DataAccessError
	{
		try {
			return getDataAccess().find(query, seek);
		} catch (DaoEx e) {
			throw wrapException(e, query, seek);
		}
	}

	/**
	 * Paged variant: firstResult and pageSize go straight to DataAccess.find, but the error
	 * carries only the query and seek, not the page bounds.
	 */
	protected List find(String query, Object seek, int firstResult, int pageSize) throws DataAccessError
	{
		try {
			return getDataAccess().find(query, seek, firstResult, pageSize);
		} catch (DaoEx e) {
			throw wrapException(e, query, seek);
		}
	}

	protected Map map(String query, Object filter, String key) throws DataAccessError
	{
		try {
			return getDataAccess().map(query, filter, key);
		} catch (DaoEx e) {
			throw wrapException(e, query, filter);
		}
	}

	protected Map map(String query, Object filter, String key, String value)
			throws DataAccessError
	{
		try {
			return getDataAccess().map(query, filter, key, value);
		} catch (DaoEx e) {
			throw wrapException(e, query, filter);
		}
	}


	protected Serializable insert(String query, Object para)  throws DataAccessError
	{
		try {
			// The DataAccess.insert result is cast to Serializable; only DaoEx is wrapped, so a
			// failed cast surfaces as ClassCastException.
			return (Serializable) getDataAccess().insert(query, para);
		} catch (DaoEx e) {
			throw wrapException(e, query, para);
		}
	}


	protected int update(String query, Object filter)  throws DataAccessError
	{
		try {
			return getDataAccess().update(query, filter);
		}catch (DaoEx e){
			throw wrapException(e, query, filter);
		}
	}

	protected int delete(String query, Object filter)  throws DataAccessError
	{
		try {
			return getDataAccess().delete(query, filter);
		}catch (DaoEx e){
			throw wrapException(e, query, filter);
		}
	}

	protected int executeNative(List<String> statements) throws DataAccessError
	{
		try {
			return getDataAccess().executeNative(statements);
		}catch (DaoEx e){
			// A batch of statements has no query name, so the error is labelled "execute" with a
			// null parameter.
			throw wrapException(e, "execute", null);
		}
	}

  protected DataAccessError wrapException(SQLException ex, String query, Object para)
  {
	  // The guard skips building the concatenated message when debug logging is off.
	  if (log.isDebugEnabled())
			log.debug("SQLException during " + query + " using para " + para, ex);
    return new DataBaseAccessError(ex, DataBaseAccessError.ERR_SQL_QUERY,
    		module, query, para, ex.getMessage());
  }
  
  protected DataAccessError wrapException(DaoEx ex, String query, Object para)
  {
	  if (log.isDebugEnabled())
			log.debug("DaoEx during " + query + " using para " + para, (ex.getCause() != null)? ex.getCause() : ex);
    return new DataBaseAccessError(ex, DataBaseAccessError.ERR_SQL_QUERY,
    		module, query, para, ex.getMessage());
  }
  
}
