/*
 * Tests layout requests against the database on a Books profile whose props are the template ID
 * prop (id 1), Title and Pages. A profile id with a missing or zero layout id asks for a new
 * layout of that profile, and a layout id asks for a stored one. includeUnassigned adds any
 * profile props that the layout lacks. Layouts are built with DatabaseTest.newLayout.
 */
package chain.modules.unicat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import chain.error.ChainError;
import chain.modules.unicat.kaps.Layout;
import chain.modules.unicat.kaps.LayoutFilter;
import chain.modules.unicat.kaps.LayoutKapsel;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.PropLayout;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Layouts of a profile with the ID prop, Title and Pages, and their prop layouts.
 */
public class LayoutTest extends DatabaseTest
{
	private Long profileId;
	private Long title;
	private Long pages;

	@Before
	public void createProfile() throws ChainError {
		PropRow titleProp = newProp("Title", PropType.STRING);
		PropRow pagesProp = newProp("Pages", PropType.STRING);
		profileId = newProfile("Books", titleProp, pagesProp).getProfileId();
		title = titleProp.getPropId();
		pages = pagesProp.getPropId();
	}

	@Test
	public void newLayoutOffersTheProfilesProps() throws ChainError {
		// Layout id 0 with includeUnassigned gives an unsaved layout. It offers every profile prop
		// in profile order, each with a null layout id and a sysName of PROP_<propId>.
		LayoutFilter filter = filter(profileId, 0L);
		filter.setIncludeUnassigned(true);
		Layout layout = service.loadLayout(filter);
		assertNull(layout.getLayoutId());
		assertEquals(List.of(1L, title, pages), propIds(layout.getPropLayouts()));
		PropLayout titleLayout = layout.getPropLayouts().get(1);
		assertNull(titleLayout.getLayoutId());
		assertEquals("Title", titleLayout.getName());
		assertEquals("PROP_" + title, titleLayout.getSysName());

		// Without includeUnassigned, a new layout offers no props. With neither a profile id nor a
		// layout id, the load throws.
		assertEquals(0, service.loadLayout(filter(profileId, null)).getPropLayouts().size());
		assertThrows(ChainError.class, () -> service.loadLayout(filter(null, null)));
	}

	@Test
	public void editLayoutStoresAndReplacesItsPropLayouts() throws Exception {
		Long layoutId = newLayout(profileId, "Short", pages, title);
		// The stored layout records the caller, user 7. The value is read through Number so it can
		// be compared as a long.
		assertEquals(7L, ((Number) queryValue("SELECT USER_ID FROM unicat_layouts")).longValue());
		LayoutFilter filter = filter(null, layoutId);
		Layout stored = service.loadLayout(filter);
		assertEquals("Short", stored.getName());
		// Stored prop layouts keep the order given to newLayout, Pages before Title, and each
		// carries the layout id.
		assertEquals(List.of(pages, title), propIds(stored.getPropLayouts()));
		assertEquals(layoutId, stored.getPropLayouts().get(0).getLayoutId());
		assertEquals("Pages", service.findPropLayouts(filter).get(0).getName());

		// includeUnassigned appends the props the layout lacks, here the ID prop, after the stored
		// ones. Appended props have a null layout id.
		filter.setIncludeUnassigned(true);
		List<PropLayout> full = service.loadLayout(filter).getPropLayouts();
		assertEquals(List.of(pages, title, 1L), propIds(full));
		assertEquals(layoutId, full.get(1).getLayoutId());
		assertNull(full.get(2).getLayoutId());

		// Removing Pages and saving keeps the same layout id. The stored prop layouts are replaced
		// by Title alone.
		stored.getPropLayouts().remove(0);
		stored.setName("Shorter");
		assertEquals(layoutId, service.editLayout(stored));
		filter.setIncludeUnassigned(false);
		stored = service.loadLayout(filter);
		assertEquals("Shorter", stored.getName());
		assertEquals(List.of(title), propIds(stored.getPropLayouts()));
	}

	@Test
	public void listsAndTableOfAProfilesLayouts() throws ChainError {
		Long first = newLayout(profileId, "First", pages, title);
		Long second = newLayout(profileId, "Second");
		Layout other = new Layout();
		// This adds a layout on a second profile, which the profile filter below must leave out.
		other.setProfileId(service.editProfile(service.loadProfile(new ProfileFilter("en"))).getProfileId());
		service.editLayout(other);

		LayoutFilter filter = filter(profileId, null);
		assertEquals(List.of(first, second), layoutIds(service.findLayouts(filter)));
		assertEquals(List.of(first, second), layoutIds(service.findLayoutList(filter)));
		List<Layout> full = service.loadLayoutList(filter);
		assertEquals(List.of(first, second), layoutIds(full));
		assertEquals(List.of(pages, title), propIds(full.get(0).getPropLayouts()));
		assertEquals("Title", full.get(0).getPropLayouts().get(1).getName());
		assertEquals(0, full.get(1).getPropLayouts().size());

		// Page size 1 from index 1 gives only the second layout, and maxSize reports the total of
		// 2.
		filter.setPageSize(1);
		filter.setFirstResult(1);
		assertEquals(List.of(second), layoutIds(service.findLayoutTable(filter)));
		assertEquals(2, filter.getMaxSize());
	}

	private static LayoutFilter filter(Long profileId, Long layoutId) {
		LayoutFilter filter = new LayoutFilter();
		filter.setLang("en");
		filter.setProfileId(profileId);
		filter.setLayoutId(layoutId);
		return filter;
	}

	private static List<Long> propIds(List<PropLayout> props) {
		List<Long> ids = new ArrayList<>();
		props.forEach(prop -> ids.add(prop.getPropId()));
		return ids;
	}

	private static List<Long> layoutIds(List<? extends LayoutKapsel> layouts) {
		List<Long> ids = new ArrayList<>();
		layouts.forEach(layout -> ids.add(layout.getLayoutId()));
		return ids;
	}
}
