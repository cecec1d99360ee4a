/*
 * Mutable holder of a prop's info id and its texts in one language; PropKapsel extends it and
 * returns itself as its prop info.
 */
package chain.modules.unicat.kaps;

/**
 * A prop's texts in one language.
 */
public class PropInfoKapsel
{
	private Long infoId;
	private String lang;
	private String name;
	private String shortName;
	private String description;

	public Long getInfoId() {
		return infoId;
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
}
