package chain.data;

/**
 * A filter that seeks rows in one language.
 */
public interface TableSeeker
{
	/**
	 * A filter carries one language; rows are sought in it.
	 */
	public String getLang();

	public void setLang(String lang);
}
