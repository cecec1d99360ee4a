/*
 * Declares entry data operations keyed by EntryFilter: list, paged-table and single lookups,
 * filling EntryView values, and insert, update and delete of EntryRow data, all reporting failures
 * as DataAccessError.
 */
package chain.modules.unicat.dao;

import chain.error.DataAccessError;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Entry;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryRow;
import chain.modules.unicat.para.EntryViewFilter;

import inc.chaos.data.table.FilteredList;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface EntryDao 
{
	/**
	 * PhaseEntry
	 * 
	 * @param eFilter
	 * @return
	 */
	public List<EntryRow> findEntries(EntryFilter eFilter)
		throws DataAccessError;
	
	/**
	 * Same filter as findEntries, but the result is a FilteredList that is typed with both the
	 * EntryRow rows and the EntryFilter.
	 */
	public FilteredList<EntryRow, EntryFilter> findEntryTable(EntryFilter eFilter)
			throws DataAccessError;
	

	public Entry loadEntry(EntryFilter eFilter) throws DataAccessError;

	/**
	 * 
	 * @param eView
	 * @return
	 */
	public EntryView mapViewValues(EntryView eView)
			throws DataAccessError;
	
	/**
	 * 
	 * @param mappings
	 * @param filter
	 * @return
	 */
	public List<EntryView> mapTableValues(Map<Long, EntryView> mappings, EntryViewFilter filter)
			throws DataAccessError;
	
 	/**
	 * updateEntry
	 * 
	 * @param kapsel
	 * @return
	 */
	public int updateEntry(EntryRow kapsel)
		throws DataAccessError;
	
	/**
	 * 
	 * @param eRow
	 * @return
	 */
	public Serializable insertEntry(EntryRow eRow)
			throws DataAccessError;
	
	/**
	 * Removes the entries selected by the filter rather than a single row, returning an int
	 * result.
	 */
	public int deleteEntries(EntryFilter eFilter)
		throws DataAccessError;

}
