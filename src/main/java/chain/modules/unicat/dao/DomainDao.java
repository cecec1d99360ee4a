/*
 * Declares two prop-type lookups driven by a PropFilter: a list of IN8InfoKapsel records and a
 * single Long id.
 */
package chain.modules.unicat.dao;

import chain.data.IN8InfoKapsel;
import chain.error.DataAccessError;
import chain.modules.unicat.kaps.PropFilter;

import java.util.List;

/**
 * DomainClient
 *  
 *
 */
public interface DomainDao
{
	public List<IN8InfoKapsel> findPropTypeInfos(PropFilter filter) throws DataAccessError;
	public Long loadPropTypeId(PropFilter filter) throws DataAccessError;

}
