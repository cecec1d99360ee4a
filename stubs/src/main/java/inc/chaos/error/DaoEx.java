package inc.chaos.error;

/**
 * Replacement for the inc.chaos library, which can't be had: a failure of the data layer.
 */
public class DaoEx extends Exception
{
	public DaoEx(String message, Throwable cause) {
		super(message, cause);
	}

	public static DaoEx errorNoConnection(String source, Exception cause) {
		return new DaoEx("No connection for " + source + ": " + cause.getMessage(), cause);
	}
}
