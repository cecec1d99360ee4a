/*
 * Adds to the paging base the entry key, profile ids, layout filter, keyword, and the prop ids to
 * search and to select. A query fills props, profiles and propColMap as it runs, and getPropMarker
 * reads propColMap. The EntryViewFilter constructor leaves this working state null.
 */
package chain.modules.unicat.kaps;

import chain.data.PagerKapsel;
import chain.modules.unicat.para.EntryViewFilter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chooses entries of one or more profiles; profiles and propColMap are working state of a query.
 */
public class EntryFilter extends PagerKapsel
{
	private EntryKey key;
	private List<Long> profileIds;
	private LayoutFilter layout;
	private String searchKeyWord;
	private List<Long> wherePropIDs;
	private List<Long> selectPropIDs;
	private Long userId;
	private List<PropLayout> props;
	private List<?> profiles;
	private Map propColMap;

	public EntryFilter() {
	}

	/**
	 * Reads the view filter's private fields directly, which works because it is an EntryFilter.
	 * The list fields are shared with it, not copied.
	 */
	public EntryFilter(EntryViewFilter viewFilter) {
		EntryFilter filter = viewFilter;
		setLang(filter.getLang());
		setSort(filter.getSort());
		setFirstResult(filter.getFirstResult());
		setPageSize(filter.getPageSize());
		key = filter.key;
		profileIds = filter.profileIds;
		layout = filter.layout;
		searchKeyWord = filter.searchKeyWord;
		wherePropIDs = filter.wherePropIDs;
		selectPropIDs = filter.selectPropIDs;
		userId = filter.userId;
	}

	public EntryKey getKey() {
		return key;
	}

	public void setKey(EntryKey key) {
		this.key = key;
	}

	/**
	 * Comes from the entry key, not from profileIds; returns null when there is no key.
	 */
	public Long getProfileId() {
		return key == null ? null : key.getProfileId();
	}

	public void setProfileIds(List<Long> profileIds) {
		this.profileIds = profileIds;
	}

	public LayoutFilter getLayout() {
		return layout;
	}

	public void setLayout(LayoutFilter layout) {
		this.layout = layout;
	}

	public Long getLayoutId() {
		return layout == null ? null : layout.getLayoutId();
	}

	/**
	 * Creates a LayoutFilter on first use, so the layout id can be set before any layout filter
	 * exists.
	 */
	public void setLayoutId(Long layoutId) {
		if (layout == null)
			layout = new LayoutFilter();
		layout.setLayoutId(layoutId);
	}

	public String getSearchKeyWord() {
		return searchKeyWord;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}

	public List<Long> getWherePropIDs() {
		return wherePropIDs;
	}

	public void setWherePropIDs(List<Long> wherePropIDs) {
		this.wherePropIDs = wherePropIDs;
	}

	public List<Long> getSelectPropIDs() {
		return selectPropIDs;
	}

	/**
	 * Returns the same list as getSelectPropIDs under a second spelling.
	 */
	public List<Long> getSelectPropIds() {
		return selectPropIDs;
	}

	public void setSelectPropIDs(List<Long> selectPropIDs) {
		this.selectPropIDs = selectPropIDs;
	}

	/**
	 * The prop ids whose columns the query reads: those searched and those selected.
	 */
	public Collection<Long> getPropIDs() {
		// The LinkedHashSet drops ids that are in both lists and keeps first-seen order, so
		// searched ids come first. For example, where [3, 5] and select [5, 8] give [3, 5, 8]; if
		// both are null, the set is empty.
		Set<Long> propIds = new LinkedHashSet<>();
		if (wherePropIDs != null)
			propIds.addAll(wherePropIDs);
		if (selectPropIDs != null)
			propIds.addAll(selectPropIDs);
		return propIds;
	}

	/**
	 * The marker of the prop in that profile, or null where the profile doesn't use the prop.
	 */
	public PropMarker getPropMarker(long profileId, Object propId) {
		// The key is profileId_propId, so profile 12 and prop 5 look up 12_5. Returns null before
		// setPropColMap or for a missing key.
		return propColMap == null ? null : (PropMarker) propColMap.get(profileId + "_" + propId);
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setProps(List<PropLayout> props) {
		this.props = props;
	}

	public List<?> getProfiles() {
		return profiles;
	}

	public void setProfiles(List<?> profiles) {
		this.profiles = profiles;
	}

	public void setPropColMap(Map propColMap) {
		this.propColMap = propColMap;
	}
}
