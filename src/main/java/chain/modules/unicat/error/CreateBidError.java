package chain.modules.unicat.error;

import chain.error.ChainError;

/**
 * A bid the auction refuses: by its owner, after its end, or under the next bid.
 */
public class CreateBidError extends ChainError
{
	public static final int ERR_AUCTION_EXPIRED = 1;

	public CreateBidError(long ownerId) {
		super("The owner " + ownerId + " may not bid");
	}

	/**
	 * With ERR_AUCTION_EXPIRED and expiry 1700000000000 this reads "Error 1: the auction ended at
	 * 1700000000000".
	 */
	public CreateBidError(int code, long expiry) {
		super("Error " + code + ": the auction ended at " + expiry);
	}

	public CreateBidError(double minimum) {
		super("The bid must be at least " + minimum);
	}
}
