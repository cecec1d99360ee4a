package chain.error;

/**
 * A request failed in the data layer.
 */
public class DataAccessError extends ChainError
{
	/**
	 * The message reads module.request: cause message; a null cause throws NullPointerException.
	 */
	public DataAccessError(Throwable cause, String module, String request) {
		super(module + "." + request + ": " + cause.getMessage(), cause);
	}

	protected DataAccessError(String message, Throwable cause) {
		super(message, cause);
	}
}
