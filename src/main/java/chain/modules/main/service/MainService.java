package chain.modules.main.service;

/**
 * The host's main module.
 */
public interface MainService
{
	/**
	 * Config values are keyed per module, so two modules may use the same key.
	 */
	public String getConfigValue(String module, String key);
}
