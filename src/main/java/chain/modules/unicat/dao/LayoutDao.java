/*
 * Declares layout data operations driven by LayoutFilter. They cover EntryView layouts and
 * columns, Layout and LayoutRow lookups in list, table and single form, PropLayout lookups in
 * three variants, and insert, update and delete of layouts and prop layouts. Every failure is
 * reported as DataAccessError.
 */
package chain.modules.unicat.dao;

import chain.error.DataAccessError;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Layout;
import chain.modules.unicat.kaps.LayoutFilter;
import chain.modules.unicat.kaps.LayoutKapsel;
import chain.modules.unicat.kaps.LayoutRow;
import chain.modules.unicat.kaps.PropLayout;

import inc.chaos.data.table.FilteredList;

import java.util.List;
import java.util.Map;

public interface LayoutDao 
{

	public List<EntryView> findEntryLayouts(LayoutFilter filter)
			throws DataAccessError;

	public EntryView loadEntryLayout(LayoutFilter lFilter)
			throws DataAccessError;

	/**
	 * List form of the entry columns; mapEntryCols returns the same kind of values keyed by Long,
	 * the shape EntryDao.mapTableValues takes as its mappings.
	 */
	public List<EntryView> findEntryCols(LayoutFilter filter) throws DataAccessError;
	public Map<Long, EntryView> mapEntryCols(LayoutFilter filter) throws DataAccessError;
	
	/**
	 * LayoutClient
	 * 
	 * @param lFilter
	 * @return
	 */
	public List<LayoutKapsel> findLayoutList(LayoutFilter lFilter)
			throws DataAccessError;

	/**
	 * LayoutClient
	 * 
	 * @param lFilter
	 * @return
	 */
	public List<LayoutRow> findLayouts(LayoutFilter lFilter)
			throws DataAccessError;

	/**
	 * LayoutClient
	 * 
	 * @param lFilter
	 * @return
	 */
	public FilteredList<LayoutRow, LayoutFilter> findLayoutTable(LayoutFilter lFilter)
			throws DataAccessError;

	/**
	 * LayoutClient
	 * 
	 * @param lFilter
	 * @return
	 */
	public Layout loadLayout(LayoutFilter lFilter) 
		throws DataAccessError;

	/**
	 * LayoutClient
	 * 
	 * @param lFilter
	 * @return
	 */
	public List<Layout> loadLayoutList(LayoutFilter lFilter) 
		throws DataAccessError;

	/**
	 * LayoutClient
	 * 
	 * @param filter
	 * @return
	 */
	public List<PropLayout> findPropLayouts(LayoutFilter filter)
			throws DataAccessError;
	
	/**
	 * Full and Empty variants share findPropLayouts' filter and PropLayout result type.
	 */
	public List<PropLayout> findPropLayoutsFull(LayoutFilter filter)
			throws DataAccessError;

	public List<PropLayout> findPropLayoutsEmpty(LayoutFilter lFilter)
			throws DataAccessError;
	
	/**
	 * Returns a plain Object from the insert, whereas updateLayout returns an int.
	 */
	public Object insertLayout(LayoutKapsel layout) throws DataAccessError;
	
	public int updateLayout(LayoutKapsel layout)
			throws DataAccessError;
	
	/**
	 * LayoutClient
	 * 
	 * @param pLayout
	 */
	public void insertPropLayout(PropLayout pLayout)
			throws DataAccessError;
	
	/**
	 * Deletes every prop layout matched by the filter, not a single PropLayout.
	 */
	public int deletePropLayouts(LayoutFilter lFilter)
			throws DataAccessError;

}
