package inc.chaos.res;

/**
 * Replacement for the inc.chaos library, which can't be had: the host's message texts.
 */
public interface MsgProvider
{
}
