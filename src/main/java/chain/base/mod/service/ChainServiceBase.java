/*
 * Subclasses supply the module reg, the info, the aspect names and the host's ChainSecurity. The
 * base builds error messages from the module reg and makes owner and change stamps from the
 * caller's principal.
 */
package chain.base.mod.service;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;
import chain.data.InfoKapsel;
import chain.error.ChainError;
import chain.security.ChainPrincipal;
import chain.security.atomic.ChainSecurity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of a module's service: argument checks and the caller, as the host's ChainSecurity tells it.
 */
public abstract class ChainServiceBase
{
	private static final Logger log = LoggerFactory.getLogger(ChainServiceBase.class);

	public abstract String getInfo();

	public abstract InfoKapsel getInfo(String lang, Object infoObject) throws ChainError;

	public abstract List<String> scanAspectNames();

	public abstract String getModuleReg();

	public abstract long ping(long millis);

	protected abstract ChainSecurity getChainSecurity();

	protected void checkNotNullFilter(String request, Object filter) throws ChainError {
		checkNotNull(request, filter, "filter");
	}

	/**
	 * Throws ChainError on null with a message of module reg, request and name. For example, with
	 * module reg reg, request findProps and name filter, the message reads reg.findProps: filter
	 * is missing.
	 */
	protected void checkNotNull(String request, Object value, String name) throws ChainError {
		if (value == null)
			throw new ChainError(getModuleReg() + "." + request + ": " + name + " is missing");
	}

	/**
	 * Logs the module reg at debug level; a subclass can override this.
	 */
	protected void rollback() {
		log.debug("{} rolled back", getModuleReg());
	}

	/**
	 * Returns null when the security has no principal, so an anonymous call gets owner and change
	 * stamps with a null user id.
	 */
	protected Long getCallersUserId() throws ChainError {
		ChainPrincipal principal = getChainSecurity().getPrincipal();
		return principal == null ? null : principal.getUserId();
	}

	protected ChainOwner getOwner() throws ChainError {
		return new ChainOwner(getCallersUserId());
	}

	protected ChainChange getChangeStamp() throws ChainError {
		return new ChainChange(getCallersUserId());
	}
}
