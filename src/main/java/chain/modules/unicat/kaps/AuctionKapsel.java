package chain.modules.unicat.kaps;

/**
 * An auction to store.
 */
public class AuctionKapsel
{
}
