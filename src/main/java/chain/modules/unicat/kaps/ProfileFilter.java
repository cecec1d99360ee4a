/*
 * Paging filter by profile id and group id, both null unless set.
 */
package chain.modules.unicat.kaps;

import chain.data.PagerKapsel;

/**
 * Chooses profiles.
 */
public class ProfileFilter extends PagerKapsel
{
	private Long profileId;
	private Long groupID;

	public ProfileFilter() {
	}

	/**
	 * Sets only the language; profileId and groupID stay null.
	 */
	public ProfileFilter(String lang) {
		setLang(lang);
	}

	public Long getProfileId() {
		return profileId;
	}

	public void setProfileID(Long profileId) {
		this.profileId = profileId;
	}

	public void setGroupID(Long groupID) {
		this.groupID = groupID;
	}
}
