/*
 * Runs the inherited principal check, then binds the first call parameter to the calling user. A
 * filter is limited to that user's id, and a row gets that user stored as its owner. Any other
 * parameter type fails through raiseError.
 */
package chain.modules.unicat.security.atomic;

import chain.base.core.data.ChainOwner;
import chain.base.mod.security.atomic.PrincipalAtomic;
import chain.error.AuthorizationError;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryRow;
import chain.security.ChainPrincipal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntryOwnerLimit extends PrincipalAtomic {

	private static final Logger log = LoggerFactory.getLogger(EntryOwnerLimit.class);

	public EntryOwnerLimit() {
		super();
	}

	/**
	 * Inspect EntryFilters and Rows
	 * 
	 * @throws AuthorizationError
	 */

	@Override
	public void check(Object[] aParas, ChainPrincipal aPrincipal) throws AuthorizationError {
		super.check(aParas, aPrincipal);
		// Only the first parameter is inspected. An empty array throws
		// ArrayIndexOutOfBoundsException, and a null first parameter matches neither type.
		Object obj = aParas[0];
		if (obj instanceof EntryFilter)
			((EntryFilter) obj).setUserId(aPrincipal.getUserId());
		else if (obj instanceof EntryRow)
			((EntryRow) obj).getValueMap().put("owner", new ChainOwner(aPrincipal.getUserId()));
		else
			raiseError(aPrincipal, "No parameter");
	}
}
