package chain.modules.unicat.kaps;

/**
 * A profile with its texts, as the older requests store it.
 */
public class ProfileKapsel
{
	private Long ID;
	/**
	 * A primitive, so it is 0 where unset, while ID is null where unset.
	 */
	private long infoID;
	private ProfileInfoKapsel profileInfo;

	public Long getID() {
		return ID;
	}

	public long getInfoID() {
		return infoID;
	}

	public ProfileInfoKapsel getProfileInfo() {
		return profileInfo;
	}
}
