/*
 * Computes the minimum next bid for an auction and checks a bid against it. checkBid calls
 * getNextBid first. It then rejects a bid from the auction's owner, a bid placed after the end
 * time, and a bid below the computed minimum, in that order. The percentage and the fallback
 * minimum come from the defaults or the constructor, and the setters can change them for later
 * calls.
 */
package chain.modules.unicat.mod.util;

import chain.modules.unicat.error.CreateBidError;
import chain.modules.unicat.kaps.AuctionRow;
import chain.modules.unicat.kaps.BidKapsel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Evaluation the next bid
 */
public class AuctioneerStatic implements Auctioneer {
	private static final String CLASS_SHORT = "AuctioneerStatic";

	private static final Logger log = LoggerFactory.getLogger(AuctioneerStatic.class);
	
	/**
	 * Defaults used by the no-argument constructor: a 10 percent raise over the highest bid and a
	 * fallback first bid of 1.
	 */
	private static final double INCREASE_PERCENT = 10D;
	private static final double MIN_BID = 1D;

	private double increasePercent = INCREASE_PERCENT;
	private double minBid = MIN_BID;
	
	public AuctioneerStatic() {
		super();
	}

	public AuctioneerStatic(double aIncreasePercent, double aMinBid) {
		super();
		increasePercent = aIncreasePercent;
		minBid = aMinBid;
	}

	/**
	 * Calculates the minimum amount of the next bid
	 */
	@Override
	public double getNextBid(AuctionRow aAuction) {
		double base = 0D;
		if (aAuction.getMaxBid() != null)
			base = aAuction.getMaxBid().getAmount();
		double incr;
		// The first matching case sets the step: the auction's fixed increment, else a percentage
		// of the highest bid, else the auction minimum, else minBid. For example, a highest bid of
		// 50 at 10 percent gives 50 + 5 = 55, and no bids with a minimum of 20 gives 0 + 20 = 20.
		if (aAuction.getIncrementUsed())
			incr = aAuction.getIncrement();
		else if (aAuction.getMaxBid() != null)
			incr = aAuction.getMaxBid().getAmount() / 100D * increasePercent;
		else if (aAuction.getMinimum() != 0D)
			incr = aAuction.getMinimum();
		else
			incr = minBid;
		return base + incr;
	}

	/**
	 * Check if the minimum is matched
	 * @throws CreateBidError
	 */
	@Override
	public void checkBid(AuctionRow aAuction, BidKapsel aBid) throws CreateBidError {
		double minimum = getNextBid(aAuction);
		double bidAmount = aBid.getAmount();
		long owner = aAuction.getUserID();
		long bidder = aBid.getUserID();
		if (log.isDebugEnabled())
			log.debug(CLASS_SHORT + ".checkBid: owner: " + owner + ", Bidder: "
					+ bidder);
		if (owner == bidder)
			throw new CreateBidError(owner);
		long expiry = aAuction.getEnd();
		long now = System.currentTimeMillis();
		// The end time is compared with the current wall-clock milliseconds, so an end equal to
		// now still accepts bids.
		if (expiry < now)
			throw new CreateBidError(CreateBidError.ERR_AUCTION_EXPIRED, expiry);
		if (log.isDebugEnabled())
			log.debug(CLASS_SHORT + ".checkBid: currentBid: " + bidAmount
					+ ", NextBid: " + minimum);
		// A bid equal to the minimum passes; only a strictly lower amount is refused.
		if (bidAmount < minimum)
			throw new CreateBidError(minimum);
	}

	public double getIncreasePercent() {
		return increasePercent;
	}

	public void setIncreasePercent(double aIncreasePercent) {
		increasePercent = aIncreasePercent;
	}

	public double getMinBid() {
		return minBid;
	}

	public void setMinBid(double aMinBid) {
		minBid = aMinBid;
	}

	public String getClassShort() {
		return CLASS_SHORT;
	}

	@Override
	public String toString() {
		return "AuctioneerStatic{" + "increasePercent=" + increasePercent + ", minBid=" + minBid + '}';
	}
}
