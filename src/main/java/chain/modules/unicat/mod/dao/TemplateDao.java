/*
 * Declares entry access through the deprecated template path. Several getEntry overloads narrow by
 * profile, group, language, user role or property types. It also offers a filtered table, saving
 * and creating entries from an EntryStore, loading property stores for a list of entry ids, and
 * deleting by EntryKey.
 */
package chain.modules.unicat.mod.dao;

import chain.base.data.DataService;
import chain.error.DataAccessError;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryKapsel;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.mod.dao.sqlmap.EntryStore;

import java.util.Collection;
import java.util.List;

@Deprecated
public interface TemplateDao extends DataService
{
	
	public EntryKapsel getEntry( long profileId, long groupId, String language, long entryId ) throws DataAccessError;
	
	public EntryKapsel getEntry( EntryFilter filter ) throws DataAccessError;
	
	public EntryKapsel getEntry( EntryKey key, String language, long groupId ) throws DataAccessError;
	public EntryKapsel getEntry( EntryKey key, String language, long groupId, long userRole ) throws DataAccessError;
	public EntryKapsel getEntry( EntryKey key, String language, long groupId, Collection propTypes ) throws DataAccessError;
	
	public Object test( Object key ) throws DataAccessError;
	public Collection getTable( EntryFilter filter  ) throws DataAccessError;
	
	public void saveEntry( EntryStore store ) throws DataAccessError;
	public void createEntry( EntryStore store ) throws DataAccessError;
	/**
	 * Takes profileIntName as a String and the ids as a typed List<Long>, while the other
	 * collection parameters and results here are raw.
	 */
	public Collection getPropStores( String profileIntName, List<Long> entryIds ) throws DataAccessError;
	
	public void deleteEntry( EntryKey key  ) throws DataAccessError;
}
