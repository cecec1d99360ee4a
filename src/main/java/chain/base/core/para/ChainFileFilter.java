package chain.base.core.para;

/**
 * Chooses files of the host's file store by path.
 */
public class ChainFileFilter
{
	/**
	 * Set only by the constructor and never changed in this class.
	 */
	private String path;

	public ChainFileFilter(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
