package chain.data;

/**
 * An object that writes itself as XML.
 */
public interface XMLProvider
{
}
