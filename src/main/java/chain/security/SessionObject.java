package chain.security;

/**
 * A logged-in session.
 */
public class SessionObject
{
	/**
	 * A primitive, so a session whose uid was never set reads 0.
	 */
	private long uid;

	public long getUid() {
		return uid;
	}
}
