package inc.chaos.database.dao;

import inc.chaos.error.DaoEx;

import java.util.List;
import java.util.Map;

/**
 * Replacement for the inc.chaos library, which can't be had: named statements run against a data store.
 */
public interface DataAccess
{
	public Object load(String query, Object para) throws DaoEx;

	public List find(String query, Object para) throws DaoEx;

	public List find(String query, Object para, int firstResult, int pageSize) throws DaoEx;

	public Map map(String query, Object para, String key) throws DaoEx;

	public Map map(String query, Object para, String key, String value) throws DaoEx;

	public void select(String query, Object para, DataReader.RowListener listener) throws DaoEx;

	public Object insert(String query, Object para) throws DaoEx;

	public int update(String query, Object para) throws DaoEx;

	public int delete(String query, Object para) throws DaoEx;

	public int executeNative(List<String> statements) throws DaoEx;
}
