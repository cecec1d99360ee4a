/*
 * Mutable holder of a bid's amount, as a double, and a user id; both are 0 until set.
 */
package chain.modules.unicat.kaps;

/**
 * A bid on an auction.
 */
public class BidKapsel
{
	private double amount;
	private long userID;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}
}
