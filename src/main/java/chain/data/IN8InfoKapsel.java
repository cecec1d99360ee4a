package chain.data;

/**
 * A domain value with its name in one language.
 */
public class IN8InfoKapsel
{
	/**
	 * Id of the domain value; name is its text in lang.
	 */
	private Long id;
	private String lang;
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLang() {
		return lang;
	}
}
