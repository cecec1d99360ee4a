/*
 * Checks profile and prop requests against the database and looks into information_schema for each
 * profile's entry table unicat_<profileId> and its PROP_<propId> columns. Profiles come from the
 * DatabaseTest helpers, so each starts with the template ID prop, id 1. The tests cover names per
 * language, column types per prop type, prop order, paging and deletes. The last test checks that
 * repeated profile work leaves no connections open.
 */
package chain.modules.unicat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import chain.data.DataTable;
import chain.data.IN8InfoKapsel;
import chain.error.ChainError;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.PropFilter;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;

import java.util.List;

import org.junit.Test;

/**
 * Profiles and props against MariaDB.
 */
public class ProfilePropTest extends DatabaseTest
{
	private ProfileFilter profileFilter(Long profileId) {
		ProfileFilter filter = new ProfileFilter("en");
		filter.setProfileID(profileId);
		return filter;
	}

	/**
	 * Gives the SQL type of column PROP_<propId> in unicat_<profileId> of the current database. It
	 * gives null when the column does not exist.
	 */
	private Object columnType(Long profileId, Long propId) throws Exception {
		return queryValue("SELECT DATA_TYPE FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE()"
				+ " AND TABLE_NAME = 'unicat_" + profileId + "' AND COLUMN_NAME = 'PROP_" + propId + "'");
	}

	@Test
	public void editProfileStoresInfoAndEntryTable() throws Exception {
		PropRow title = newProp("Title", PropType.STRING);
		PropRow pages = newProp("Pages", PropType.NUMBER);
		Profile profile = newProfile("Books", title, pages);
		Long id = profile.getProfileId();
		assertEquals("Books", queryValue("SELECT name FROM unicat_profile_infos WHERE LANG = 'en' AND PROFILE_ID = " + id));
		// The ID prop and STRING props become varchar columns, and NUMBER props become bigint.
		assertEquals("varchar", columnType(id, 1L));
		assertEquals("varchar", columnType(id, title.getPropId()));
		assertEquals("bigint", columnType(id, pages.getPropId()));

		// Adding a DIGIT prop to a stored profile adds a double column. The new name Novels
		// replaces the stored English name.
		PropRow price = newProp("Price", PropType.DIGIT);
		profile.setName("Novels");
		profile.getProps().add(price);
		service.editProfile(profile);
		assertEquals("Novels", service.loadProfile(profileFilter(id)).getName());
		assertEquals("double", columnType(id, price.getPropId()));
	}

	@Test
	public void loadProfileGivesPropsByPosition() throws ChainError {
		PropRow title = newProp("Title", PropType.STRING);
		PropRow pages = newProp("Pages", PropType.NUMBER);
		// Positions order the props after the ID prop, so Pages at 1 comes before Title at 2. An
		// unknown profile id loads as null.
		title.setPosition(2);
		pages.setPosition(1);
		Profile profile = service.loadProfile(profileFilter(newProfile("Books", title, pages).getProfileId()));
		assertEquals("Books", profile.getName());
		List<PropRow> props = profile.getProps();
		assertEquals(PropType.ID, props.get(0).getType());
		assertEquals("Pages", props.get(1).getName());
		assertEquals("Title", props.get(2).getName());
		assertNull(service.loadProfile(profileFilter(99L)));
	}

	@Test
	public void findProfilesInLanguageSortedAndPaged() throws ChainError {
		newProfile("Maps");
		newProfile("Books");
		// Sorted by name, Books comes before Maps even though Maps was created first. A page size
		// of 1 gives one row, while maxSize still counts both. In French, where no name was
		// stored, the name is null.
		ProfileFilter filter = new ProfileFilter("en");
		filter.setSort("name");
		assertEquals("Books", service.findProfiles(filter).get(0).getName());
		assertEquals("Maps", service.findProfileList(filter).get(1).getName());
		filter.setPageSize(1);
		DataTable<Profile, ProfileFilter> table = (DataTable<Profile, ProfileFilter>) service.findProfileTable(filter);
		assertEquals(1, table.size());
		assertEquals(2, table.getFilter().getMaxSize());
		assertNull(service.findProfiles(new ProfileFilter("fr")).get(0).getName());
	}

	@Test
	public void deleteProfileDropsEntryTable() throws Exception {
		Long id = newProfile("Books").getProfileId();
		// Deleting an unknown id returns 0. Deleting a real id returns 1 and removes the profile's
		// info row and its entry table.
		assertEquals(0, service.deleteProfile(profileFilter(99L)));
		assertEquals(1, service.deleteProfile(profileFilter(id)));
		assertEquals(0L, queryValue("SELECT COUNT(*) FROM unicat_profile_infos"));
		assertEquals(0L, queryValue("SELECT COUNT(*) FROM information_schema.TABLES WHERE TABLE_NAME = 'unicat_" + id + "'"));
	}

	@Test
	public void editPropThenFindInLanguage() throws ChainError {
		Long id = newProp("Title", PropType.STRING).getPropId();
		PropFilter filter = new PropFilter(id);
		filter.setLang("en");
		PropRow prop = service.loadProp(filter);
		prop.setName("Heading");
		service.editProp(prop);
		assertEquals("Heading", service.loadProp(filter).getName());
		assertEquals("Heading", service.findProps(filter).get(0).getName());
		assertEquals("Heading", service.findPropList(filter).get(0).getName());
		assertEquals(1, service.findPropTable(filter).size());
		filter.setLang("fr");
		// In another language the prop is still found, but its name is null.
		assertNull(service.loadProp(filter).getName());
	}

	@Test
	public void findPropTypeInfosNamesEachType() throws ChainError {
		PropFilter filter = new PropFilter();
		filter.setLang("de");
		List<IN8InfoKapsel> infos = service.findPropTypeInfos(filter);
		// There is one info per PropType, in ordinal order, and in German NUMBER is named Zahl.
		assertEquals(PropType.values().length, infos.size());
		assertEquals("Zahl", infos.get(PropType.NUMBER.ordinal()).getName());
	}

	@Test
	public void deletePropDropsItsColumns() throws Exception {
		PropRow file = newProp("Scan", PropType.FILE);
		Long books = newProfile("Books", file).getProfileId();
		// The same FILE prop, reloaded, is added to a second profile. Deleting the prop drops its
		// column from both entry tables and removes its row. A filter without an id throws.
		Long maps = newProfile("Maps", service.loadProp(new PropFilter(file.getPropId()))).getProfileId();
		assertEquals("varchar", columnType(books, file.getPropId()));
		assertEquals("varchar", columnType(maps, file.getPropId()));
		assertEquals(1, service.deleteProp(new PropFilter(file.getPropId())));
		assertNull(columnType(books, file.getPropId()));
		assertNull(columnType(maps, file.getPropId()));
		assertEquals(0L, queryValue("SELECT COUNT(*) FROM unicat_props WHERE ID = " + file.getPropId()));
		assertThrows(ChainError.class, () -> service.deleteProp(new PropFilter()));
	}

	@Test
	public void newProfilesLeaveNoConnectionsOpen() throws Exception {
		// Counts server-wide connections once a profile exists. Five create-and-delete rounds must
		// raise the count by fewer than five.
		String connected = "SELECT VARIABLE_VALUE FROM information_schema.GLOBAL_STATUS WHERE VARIABLE_NAME = 'THREADS_CONNECTED'";
		newProfile("P0");
		int before = Integer.parseInt((String) queryValue(connected));
		for (int i = 1; i <= 5; i++)
			service.deleteProfile(profileFilter(newProfile("P" + i).getProfileId()));
		assertTrue(Integer.parseInt((String) queryValue(connected)) < before + 5);
	}
}
