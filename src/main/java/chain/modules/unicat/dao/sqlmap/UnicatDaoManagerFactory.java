/*
 * Supplies UnicatDaoManager instances; UnicatDaoManagerFactoryMyBatis implements it.
 */
package chain.modules.unicat.dao.sqlmap;

import chain.modules.unicat.mod.dao.UnicatDaoManager;

public interface UnicatDaoManagerFactory 
{
	public UnicatDaoManager createDaoManager();
}
