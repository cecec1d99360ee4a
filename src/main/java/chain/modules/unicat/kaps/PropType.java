package chain.modules.unicat.kaps;

/**
 * The types of props, by the type id stored with each prop; binary props hold uploads.
 */
public enum PropType
{
	/**
	 * Type ids are what gets stored; changing one makes stored props read as another type. TIME is
	 * 7, matching UniCatCode.PROP_TIME.
	 */
	ID(1, false), STRING(2, false), TEXT(3, false), NUMBER(4, false), DIGIT(5, false), BOOL(6, false),
	TIME(7, false), LANGUAGE(8, false), LOCALE(9, false), FILE(10, true);

	private final int typeId;
	private final boolean binary;

	private PropType(int typeId, boolean binary) {
		this.typeId = typeId;
		this.binary = binary;
	}

	public int getTypeId() {
		return typeId;
	}

	public boolean getBinary() {
		return binary;
	}

	/**
	 * An unknown id throws rather than returning null.
	 */
	public static PropType valueOfTypeId(int typeId) {
		for (PropType type : values())
			if (type.typeId == typeId)
				return type;
		throw new IllegalArgumentException("No prop type " + typeId);
	}
}
