/*
 * Paging filter holding a layout id, profile id and entry id plus three flags;
 * EntryFilter.setLayoutId creates one of these when it has none.
 */
package chain.modules.unicat.kaps;

import chain.data.PagerKapsel;

/**
 * Chooses layouts and their prop layouts.
 */
public class LayoutFilter extends PagerKapsel
{
	private Long layoutId;
	private Long profileId;
	private Long entryId;
	/**
	 * The three flags start false, and the ids null, until set.
	 */
	private boolean emptyLayout;
	private boolean defaultLayout;
	private boolean includeUnassigned;

	public Long getLayoutId() {
		return layoutId;
	}

	/**
	 * EntryFilter.getLayoutId and setLayoutId reach this value through their layout filter.
	 */
	public void setLayoutId(Long layoutId) {
		this.layoutId = layoutId;
	}

	public Long getProfileId() {
		return profileId;
	}

	public void setProfileId(Long profileId) {
		this.profileId = profileId;
	}

	public void setEntryId(Long entryId) {
		this.entryId = entryId;
	}

	public void setEmptyLayout(boolean emptyLayout) {
		this.emptyLayout = emptyLayout;
	}

	public void setDefaultLayout(boolean defaultLayout) {
		this.defaultLayout = defaultLayout;
	}

	public boolean getIncludeUnassigned() {
		return includeUnassigned;
	}

	public void setIncludeUnassigned(boolean includeUnassigned) {
		this.includeUnassigned = includeUnassigned;
	}
}
