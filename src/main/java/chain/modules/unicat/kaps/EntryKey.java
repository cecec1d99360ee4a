/*
 * Two ids fixed at construction, with no setters; the no-arg constructor leaves both null.
 * toString gives EntryKey{3/17} for profile 3 and entry 17.
 */
package chain.modules.unicat.kaps;

import java.io.Serializable;

/**
 * Names an entry: its profile and its id there.
 */
public class EntryKey implements Serializable
{
	private Long profileId;
	private Long entryId;

	public EntryKey() {
	}

	public EntryKey(Long profileId, Long entryId) {
		this.profileId = profileId;
		this.entryId = entryId;
	}

	public Long getProfileId() {
		return profileId;
	}

	public Long getEntryId() {
		return entryId;
	}

	@Override
	public String toString() {
		return "EntryKey{" + profileId + "/" + entryId + '}';
	}
}
