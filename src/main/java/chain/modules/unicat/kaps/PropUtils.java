package chain.modules.unicat.kaps;

/**
 * Helpers on prop types.
 */
public class PropUtils
{
	/**
	 * Only FILE is binary; an unknown id throws IllegalArgumentException.
	 */
	public static boolean isUpload(int typeId) {
		return PropType.valueOfTypeId(typeId).getBinary();
	}
}
