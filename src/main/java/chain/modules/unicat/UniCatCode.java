package chain.modules.unicat;

/**
 * Codes of the unicat module.
 */
public interface UniCatCode
{
	/**
	 * Type id of time props, stored as epoch milliseconds.
	 */
	public static final int PROP_TIME = 7;
}
