package chain.modules.unicat.service;

import static java.nio.charset.StandardCharsets.UTF_8;

import chain.error.ChainError;
import chain.modules.unicat.kaps.Layout;
import chain.modules.unicat.kaps.LayoutFilter;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.PropLayout;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;

import host.ExampleHost;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;

/**
 * Base of the tests against MariaDB: recreates the database from the schema file, then wires the
 * service as the example does, with user 7 as the caller.
 */
public abstract class DatabaseTest
{
	private static final String SQL_MAP = "/chain/modules/unicat/dao/sqlmap/";

	private final Properties props = new Properties();

	protected UnicatServicePlain service;

	@Before
	public void recreateDatabase() throws Exception {
		props.load(getClass().getResourceAsStream(SQL_MAP + "unicat.properties"));
		String url = props.getProperty("url");
		// The database name is whatever follows the last slash. The server is reached by the URL
		// without it, because that database is dropped here and may not exist.
		int slash = url.lastIndexOf('/');
		String database = url.substring(slash + 1);
		try (Connection con = DriverManager.getConnection(url.substring(0, slash + 1),
				props.getProperty("username"), props.getProperty("password"));
				Statement stmt = con.createStatement();
				InputStream schema = getClass().getResourceAsStream(SQL_MAP + "unicat-schema.sql")) {
			stmt.execute("DROP DATABASE IF EXISTS " + database);
			stmt.execute("CREATE DATABASE " + database);
			stmt.execute("USE " + database);
			// Comments are stripped before splitting, so a semicolon inside a comment cannot cut a
			// statement. Blank pieces, such as the one after the last semicolon, are skipped.
			for (String sql : new String(schema.readAllBytes(), UTF_8).replaceAll("--.*", "").split(";"))
				if (!sql.isBlank())
					stmt.execute(sql);
		}
		// Every test runs as user 7, with files stored under target.
		service = ExampleHost.createService(7L, new java.io.File("target"));
	}

	/**
	 * Runs a query on the module's database and gives the first column of its first row.
	 */
	protected Object queryValue(String sql) throws Exception {
		// This uses the full URL, so the query runs in the recreated database.
		try (Connection con = DriverManager.getConnection(props.getProperty("url"),
				props.getProperty("username"), props.getProperty("password"));
				java.sql.ResultSet rs = con.createStatement().executeQuery(sql)) {
			// No row gives null; tests use this to show that a column or row is gone.
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/**
	 * A new prop named in English.
	 */
	protected PropRow newProp(String name, PropType type) throws ChainError {
		return service.editProp(ExampleHost.newProp(name, type));
	}

	/**
	 * A new profile named in English, made from loadProfile's template (its ID prop) and props.
	 */
	protected Profile newProfile(String name, PropRow... props) throws ChainError {
		// Without a profile id, loadProfile gives an unsaved template that holds only the ID prop.
		Profile profile = service.loadProfile(new ProfileFilter("en"));
		profile.setName(name);
		profile.getProps().addAll(Arrays.asList(props));
		return service.editProfile(profile);
	}

	/**
	 * A new layout of the profile showing the props in the given order.
	 */
	protected Long newLayout(Long profileId, String name, Long... propIds) throws ChainError {
		LayoutFilter filter = new LayoutFilter();
		filter.setProfileId(profileId);
		filter.setIncludeUnassigned(true);
		Layout layout = service.loadLayout(filter);
		List<PropLayout> chosen = new ArrayList<>();
		// The order follows propIds, not the layout. Ids that are not among the profile's props
		// are skipped.
		for (Long propId : propIds)
			for (PropLayout prop : layout.getPropLayouts())
				if (prop.getPropId().equals(propId))
					chosen.add(prop);
		layout.setName(name);
		layout.setPropLayouts(chosen);
		return service.editLayout(layout);
	}
}
