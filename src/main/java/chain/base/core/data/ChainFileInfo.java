package chain.base.core.data;

/**
 * A file of the host's file store.
 */
public class ChainFileInfo
{
	private final String path;
	/**
	 * Held in a long, so sizes beyond the int range fit.
	 */
	private final long size;

	public ChainFileInfo(String path, long size) {
		this.path = path;
		this.size = size;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}
}
