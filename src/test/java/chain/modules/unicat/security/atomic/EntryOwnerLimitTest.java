package chain.modules.unicat.security.atomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import chain.base.core.data.ChainOwner;
import chain.error.AuthorizationError;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryRow;
import chain.security.ChainPrincipal;

import org.junit.Test;

/**
 * Filters and rows are tied to the caller; other parameters and anonymous calls are refused.
 */
public class EntryOwnerLimitTest {

	private final EntryOwnerLimit limit = new EntryOwnerLimit();
	private final ChainPrincipal caller = () -> 7L;

	@Test
	public void rowGetsCallerAsOwner() throws AuthorizationError {
		// EntryFilter has no getter for the user id, so only its acceptance is checked.
		limit.check(new Object[] { new EntryFilter() }, caller);
		EntryRow row = new EntryRow();
		row.put("owner", new ChainOwner(3L));
		// The owner given in the row (3) is replaced by the caller (7), not kept.
		limit.check(new Object[] { row }, caller);
		assertEquals(Long.valueOf(7L), ((ChainOwner) row.getValueMap().get("owner")).getUserId());
	}

	@Test
	public void otherParameterAndAnonymousAreRefused() {
		// A parameter that is neither a filter nor a row is refused.
		assertThrows(AuthorizationError.class, () -> limit.check(new Object[] { "x" }, caller));
		// A null principal counts as anonymous and is refused.
		assertThrows(AuthorizationError.class,
				() -> limit.check(new Object[] { new EntryRow() }, null));
	}
}
