/*
 * Supplies the unicat DAOs on top of MyBatis sessions opened from one SqlSessionFactory. Profile,
 * layout, entry and prop DAOs wrap a DataAccessMyBatisSession around getSession. The DomainDao is
 * a mapper taken from that same session, so by default all of them work through one lazily opened
 * session. Model DAOs each get a session of their own, kept in modelSessions. UnicatDaoManager's
 * transaction methods delegate to the AcidManagerJBoss set in the constructor, so calling
 * endTransaction after the DAOs are used is what closes these sessions.
 */
package chain.modules.unicat.dao.sqlmap;

import chain.modules.unicat.dao.DomainDao;
import chain.modules.unicat.dao.EntryDao;
import chain.modules.unicat.dao.LayoutDao;
import chain.modules.unicat.dao.ModelDao;
import chain.modules.unicat.dao.ProfileDao;
import chain.modules.unicat.dao.PropDao;
import chain.modules.unicat.mod.dao.UnicatDaoManager;
import chain.modules.unicat.mod.dao.sqlmap.EntryDaoSqlMap;
import chain.modules.unicat.mod.dao.sqlmap.LayoutDaoSqlMap;
import chain.modules.unicat.mod.dao.sqlmap.ModelDaoSqlMap;
import chain.modules.unicat.mod.dao.sqlmap.ProfileDaoSqlMap;
import chain.modules.unicat.mod.dao.sqlmap.PropDaoSqlMap;

import inc.chaos.database.dao.AcidManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

public class UnicatDaoMangerMyBatis extends UnicatDaoManager
{
	private final SqlSessionFactory sf;
	/**
	 * Opened on the first getSession call while shareSession is true and reused afterwards; null
	 * until then.
	 */
	private SqlSession session;
	/**
	 * Gains one entry per getModelDao call; endTransaction closes and clears them.
	 */
	private final List<SqlSession> modelSessions = new ArrayList<>();

	private boolean autoCommit = true;
	/**
	 * Read on every getSession call, so a change affects only DAOs created afterwards.
	 */
	private boolean shareSession = true;
	
	/**
	 * Start, commit and rollback do nothing here, so transaction boundaries rest on the session
	 * itself. Only endTransaction has an effect: it closes the shared session and those of the
	 * model DAOs.
	 */
	class AcidManagerJBoss implements AcidManager
	{
		@Override
		public Object startTransaction()
		{
			return null;
		}

		@Override
		public Object startTransaction(Object def)
		{
			return null;
		}

		@Override
		public void rollBackTransaction(Object status)
		{
			// Do Nothing
		}

		@Override
		public void commitTransaction(Object status)
		{
			// Do Nothing
		}

		@Override
		public void endTransaction(Object status)
		{
			session.close();
			modelSessions.forEach(SqlSession::close);
			modelSessions.clear();
		}

		@Override
		public Object getUnderlyingManager()
		{
			return session;
		}
	};
	
	public UnicatDaoMangerMyBatis(SqlSessionFactory sf)
	{
		this.sf = sf;
		// Replaces the AcidManagerVoid set by the superclass constructor, so the inherited
		// startTransaction, commitTransaction and endTransaction reach the inner class.
		acidManager = new AcidManagerJBoss();
	}
	
	@Override
	public ProfileDao getProfileDao()
	{
		return new ProfileDaoSqlMap( createDataAccess() );
	}
	@Override
	public LayoutDao getLayoutDao()
	{
		return new LayoutDaoSqlMap( createDataAccess() );
	}
	@Override
	public EntryDao getEntryDao()
	{
		return new EntryDaoSqlMap( createDataAccess() );
	}
	@Override
	public PropDao getPropDao()
	{
		return new PropDaoSqlMap( createDataAccess() );
	}
	@Override
	public ModelDao getModelDao()
	{
		// Always opens its own session and ignores shareSession, so work done through this DAO is
		// outside the shared session; endTransaction closes it.
		SqlSession modelSession = sf.openSession();
		modelSessions.add(modelSession);
		return new ModelDaoSqlMap( new DataAccessMyBatisSession(modelSession) );
	}

	@Override
	public DomainDao getDomainDao()
	{
		return getSession().getMapper(DomainDao.class);
	}
	
	protected DataAccessMyBatisSession createDataAccess()
	{
		return new DataAccessMyBatisSession( getSession() );
	}
	
	private SqlSession getSession()
	{
		// Without sharing, each DAO gets a fresh session that is stored nowhere, so endTransaction
		// does not close it.
		if ( shareSession == false )
			return sf.openSession();
		
		if ( session == null )
			session = sf.openSession();
		
		return session;
	}
	
	public boolean isAutoCommit()
	{
		return autoCommit;
	}
	public void setAutoCommit( boolean autoCommit )
	{
		this.autoCommit = autoCommit;
	}

	public boolean isShareSession()
	{
		return shareSession;
	}
	public void setShareSession( boolean shareSession )
	{
		this.shareSession = shareSession;
	}

}
