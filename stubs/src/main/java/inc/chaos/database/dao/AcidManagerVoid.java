package inc.chaos.database.dao;

/**
 * Replacement for the inc.chaos library, which can't be had: a manager with no transaction behind it; every call does nothing.
 */
public class AcidManagerVoid implements AcidManager
{
	@Override
	public Object startTransaction() {
		return null;
	}

	@Override
	public Object startTransaction(Object def) {
		return null;
	}

	@Override
	public void rollBackTransaction(Object status) {
	}

	@Override
	public void commitTransaction(Object status) {
	}

	@Override
	public void endTransaction(Object status) {
	}

	@Override
	public Object getUnderlyingManager() {
		return null;
	}
}
