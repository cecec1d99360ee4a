package chain.modules.unicat.kaps;

/**
 * Marks that a profile uses a prop; its key is profileId_propId.
 */
public class PropMarker
{
	/**
	 * A key like "4_12" for profile 4 and prop 12, as EntryFilter looks it up.
	 */
	private String key;

	public String getKey() {
		return key;
	}
}
