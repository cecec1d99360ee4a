/*
 * Holds shared string constants for SQL: table names for unicat profiles and for the main logo,
 * media and file tables, plus column names. Implementers pick these up by implementing this
 * interface, as UnicatDaoSqlMap does.
 */
package chain.modules.unicat.mod.dao;

public interface UnicatDaoCode
{
	public static final String TABLE_PROFILES = "unicat_profiles";
	public static final String TABLE_PROFILE_INFOS = "unicat_profile_infos";

	public static final String COL_NAME = "name";
	public static final String COL_SHORT = "short_name";
	public static final String COL_DESC = "description";
	public static final String COL_GROUP_NAME = "group_name";
	public static final String COL_USER_FIRST = "user_first";
	public static final String COL_USER_LAST = "user_last";
	public static final String COL_USER_NAME = "user_name";
	/**
	 * COL_POSITION and COL_POS are different strings, "position" and "POSITION".
	 */
	public static final String COL_POSITION = "position";
	/**
	 * Unlike the lower-case names above, these are upper-case column names.
	 */
	public static final String COL_PROFILE_NAME = "PROF_NAME";
	public static final String COL_STATUS = "STATUS";
	public static final String COL_TYPE_SHORT = "TYPE_SHORT";
	public static final String COL_POS = "POSITION";
	public static final String COL_WEIGHT  ="WEIGHT";
	public static final String COL_DESIGN = "DESIGN";


	public static final String TABLE_NAME_LOGOS = "main_logos";
	public static final String TABLE_NAME_MEDIA = "main_media";
	public static final String TABLE_NAME_FILES = "main_files";
}
