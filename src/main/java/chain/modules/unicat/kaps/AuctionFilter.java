package chain.modules.unicat.kaps;

/**
 * Chooses auctions.
 */
public class AuctionFilter
{
}
