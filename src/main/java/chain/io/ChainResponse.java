package chain.io;

/**
 * The answer to a request.
 */
public class ChainResponse
{
}
