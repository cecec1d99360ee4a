package chain.error;

/**
 * A record a request needs is missing.
 */
public class DataNotFoundError extends ChainError
{
	/**
	 * Reads e.g. "unicat.loadProfile: profile 5 not found".
	 */
	public DataNotFoundError(String module, String request, String what, Object id) {
		super(module + "." + request + ": " + what + " " + id + " not found");
	}
}
