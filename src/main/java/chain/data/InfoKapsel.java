package chain.data;

/**
 * Information about a module object.
 */
public class InfoKapsel
{
}
