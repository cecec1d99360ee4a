/*
 * Runs the service's entry requests against the freshly built schema. Before each test, setup adds
 * a Pages number prop, the profiles Books and Films, and four entries. Results are checked through
 * the service and also by raw SQL on the per-profile table unicat_<profileId>. The caller is user
 * 7, so entries without an owner belong to 7, while Alien is stored with owner 9. The owner-limit
 * check depends on that split.
 */
package chain.modules.unicat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import chain.base.core.data.ChainOwner;
import chain.error.ChainError;
import chain.modules.unicat.data.EntryValue;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Entry;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.EntryRow;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;
import chain.modules.unicat.para.EntryViewFilter;
import chain.modules.unicat.security.atomic.EntryOwnerLimit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Entries and entry views against MariaDB: Books (ID, Pages) with Dune, Emma and O'Neill, Films
 * (ID) with Alien, owned by user 9; an entry's ID prop is its name.
 */
public class EntryTest extends DatabaseTest
{
	/**
	 * These ids are refilled by addEntries before each test. books and films are profile ids, and
	 * pages is a prop id.
	 */
	private Long pages, books, films;
	private EntryKey dune;

	@Before
	public void addEntries() throws ChainError {
		PropRow prop = newProp("Pages", PropType.NUMBER);
		pages = prop.getPropId();
		books = newProfile("Books", prop).getProfileId();
		films = newProfile("Films").getProfileId();
		// films is assigned before any entry is created, because newEntry compares each profile id
		// with films to decide the owner.
		dune = newEntry(books, "Dune", 412L);
		newEntry(books, "Emma", 300L);
		newEntry(books, "O'Neill", 120L);
		newEntry(films, "Alien", null);
	}

	/**
	 * A key with a null entry id makes editEntry insert a new entry, and the returned key carries
	 * the new id. PROP_1 holds the name. PROP_<pages> is set only when a count is given. Film
	 * entries get owner 9.
	 */
	private EntryKey newEntry(Long profileId, String name, Long pageCount) throws ChainError {
		EntryRow row = new EntryRow();
		row.setKey(new EntryKey(profileId, null));
		row.put("PROP_1", name);
		if (pageCount != null)
			row.put("PROP_" + pages, pageCount);
		if (profileId.equals(films))
			row.put("owner", new ChainOwner(9L));
		return service.editEntry(row);
	}

	private EntryFilter filter(String sort, Long... profileIds) {
		EntryFilter filter = new EntryFilter();
		filter.setProfileIds(Arrays.asList(profileIds));
		filter.setSort(sort);
		return filter;
	}

	private List<Object> values(EntryView view) {
		List<Object> values = new ArrayList<>();
		for (EntryValue value : view.getValues())
			values.add(value.getValue());
		return values;
	}

	/**
	 * The tests expect sysName to equal each entry's PROP_1 name.
	 */
	private List<Object> names(List<EntryRow> rows) {
		List<Object> names = new ArrayList<>();
		for (EntryRow row : rows)
			names.add(row.get("sysName"));
		return names;
	}

	@Test
	public void editEntryInsertsAndUpdates() throws Exception {
		// This WHERE suffix addresses Dune's row in the Books table for every raw query below.
		String table = "unicat_" + books + " WHERE ID = " + dune.getEntryId();
		assertEquals(books, dune.getProfileId());
		// Without an owner in the row, both the owner and the change user are the caller, 7. The
		// film row keeps the owner 9 it was given.
		assertEquals(7L, queryValue("SELECT OWNER_ID FROM " + table));
		assertEquals(7L, queryValue("SELECT CHANGE_USER FROM " + table));
		assertEquals(412L, queryValue("SELECT PROP_" + pages + " FROM " + table));
		assertEquals(9L, queryValue("SELECT OWNER_ID FROM unicat_" + films));

		// The update row carries only Pages. PROP_1 still reads Dune afterwards, so columns
		// missing from the row are left unchanged.
		EntryRow row = new EntryRow();
		row.setKey(dune);
		row.put("PROP_" + pages, 413L);
		assertEquals(dune, service.editEntry(row));
		assertEquals(413L, queryValue("SELECT PROP_" + pages + " FROM " + table));
		assertEquals("Dune", queryValue("SELECT PROP_1 FROM " + table));
		assertThrows(ChainError.class, () -> service.editEntry(null));
	}

	@Test
	public void findEntryTablePagesAndCounts() throws ChainError {
		EntryFilter filter = filter("name", books, films);
		// The name-sorted list is Alien, Dune, Emma, O'Neill. A page of 2 from index 1 gives Dune
		// and Emma, so firstResult is zero-based. maxSize is set to the full count of 4.
		filter.setFirstResult(1);
		filter.setPageSize(2);
		assertEquals(Arrays.asList("Dune", "Emma"), names(service.findEntryTable(filter)));
		assertEquals(4, filter.getMaxSize());
		assertEquals(Arrays.asList("Alien", "Dune", "Emma", "O'Neill"), names(service.findEntries(filter("name", books, films))));
		// An unknown profile id gives an empty list rather than an error.
		assertTrue(service.findEntries(filter(null, 999L)).isEmpty());
	}

	@Test
	public void findEntriesSearchesKeyword() throws ChainError {
		EntryFilter filter = filter("name", books, films);
		// The keyword is used as a LIKE pattern: %n% matches Alien, Dune and O'Neill but not Emma.
		// Limiting wherePropIDs to Pages then makes %1% match 412 and 120 but not 300.
		filter.setSearchKeyWord("%n%");
		assertEquals(Arrays.asList("Alien", "Dune", "O'Neill"), names(service.findEntries(filter)));
		filter = filter("name", books, films);
		filter.setSearchKeyWord("%1%");
		filter.setWherePropIDs(Arrays.asList(pages));
		assertEquals(Arrays.asList("Dune", "O'Neill"), names(service.findEntries(filter)));
		filter = filter("name", books);
		// Both a raw quote and a backslash-escaped quote are expected to find O'Neill.
		filter.setSearchKeyWord("O'N%");
		assertEquals(Arrays.asList("O'Neill"), names(service.findEntries(filter)));
		filter = filter("name", books);
		filter.setSearchKeyWord("O\\'N%");
		assertEquals(Arrays.asList("O'Neill"), names(service.findEntries(filter)));
	}

	@Test
	public void findEntriesSelectsSortsAndNarrowsToOwner() throws ChainError {
		// Sorting by the Pages prop id puts Alien first because it has no page count. Then come
		// 120, 300 and 412.
		EntryFilter filter = filter(pages.toString(), books, films);
		filter.setSelectPropIDs(Arrays.asList(pages));
		List<EntryRow> rows = service.findEntries(filter);
		assertEquals(Arrays.asList("Alien", "O'Neill", "Emma", "Dune"), names(rows));
		// Only the selected props are read. Alien's row has a null Pages value but still reports
		// its own profile, films.
		assertNull(rows.get(0).getPropValue(pages));
		assertEquals(films, rows.get(0).getKey().getProfileId());
		assertEquals(120L, rows.get(1).getPropValue(pages));
		filter = filter("name", books, films);
		// EntryOwnerLimit ties the filter to caller 7, which drops Alien because it belongs to
		// user 9.
		new EntryOwnerLimit().check(new Object[] { filter }, () -> 7L);
		assertEquals(Arrays.asList("Dune", "Emma", "O'Neill"), names(service.findEntries(filter)));
	}

	@Test
	public void loadEntryGivesTheValuesItsLayoutShows() throws ChainError {
		// With no layout named, loading by key gives every prop of the entry: the ID prop and
		// Pages.
		EntryFilter filter = new EntryFilter();
		filter.setKey(dune);
		Entry entry = service.loadEntry(filter);
		assertEquals(dune.getEntryId(), entry.getEntryId());
		assertEquals(2, entry.getProps().size());
		assertEquals(412L, entry.getPropValue(pages));

		// A layout that shows only prop 1 limits the loaded entry to that prop, so Pages reads
		// null.
		filter.setLayoutId(newLayout(books, "Name", 1L));
		entry = service.loadEntry(filter);
		assertEquals(1, entry.getProps().size());
		assertEquals("Dune", entry.getPropValue(1L));
		assertNull(entry.getPropValue(pages));

		// A key without an entry id gives a blank entry with a null id, still shaped by the layout
		// set above. An empty filter throws.
		filter.setKey(new EntryKey(books, null));
		entry = service.loadEntry(filter);
		assertNull(entry.getEntryId());
		assertEquals(1, entry.getProps().size());
		assertThrows(ChainError.class, () -> service.loadEntry(new EntryFilter()));
	}

	@Test
	public void viewEntriesShowsTheLayoutsColumns() throws ChainError {
		// The layout lists Pages before the ID prop, so each view's values come in that order.
		// Only the three books appear, with Dune first and O'Neill last.
		newLayout(books, "Short", pages, 1L);
		EntryViewFilter filter = new EntryViewFilter();
		filter.setKey(new EntryKey(books, null));
		List<EntryView> views = service.viewEntries(filter);
		assertEquals(3, views.size());
		assertEquals(dune.getEntryId(), views.get(0).getKey().getEntryId());
		assertEquals(Arrays.asList(412L, "Dune"), values(views.get(0)));
		assertEquals(Arrays.asList(120L, "O'Neill"), values(views.get(2)));

		// viewEntries_OLD applies selectPropIDs and cuts each view down to Pages.
		filter.setSelectPropIDs(Arrays.asList(pages));
		views = service.viewEntries_OLD(filter);
		assertEquals(3, views.size());
		assertEquals(Arrays.asList(412L), values(views.get(0)));
	}

	@Test
	public void viewEntryUsesTheFirstOrTheFiltersLayout() throws ChainError {
		// Without a layout id, the view uses Short, the layout created first. Setting the Name
		// layout's id switches the values to the name only.
		newLayout(books, "Short", pages, 1L);
		Long name = newLayout(books, "Name", 1L);
		EntryViewFilter filter = new EntryViewFilter();
		filter.setKey(dune);
		EntryView view = service.viewEntry(filter);
		assertEquals("Short", view.getLayout().getName());
		assertEquals(Arrays.asList(412L, "Dune"), values(view));
		filter.setLayoutId(name);
		assertEquals(Arrays.asList("Dune"), values(service.viewEntry(filter)));
	}

	@Test
	public void deleteEntriesGivesTheCount() throws ChainError {
		// A full key deletes one entry, after which loadEntry gives null. A key with only the
		// profile id deletes the two remaining books.
		EntryFilter filter = new EntryFilter();
		filter.setKey(dune);
		assertEquals(1, service.deleteEntries(filter));
		assertNull(service.loadEntry(filter));
		filter.setKey(new EntryKey(books, null));
		assertEquals(2, service.deleteEntries(filter));
	}
}
