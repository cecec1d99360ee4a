/*
 * Carries a numeric code beside the message.
 */
package chain.error;

/**
 * A statement failed in the database.
 */
public class DataBaseAccessError extends DataAccessError
{
	public static final int ERR_SQL_QUERY = 1;

	private final int code;

	/**
	 * Builds the message as module.query (para): message. For example, unicat, findProps, 5 and
	 * timeout give unicat.findProps (5): timeout. The code is kept apart for getCode.
	 */
	public DataBaseAccessError(Throwable cause, int code, String module, String query, Object para,
			String message) {
		super(module + "." + query + " (" + para + "): " + message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
