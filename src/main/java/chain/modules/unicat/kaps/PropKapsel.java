package chain.modules.unicat.kaps;

/**
 * A prop: its type and, where it belongs to one, its profile; its texts are its own info.
 */
public class PropKapsel extends PropInfoKapsel
{
	private Long propId;
	private Long profileId;
	private PropType type;

	public PropKapsel() {
	}

	public PropKapsel(long propId) {
		this.propId = propId;
	}

	public Long getPropId() {
		return propId;
	}

	public void setPropId(Long propId) {
		this.propId = propId;
	}

	public Long getProfileId() {
		return profileId;
	}

	public void setProfileId(Long profileId) {
		this.profileId = profileId;
	}

	public PropType getType() {
		return type;
	}

	public void setType(PropType type) {
		this.type = type;
	}

	/**
	 * Throws NullPointerException while type is unset.
	 */
	public int getTypeID() {
		return type.getTypeId();
	}

	/**
	 * An unknown id such as 11 throws IllegalArgumentException.
	 */
	public void setTypeID(int typeId) {
		type = PropType.valueOfTypeId(typeId);
	}

	/**
	 * Returns this object, not a copy, so changing the info changes the prop.
	 */
	public PropInfoKapsel getPropInfo() {
		return this;
	}
}
