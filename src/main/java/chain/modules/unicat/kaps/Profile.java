/*
 * Mutable holder of a profile's id, its texts in one language, its owner, change stamp and prop
 * rows. ChainServiceBase's getOwner and getChangeStamp build the kinds of stamp it holds.
 */
package chain.modules.unicat.kaps;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalogue type: its texts in one language, owner, change stamp and props.
 */
public class Profile
{
	private Long profileId;
	private String lang;
	private String name;
	private String shortName;
	private String description;
	private ChainOwner owner;
	private ChainChange change;
	/**
	 * Starts as an empty list, so getProps is not null unless setProps passes null; the setter
	 * keeps the given list, not a copy.
	 */
	private List<PropRow> props = new ArrayList<>();

	public Long getProfileId() {
		return profileId;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ChainOwner getOwner() {
		return owner;
	}

	public void setOwner(ChainOwner owner) {
		this.owner = owner;
	}

	public void setChange(ChainChange change) {
		this.change = change;
	}

	public List<PropRow> getProps() {
		return props;
	}

	public void setProps(List<PropRow> props) {
		this.props = props;
	}
}
