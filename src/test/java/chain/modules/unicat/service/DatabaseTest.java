package chain.modules.unicat.service;

import static java.nio.charset.StandardCharsets.UTF_8;

import host.ExampleHost;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Before;

/**
 * Base of the tests against MariaDB: recreates the database from the schema file, then wires the
 * service as the example does, with user 7 as the caller.
 */
public abstract class DatabaseTest
{
	private static final String SQL_MAP = "/chain/modules/unicat/dao/sqlmap/";

	protected UnicatServicePlain service;

	@Before
	public void recreateDatabase() throws Exception {
		Properties props = new Properties();
		props.load(getClass().getResourceAsStream(SQL_MAP + "unicat.properties"));
		String url = props.getProperty("url");
		int slash = url.lastIndexOf('/');
		String database = url.substring(slash + 1);
		try (Connection con = DriverManager.getConnection(url.substring(0, slash + 1),
				props.getProperty("username"), props.getProperty("password"));
				Statement stmt = con.createStatement();
				InputStream schema = getClass().getResourceAsStream(SQL_MAP + "unicat-schema.sql")) {
			stmt.execute("DROP DATABASE IF EXISTS " + database);
			stmt.execute("CREATE DATABASE " + database);
			stmt.execute("USE " + database);
			for (String sql : new String(schema.readAllBytes(), UTF_8).replaceAll("--.*", "").split(";"))
				if (!sql.isBlank())
					stmt.execute(sql);
		}
		service = ExampleHost.createService(7L, new java.io.File("target"));
	}

	/**
	 * Runs a query on the module's database and gives the first column of its first row.
	 */
	protected Object queryValue(String sql) throws Exception {
		Properties props = new Properties();
		props.load(getClass().getResourceAsStream(SQL_MAP + "unicat.properties"));
		try (Connection con = DriverManager.getConnection(props.getProperty("url"),
				props.getProperty("username"), props.getProperty("password"));
				java.sql.ResultSet rs = con.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}
}
