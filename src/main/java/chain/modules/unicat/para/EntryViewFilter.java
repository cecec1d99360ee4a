package chain.modules.unicat.para;

import chain.modules.unicat.kaps.EntryFilter;

/**
 * Chooses entries to show as views through a layout.
 */
public class EntryViewFilter extends EntryFilter
{
	/**
	 * Null when no key is set; the key's profile comes from getProfileId.
	 */
	public Long getEntryId() {
		return getKey() == null ? null : getKey().getEntryId();
	}
}
