/*
 * Holds one user id, fixed at construction, and prints it as ChainOwner{userId=…}, where a null id
 * prints as null.
 */
package chain.base.core.data;

/**
 * The user owning a record.
 */
public class ChainOwner
{
	private final Long userId;

	public ChainOwner(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "ChainOwner{userId=" + userId + '}';
	}
}
