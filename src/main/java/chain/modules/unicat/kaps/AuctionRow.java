/*
 * Mutable holder of an auction's top bid, a bid increment with a flag for whether it is used, a
 * minimum, a user id and an end time.
 */
package chain.modules.unicat.kaps;

/**
 * An auction with its top bid; end is in epoch milliseconds.
 */
public class AuctionRow
{
	/**
	 * maxBid is null until set; the primitive fields start at 0 and false.
	 */
	private BidKapsel maxBid;
	private boolean incrementUsed;
	private double increment;
	private double minimum;
	private long userID;
	private long end;

	public BidKapsel getMaxBid() {
		return maxBid;
	}

	public void setMaxBid(BidKapsel maxBid) {
		this.maxBid = maxBid;
	}

	public boolean getIncrementUsed() {
		return incrementUsed;
	}

	public void setIncrementUsed(boolean incrementUsed) {
		this.incrementUsed = incrementUsed;
	}

	public double getIncrement() {
		return increment;
	}

	public void setIncrement(double increment) {
		this.increment = increment;
	}

	public double getMinimum() {
		return minimum;
	}

	public void setMinimum(double minimum) {
		this.minimum = minimum;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}
}
