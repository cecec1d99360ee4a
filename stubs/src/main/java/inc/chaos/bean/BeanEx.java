package inc.chaos.bean;

/**
 * Replacement for the inc.chaos library, which can't be had: raised when a bean property can't be read.
 */
public class BeanEx extends Exception
{
	public BeanEx(String message, Throwable cause) {
		super(message, cause);
	}
}
