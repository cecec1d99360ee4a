package chain.base.core.data;

/**
 * A file of the host's file store.
 */
public class ChainFileInfo
{
}
