/*
 * Declares the module's requests in groups: file resources and previews, profiles, props, layouts
 * and entries. Finders come as plain lists and as table variants that return a FilteredList typed
 * by row and filter. Edits return a row, a Long or an EntryKey, and deletes return an int.
 */
package chain.modules.unicat.service;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.data.IN8InfoKapsel;
import chain.error.ChainError;
import chain.error.DataAccessError;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Entry;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.EntryRow;
import chain.modules.unicat.kaps.Layout;
import chain.modules.unicat.kaps.LayoutFilter;
import chain.modules.unicat.kaps.LayoutKapsel;
import chain.modules.unicat.kaps.LayoutRow;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.PropFilter;
import chain.modules.unicat.kaps.PropKapsel;
import chain.modules.unicat.kaps.PropLayout;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.para.EntryViewFilter;

import inc.chaos.data.table.FilteredList;

import java.util.List;

/**
 * The requests of the unicat module: profiles, props, layouts, entries and resources.
 */
public interface UnicatService
{
	public List<ChainFileInfo> findResources(ChainFileFilter filter) throws ChainError;
	public List<ChainFileInfo> findPreviews(ChainFileFilter filter) throws ChainError;
	public int deletePreview(ChainFileFilter filter) throws ChainError;
	/**
	 * Unlike ChainResourceWriter.confirmPreview, these preview calls declare only ChainError, not
	 * FileEx.
	 */
	public int confirmPreview(ChainFileFilter filter) throws ChainError;
	/**
	 * Takes the I/O request type, named in full because an annotation in chain.anno shares its
	 * simple name.
	 */
	public List<Long> getCatIDs(chain.io.ChainRequest req) throws ChainError;

	public FilteredList<Profile, ProfileFilter> findProfileTable(ProfileFilter filter) throws ChainError;
	public List<Profile> findProfileList(ProfileFilter filter) throws ChainError;
	public List<Profile> findProfiles(ProfileFilter filter) throws ChainError;
	public Profile loadProfile(ProfileFilter filter) throws ChainError;
	/**
	 * Generic in the row type, so a caller passing a Profile subclass gets that subclass back.
	 */
	public <P extends Profile> P editProfile(P row) throws ChainError;
	public int deleteProfile(ProfileFilter filter) throws ChainError;

	public FilteredList<PropRow, PropFilter> findPropTable(PropFilter filter) throws ChainError;
	public List<PropRow> findProps(PropFilter filter) throws ChainError;
	public List<PropKapsel> findPropList(PropFilter filter) throws ChainError;
	public PropRow loadProp(PropFilter filter) throws ChainError;
	public List<IN8InfoKapsel> findPropTypeInfos(PropFilter filter) throws ChainError;
	public PropRow editProp(PropRow prop) throws ChainError;
	public int deleteProp(PropFilter filter) throws ChainError;

	/**
	 * The four layout finders declare only DataAccessError; the layout loads, edit and delete may
	 * throw any ChainError.
	 */
	public List<LayoutKapsel> findLayoutList(LayoutFilter filter) throws DataAccessError;
	public List<LayoutRow> findLayouts(LayoutFilter filter) throws DataAccessError;
	public FilteredList<LayoutRow, LayoutFilter> findLayoutTable(LayoutFilter filter) throws DataAccessError;
	public List<PropLayout> findPropLayouts(LayoutFilter filter) throws DataAccessError;
	public List<Layout> loadLayoutList(LayoutFilter filter) throws ChainError;
	public Layout loadLayout(LayoutFilter filter) throws ChainError;
	public Long editLayout(LayoutKapsel layout) throws ChainError;
	public int deleteLayouts(LayoutFilter filter) throws ChainError;

	public List<EntryRow> findEntries(EntryFilter filter) throws ChainError;
	public FilteredList<EntryRow, EntryFilter> findEntryTable(EntryFilter filter) throws ChainError;
	/**
	 * Takes the same filter as viewEntries and is not among UnicatReq's request names.
	 */
	public List<EntryView> viewEntries_OLD(EntryViewFilter filter) throws ChainError;
	/**
	 * EntryViewFilter is an EntryFilter that adds getEntryId, read from its key; viewEntry takes
	 * the same filter for a single view.
	 */
	public List<EntryView> viewEntries(EntryViewFilter filter) throws ChainError;
	public EntryView viewEntry(EntryViewFilter filter) throws ChainError;
	public Entry loadEntry(EntryFilter filter) throws ChainError;
	public int deleteEntries(EntryFilter filter) throws ChainError;
	/**
	 * Takes an EntryRow, so values go in by column name through the row's map; an EntryKey comes
	 * back.
	 */
	public EntryKey editEntry(EntryRow entry) throws ChainError;
}
