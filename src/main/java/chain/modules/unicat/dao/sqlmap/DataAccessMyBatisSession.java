/*
 * Implements DataAccess on one MyBatis SqlSession, supplied at construction or through setSession.
 * Most operations fetch the session via getSession and run the matching MyBatis call. They convert
 * a PersistenceException into the DataAccessEx error for that kind of operation and call cleanUp
 * in finally. executeNative runs raw SQL through JDBC Statements on the session's connection.
 * Nothing here commits or closes the session, so its owner controls transactions and lifetime.
 */
package chain.modules.unicat.dao.sqlmap;

import inc.chaos.ally.commons.bean.BeanUtils;
import inc.chaos.bean.BeanEx;
import inc.chaos.bean.BeanUtil;
import inc.chaos.database.dao.DataAccess;
import inc.chaos.database.dao.DataAccessEx;
import inc.chaos.database.dao.DataReader;
import inc.chaos.error.DaoEx;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataAccessMyBatisSession 
implements DataAccess 
{
	private static final Logger log = LoggerFactory.getLogger(DataAccessMyBatisSession.class);

	/**
	 * One session serves every call; setSession swaps it for all later calls.
	 */
	private SqlSession session;
	
	
	/**
	 * 
	 * @param session
	 */
	public DataAccessMyBatisSession(SqlSession session) {
		this.session = session;
	}


	public Object load(String quest) throws DaoEx {
		SqlSession session = getSession();
		try {
			// selectOne returns null for no row and fails with a PersistenceException subclass for
			// more than one, which becomes a loader error here.
			return session.selectOne(quest);
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorLoader(quest, null, ex.getCause());
		} finally {
			cleanUp(session);
		}
	}

	
	
	
	@Override
	public Object load(String quest, Object filter) throws DaoEx {
		SqlSession session = getSession();
		try {
			return session.selectOne(quest, filter);
		} catch (PersistenceException ex) {
			// Only this overload logs the failure before converting it.
			if (log.isErrorEnabled())
				log.error(ex.getClass().getSimpleName() + " : " + ex, ex);
			throw DataAccessEx.errorLoader(quest, filter, ex.getCause());
		} finally {
				cleanUp(session);
		}
	}

	
	public List find(String quest) throws DaoEx {
		SqlSession session = getSession();
		try {
			return session.selectList(quest);
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorFinder(quest, null, ex.getCause());
		} finally {
				cleanUp(session);
		}
	} 

	@Override
	public List find(String quest, Object para) throws DaoEx {
		SqlSession session = getSession();
		try {
			return session.selectList(quest, para);
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorFinder(quest, para, ex.getCause());
		} finally {
				cleanUp(session);
		}
	}

	@Override
	public List find(String quest, Object para, int firstResult, int pageSize)
			throws DaoEx {
		SqlSession session = getSession();
		try {
			// RowBounds skips firstResult rows and returns at most pageSize, e.g. 20 and 10 yield
			// rows 21 to 30.
			return session.selectList(quest, para, new RowBounds(firstResult, pageSize));
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorFinder(quest, para, ex.getCause());
		} finally {
				cleanUp(session);
		}
	}
	
	/**
	 * Streams rows into a fresh HashMap, storing each result bean under its key property read
	 * through BeanUtil. A later row with an equal key replaces the earlier one, so keys 1, 2, 1
	 * give two entries with the third row under 1. A row whose property cannot be read is left
	 * out.
	 */
	public Map map(String quest, Object filter, final String key) throws DaoEx {
		SqlSession session = getSession();
		try {
			final Map map = new HashMap();
			final BeanUtil bu = BeanUtils.getInstance();
			session.select(quest, filter, new ResultHandler() {
				
				@Override
				public void handleResult(ResultContext ctx) {
					Object v = ctx.getResultObject(); 
					try {
						Object k = bu.getProperty(v, key);
						map.put(k, v);
					} catch (BeanEx x) {
					}
				}
			});
			return map;
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorFinder(quest, filter, ex);
		} finally {
			cleanUp(session);
		}
	
	}
	
	public Map map(String quest, Object filter, String key, String value) throws DaoEx {
		throw new UnsupportedOperationException("DataAccessMyBatis.map: @toDo");
	}
	
	@Override
	public void select(String quest, Object filter, final DataReader.RowListener rowListener) throws DaoEx {
		SqlSession session = getSession();
		try {
			session.select(quest, filter, new ResultHandler() {
				
				@Override
				public void handleResult(ResultContext ctx) {
					rowListener.onResultRow(ctx.getResultObject(), ctx.getResultCount());
				}
			});
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorFinder(quest, filter, ex.getCause());
		} finally {
			cleanUp(session);
		}
	}

	public void select(String quest, Object filter, final DataReader.RowListener rowListener,
			int firstResult, int pageSize) throws DaoEx {
		SqlSession session = getSession();
		try {
			session.select(quest, filter, new RowBounds(firstResult, pageSize), new ResultHandler() {
				
				@Override
				public void handleResult(ResultContext ctx) {
					rowListener.onResultRow(ctx.getResultObject(), ctx.getResultCount());
				}
			});
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorFinder(quest, filter, ex.getCause());
		} finally {
				cleanUp(session);
			}
		}


	@Override
	public Object insert(String quest, Object para) throws DaoEx {
		SqlSession session = getSession();
		try {
			return session.insert(quest, para);
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorInsert(quest, para, ex.getCause());
		} finally {
			cleanUp(session);
		}
	}

	@Override
	public int update(String quest, Object para) throws DaoEx {		
		SqlSession session = getSession();
		try {
			return session.update(quest, para);
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorUpdate(quest, para, ex.getCause());
		} finally {
			cleanUp(session);
		}
	}

	@Override
	public int delete(String quest, Object para) throws DaoEx {
		SqlSession session = getSession();
		try {
			return session.delete(quest, para);
		} catch (PersistenceException ex) {
			throw DataAccessEx.errorDelete(quest, para, ex.getCause());
		} finally {
			cleanUp(session);
		}
	}

	@Override
	public int executeNative(List<String> statements) throws DaoEx {
		// Delegates with throwOnFailure set, so the first failing statement aborts the run.
		return executeNative(statements, true);
	}
	
	/**
	 * Runs the statements in order on one connection, one Statement each. The count includes
	 * failed statements when throwOnFailure is false, so three statements with the second failing
	 * return 3. When it is true, the second's SQLException is rethrown and the third never runs.
	 * Statements already executed are not undone here.
	 */
	public int executeNative(List<String> statements, boolean throwOnFailure) throws DaoEx {
		// The connection belongs to the session, which closes it.
		Connection conn = getConnection();
		String sql = null;
		int count = 0;
		for (String statement : statements) {
			sql = String.valueOf(statement);
			try {
				executeNative(sql, conn);
			} catch (SQLException ex) {
				if (throwOnFailure)
					throw DataAccessEx.errorNative(sql ,ex);
			}
			count++;
		}
		return count;
	}
	protected Connection getConnection() throws DaoEx {
		
		try {
			// Any failure, including a null session, becomes a DaoEx naming this class.
			return getSession().getConnection();
		} catch (Exception ex) {
			throw DaoEx.errorNoConnection(this.getClass().getSimpleName(), ex);
		}
		
	}
	
	public boolean executeNative(String sql) throws DaoEx {
		try {
			// Always throws on failure; returns Statement.execute's flag, true when the first
			// result is a ResultSet.
			return executeNative(sql, getConnection());
		} catch (SQLException ex) {
			throw DataAccessEx.errorNative(sql, ex);
		}
	}
	
	protected boolean executeNative(String sql, Connection conn) throws SQLException {
		Statement stmt = null;
		// The finally closes the Statement on success and failure alike.
		try {
			stmt = conn.createStatement();
			return stmt.execute(sql);
		} finally {
			closeStatement(stmt);
		}
	}
	protected void closeStatement(Statement stmt) {
		try {
			if (null != stmt)
				stmt.close();
		} catch (SQLException ex) {
		}
	}
	
	protected void closeConnection(Connection conn) {
		try {
			if (null != conn)
				conn.close();
		} catch (SQLException ex) {
		}
	}

	public void executeBatch(String batchName) throws DaoEx {
		throw new UnsupportedOperationException("DataAccessMyBatis.executeBatch: @toDo");
	} 

	public void startBatch(String batchName) throws DaoEx {
		throw new UnsupportedOperationException("DataAccessMyBatis.startBatch: @toDo");
	}

	/**
	 * cleanUp 
	 * 
	 * @param session
	 */
	protected void cleanUp(SqlSession session) {
		
	}
	/**
	 * getSession 
	 * 
	 * @return
	 */
	public SqlSession getSession() {
			// Every database operation here goes through this getter, so overriding it changes the
			// session they all use.
			return session;
	}
	public void setSession(SqlSession session) {
		this.session = session;
	}

	public Object getUnderlyingDao() {
		return session;
	}
}
