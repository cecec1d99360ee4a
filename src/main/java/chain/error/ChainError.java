package chain.error;

/**
 * A failed request of a module.
 */
public class ChainError extends Exception
{
	public ChainError(String message) {
		super(message);
	}

	/**
	 * Keeps the cause, so a wrapped failure stays in the stack trace.
	 */
	public ChainError(String message, Throwable cause) {
		super(message, cause);
	}
}
