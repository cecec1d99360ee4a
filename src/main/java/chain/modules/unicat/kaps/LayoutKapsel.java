package chain.modules.unicat.kaps;

/**
 * A layout of a profile: which props show, and in what order.
 */
public class LayoutKapsel
{
	/**
	 * layoutId can be read but not set here; profileId and userId can be set but not read.
	 */
	private Long layoutId;
	private Long profileId;
	private Long userId;
	private String name;

	public Long getLayoutId() {
		return layoutId;
	}

	public void setProfileId(Long profileId) {
		this.profileId = profileId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
