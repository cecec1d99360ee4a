/*
 * Declares category access keyed by a profile name: a single category, a category tree or the
 * sub-categories. Each is reachable by profile id, by group and profile id, or by group and
 * several profile ids. It also reads the category ids linked to an item or entry and writes
 * category id lists for a layout or an entry.
 */
package chain.modules.unicat.mod.dao;

import chain.base.data.DataService;
import chain.error.DataAccessError;
import chain.modules.unicat.kaps.CatTreeKapsel;
import chain.modules.unicat.kaps.CategoryKapsel;
import chain.modules.unicat.kaps.EntryKey;

import java.util.Collection;

public interface CatDao extends DataService
{
	public CategoryKapsel getCat( String profile, long profileId ) throws DataAccessError;
	public CategoryKapsel getCat( String profile, long groupId, long profileId ) throws DataAccessError;
	public CategoryKapsel getCat( String profile, long groupId, Collection profileIds  ) throws DataAccessError;
	public CatTreeKapsel getTree( String profile, long profileId  ) throws DataAccessError;
	public CatTreeKapsel getTree( String profile, long groupId, long profileId ) throws DataAccessError;
	public CatTreeKapsel getTree( String profile, long groupId, Collection profileIds ) throws DataAccessError;
	public Collection getSubs( String profile, long profileId ) throws DataAccessError;
	public Collection getSubs( String profile, long groupId, long profileId ) throws DataAccessError;
	public Collection getSubs( String profile, long groupId, Collection profileIds ) throws DataAccessError;
	public Collection getAllCatIDsForItem( String profile, long itemId ) throws DataAccessError;
	public Collection getAllCatIDsForEntry( EntryKey key ) throws DataAccessError;
	
	/**
	 * The two overloads differ only in key, a layout id or an EntryKey; the list is a raw
	 * Collection, so its element type is not fixed by the signature.
	 */
	public void setCatIDs( long layoutId, Collection newIdList) throws DataAccessError;
	public void setCatIDs( EntryKey key, Collection newIdList) throws DataAccessError;
}
