package chain.io;

import chain.error.ChainError;

/**
 * A request with named parameters.
 */
public interface ChainRequest
{
	/**
	 * Returns a primitive long, so a failed read must come as ChainError.
	 */
	public long getLong(String name) throws ChainError;
}
