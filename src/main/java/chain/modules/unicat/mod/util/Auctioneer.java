/*
 * Contract for auction pricing: compute the lowest acceptable next bid, and reject a bid by
 * throwing CreateBidError.
 */
package chain.modules.unicat.mod.util;

import chain.modules.unicat.error.CreateBidError;
import chain.modules.unicat.kaps.AuctionRow;
import chain.modules.unicat.kaps.BidKapsel;

public interface Auctioneer {

	public double getNextBid(AuctionRow auct);
	
	public void checkBid(AuctionRow auct, BidKapsel bid) throws CreateBidError;
}
