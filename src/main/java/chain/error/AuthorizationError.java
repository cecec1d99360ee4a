package chain.error;

/**
 * The caller may not make this request.
 */
public class AuthorizationError extends ChainError
{
	/**
	 * Raised by PrincipalAtomic rules; the message names the rule and the caller.
	 */
	public AuthorizationError(String message) {
		super(message);
	}
}
