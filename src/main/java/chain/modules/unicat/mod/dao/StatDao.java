/*
 * Declares writing of download and access statistics, either from separate values or from a
 * StatKapsel. It reads them back as tables or as download counts per item through a StatFilter.
 * Unlike the other DAO interfaces here it does not extend DataService.
 */
package chain.modules.unicat.mod.dao;

import chain.error.DataAccessError;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.StatFilter;
import chain.modules.unicat.kaps.StatKapsel;

import java.util.Collection;

public interface StatDao
{
	public void createDownload( long groupId, EntryKey key, long profInt, long download ) throws DataAccessError;
	public void createDownload( StatKapsel kaps  ) throws DataAccessError;
	
	public void createAccess( StatKapsel kaps  ) throws DataAccessError;
	
	public Collection getDownloadTable( StatFilter entryFilter );
	public Collection getAccessTable( StatFilter filter ) throws DataAccessError;
	public Collection getDownloadCountsByItem( StatFilter filter ) throws DataAccessError;
}
