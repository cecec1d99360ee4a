package chain.base.mod.security.atomic;

import chain.error.AuthorizationError;
import chain.security.ChainPrincipal;

/**
 * One rule a call must pass; this base refuses a call without a principal.
 */
public class PrincipalAtomic
{
	/**
	 * Subclasses override this to add rules; this base refuses only a null principal.
	 */
	public void check(Object[] paras, ChainPrincipal principal) throws AuthorizationError {
		if (principal == null)
			raiseError(principal, "No principal");
	}

	/**
	 * Always throws, naming the rule class and the caller, e.g. "PrincipalAtomic refused
	 * anonymous: No principal".
	 */
	protected void raiseError(ChainPrincipal principal, String message) throws AuthorizationError {
		throw new AuthorizationError(getClass().getSimpleName() + " refused "
				+ (principal == null ? "anonymous" : "user " + principal.getUserId()) + ": " + message);
	}
}
