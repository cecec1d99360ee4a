package chain.modules.unicat.kaps;

/**
 * A prop as a profile uses it: profilePropId and position are its place there.
 */
public class PropRow extends PropKapsel
{
	private Long userId;
	/**
	 * This prop's link to one profile, distinct from propId.
	 */
	private Long profilePropId;
	/**
	 * Can only be set here; an Integer, so null when unset.
	 */
	private Integer position;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getProfilePropId() {
		return profilePropId;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}
}
