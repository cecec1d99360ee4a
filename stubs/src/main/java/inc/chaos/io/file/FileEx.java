package inc.chaos.io.file;

/**
 * Replacement for the inc.chaos library, which can't be had: a failed file operation.
 */
public class FileEx extends Exception
{
	public FileEx(String message) {
		super(message);
	}
}
