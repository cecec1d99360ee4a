package inc.chaos.database.dao;

import inc.chaos.error.DaoEx;

import java.sql.SQLException;

/**
 * Replacement for the inc.chaos library, which can't be had: a failed statement of a DataAccess, naming the query and its parameter.
 */
public class DataAccessEx extends DaoEx
{
	public DataAccessEx(String message, Throwable cause) {
		super(message, cause);
	}

	private static DataAccessEx error(String action, String query, Object para, Throwable cause) {
		return new DataAccessEx(action + " " + query + " failed with para " + para
				+ (cause == null ? "" : ": " + cause.getMessage()), cause);
	}

	public static DataAccessEx errorLoader(String query, Object para, Throwable cause) {
		return error("Loading", query, para, cause);
	}

	public static DataAccessEx errorFinder(String query, Object para, Throwable cause) {
		return error("Finding", query, para, cause);
	}

	public static DataAccessEx errorInsert(String query, Object para, Throwable cause) {
		return error("Inserting", query, para, cause);
	}

	public static DataAccessEx errorUpdate(String query, Object para, Throwable cause) {
		return error("Updating", query, para, cause);
	}

	public static DataAccessEx errorDelete(String query, Object para, Throwable cause) {
		return error("Deleting", query, para, cause);
	}

	public static DataAccessEx errorNative(String sql, SQLException cause) {
		return error("Executing", sql, null, cause);
	}
}
