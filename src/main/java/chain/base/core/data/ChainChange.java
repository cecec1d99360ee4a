package chain.base.core.data;

import java.util.Date;

/**
 * Change stamp: who changed a record, and when.
 */
public class ChainChange
{
	private final Long userId;
	/**
	 * Taken when the object is built, so it records when this stamp was made.
	 */
	private final Date time = new Date();

	public ChainChange(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	public Date getTime() {
		return time;
	}
}
