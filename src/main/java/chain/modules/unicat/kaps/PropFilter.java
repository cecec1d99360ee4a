/*
 * Paging filter by prop id, profile id and profile prop id, all null unless set.
 */
package chain.modules.unicat.kaps;

import chain.data.PagerKapsel;

/**
 * Chooses props, alone or as profiles use them.
 */
public class PropFilter extends PagerKapsel
{
	private Long propId;
	private Long profileId;
	private Long profilePropId;

	public PropFilter() {
	}

	/**
	 * Takes a primitive id, so propId is not null after this constructor.
	 */
	public PropFilter(long propId) {
		this.propId = propId;
	}

	public Long getPropId() {
		return propId;
	}

	public void setProfileId(Long profileId) {
		this.profileId = profileId;
	}

	public Long getProfilePropId() {
		return profilePropId;
	}

	public void setProfilePropId(Long profilePropId) {
		this.profilePropId = profilePropId;
	}
}
