/*
 * Builds one MyBatis SqlSessionFactory, either taken directly or built from a config reader or a
 * classpath resource. createDaoManager hands it to each UnicatDaoMangerMyBatis it creates.
 */
package chain.modules.unicat.dao.sqlmap;

import chain.modules.unicat.mod.dao.UnicatDaoManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

public class UnicatDaoManagerFactoryMyBatis implements UnicatDaoManagerFactory 
{

	public static final String CONFIG_LOCATION = "/chain/modules/unicat/dao/sqlmap/UnicatDaoManagerMyBatis.cfg.xml";
	
	private SqlSessionFactory sf;
	/**
	 * 
	 * @param sf
	 */
	public UnicatDaoManagerFactoryMyBatis(SqlSessionFactory sf)
	{
		this.sf = sf;
	}
	
	/**
	 * 
	 * @param reader
	 * @param env
	 */
	public UnicatDaoManagerFactoryMyBatis(Reader reader, String env)
	{
		this(new SqlSessionFactoryBuilder().build(reader, env));
	}
	
	/**
	 * 
	 * @param loc
	 * @param env
	 * @throws IOException
	 */
	public UnicatDaoManagerFactoryMyBatis(String loc, String env) 
		throws IOException
	{
		// Resolves loc relative to this class; a leading slash, as in CONFIG_LOCATION, starts from
		// the classpath root.
		this(new SqlSessionFactoryBuilder().build(new InputStreamReader(UnicatDaoManagerFactoryMyBatis.class.getResourceAsStream(loc)), env));
	}
	
	/**
	 * 
	 * @param env
	 * @throws IOException
	 */
	public UnicatDaoManagerFactoryMyBatis(String env) 
		throws IOException
	{
			this(CONFIG_LOCATION, env);
	}
	
	/**
	 * 
	 * @throws IOException
	 */

	public UnicatDaoManagerFactoryMyBatis()
		throws IOException
	{
		// Uses CONFIG_LOCATION with a null environment, which MyBatis treats as the config's
		// default environment.
		this((String)null);
	}
	
	/**
	 * 
	 */
	@Override
	public UnicatDaoManager createDaoManager()
	{
		// Each call returns a new manager, all sharing this one session factory.
		return new UnicatDaoMangerMyBatis(sf);
	}

}
