package chain.modules.unicat.dao;

import chain.error.DataAccessError;
import chain.modules.unicat.kaps.Prop;
import chain.modules.unicat.kaps.PropFilter;
import chain.modules.unicat.kaps.PropKapsel;
import chain.modules.unicat.kaps.PropRow;

import inc.chaos.data.table.FilteredList;

import java.util.List;

/**
 * Prop definitions and the per-profile prop values.
 */
public interface PropDao  
{
	/**
	 * Find PropRows for ... used by PropModel
	 * 
	 * @param filter
	 * @return
	 */
	public FilteredList<PropRow, PropFilter> findPropTable(PropFilter filter) throws DataAccessError;
	
	/**
	 * Find PropRows for ... used by PropModel
	 * 
	 * @param filter
	 * @return
	 */
	public List<PropRow> findProps(PropFilter filter) throws DataAccessError;

	/**
	 * PropClient
	 * 
	 * @param filter
	 * @return
	 */
	public List<PropKapsel> findPropList(PropFilter filter) throws DataAccessError;

	/**
	 * PropClient
	 * 
	 * @param pFilter
	 * @return
	 */
	public Prop loadProp(PropFilter pFilter) 
		throws DataAccessError;

	/**
	 * PropClient
	 * 
	 * @param pFilter
	 * @return
	 */
	public PropRow loadProfileProp(PropFilter pFilter) 
		throws DataAccessError;

	/**
	 * PropClient
	 * 
	 * @param filter
	 * @return
	 */
	public List<PropRow> findProfileProps(PropFilter filter)
			throws DataAccessError;
	
	/**
	 * PropClient
	 * 
	 * @param prop
	 */
	public void insertProp(PropKapsel prop)
			throws DataAccessError;
	
	/**
	 * 
	 * @param prop
	 * @return
	 * @throws DataAccessError
	 */
	public int updateProp(PropKapsel prop)
			throws DataAccessError;
	
	/**
	 * updateProfileProp
	 * 
	 * @param value
	 * @return
	 */
	public int updateProfileProp(PropRow value)
			throws DataAccessError;
	
	/**
	 * 
	 * @param pValue
	 * @return
	 * @throws DataAccessError
	 */
	public Long insertProfileProp(PropRow pValue)
			throws DataAccessError;
	/**
	 * 
	 * @param filter
	 * @return
	 * @throws DataAccessError
	 */
	public int deleteProps(PropFilter filter)
			throws DataAccessError;
}
