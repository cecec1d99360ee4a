package chain.security;

/**
 * The user making a call.
 */
public interface ChainPrincipal
{
	/**
	 * Boxed, so it may be null and unboxing it to long can throw.
	 */
	public Long getUserId();
}
