/*
 * Checks AuctioneerStatic on hand-built AuctionRow objects, with no database involved. One
 * auctioneer, built with 10 and 2, serves both tests. The first test tracks how the next bid
 * changes as the minimum, a max bid and an own increment are added. The second test checks which
 * bids checkBid refuses by throwing CreateBidError.
 */
package chain.modules.unicat.mod.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import chain.modules.unicat.error.CreateBidError;
import chain.modules.unicat.kaps.AuctionRow;
import chain.modules.unicat.kaps.BidKapsel;

import org.junit.Test;

/**
 * The next bid's increment precedence and the refusals of checkBid.
 */
public class AuctioneerStaticTest {

	private final AuctioneerStatic auctioneer = new AuctioneerStatic(10D, 2D);

	private static BidKapsel bid(double amount, long userId) {
		BidKapsel bid = new BidKapsel();
		bid.setAmount(amount);
		bid.setUserID(userId);
		return bid;
	}

	@Test
	public void nextBidFollowsIncrementPrecedence() {
		AuctionRow auction = new AuctionRow();
		// An empty auction gives 2, the same as the second constructor value. Setting a minimum of
		// 5 then lifts the next bid to 5.
		assertEquals(2D, auctioneer.getNextBid(auction), 1e-9);
		auction.setMinimum(5D);
		assertEquals(5D, auctioneer.getNextBid(auction), 1e-9);
		auction.setMaxBid(bid(50D, 2L));
		// Once a max bid of 50 exists, the next bid is counted from that bid, giving 55. Turning
		// on the auction's own increment of 3 takes precedence and gives 50 + 3 = 53.
		assertEquals(55D, auctioneer.getNextBid(auction), 1e-9);
		auction.setIncrementUsed(true);
		auction.setIncrement(3D);
		assertEquals(53D, auctioneer.getNextBid(auction), 1e-9);
	}

	@Test
	public void checkBidRefusesOwnerExpiredAndLowBids() throws CreateBidError {
		AuctionRow auction = new AuctionRow();
		auction.setUserID(1L);
		auction.setMinimum(5D);
		auction.setEnd(System.currentTimeMillis() + 60000L);
		// The owner, user 1, is refused even above the minimum. Another user's 4.99 is refused,
		// while exactly 5 passes, so the minimum is inclusive.
		assertThrows(CreateBidError.class, () -> auctioneer.checkBid(auction, bid(9D, 1L)));
		assertThrows(CreateBidError.class, () -> auctioneer.checkBid(auction, bid(4.99D, 2L)));
		auctioneer.checkBid(auction, bid(5D, 2L));
		// Moving the end into the past makes an otherwise valid bid fail.
		auction.setEnd(System.currentTimeMillis() - 1000L);
		assertThrows(CreateBidError.class, () -> auctioneer.checkBid(auction, bid(9D, 2L)));
	}
}
