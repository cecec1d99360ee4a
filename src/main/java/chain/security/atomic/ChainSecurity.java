package chain.security.atomic;

import chain.security.ChainPrincipal;

/**
 * The host's security: tells who makes the current call.
 */
public interface ChainSecurity
{
	/**
	 * It has one method, so tests give it as () -> () -> userId.
	 */
	public ChainPrincipal getPrincipal();
}
