package chain.error;

/**
 * The caller is not logged in.
 */
public class LoginError extends ChainError
{
	/**
	 * Separate from AuthorizationError, so callers can tell a missing login apart.
	 */
	public LoginError(String message) {
		super(message);
	}
}
