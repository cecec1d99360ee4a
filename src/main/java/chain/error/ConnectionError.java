package chain.error;

/**
 * A connection to another system failed.
 */
public class ConnectionError extends ChainError
{
	/**
	 * Takes a message only and keeps no cause, so put the details in the text.
	 */
	public ConnectionError(String message) {
		super(message);
	}
}
