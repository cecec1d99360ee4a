package chain.modules.unicat.dao;

import chain.base.data.DataService;
import chain.error.DataAccessError;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;

import inc.chaos.data.table.FilteredList;

import java.util.List;

/**
 * Profile access on top of DataService.
 */
public interface ProfileDao 
extends DataService
{
	
	/**
	 * 
	 * @param pFilter
	 * @return
	 * @throws DataAccessError
	 */
	public Profile loadProfile(ProfileFilter pFilter) throws DataAccessError;
	
	/**
	 * ProfileClient
	 * 
	 * @param pFilter
	 * @return
	 */
	public List<Profile> findProfileList(ProfileFilter pFilter)
			throws DataAccessError;

	/**
	 *  
	 * @param pFilter
	 * @return
	 */
	public List<Profile> findProfiles(ProfileFilter pFilter)
		throws DataAccessError;
	
	/**
	 *  
	 * @param pFilter
	 * @return
	 */
	public FilteredList<Profile, ProfileFilter> findProfileTable(ProfileFilter pFilter)
		throws DataAccessError;
	
	/**
	 * 
	 * @param profile
	 * @return
	 * @throws DataAccessError
	 */
	public <P extends Profile> P insertProfile(P profile) throws DataAccessError;
	
	/**
	 * 
	 * @param profile
	 * @return
	 * @throws DataAccessError
	 */
	public int updateProfile(Profile profile)
			throws DataAccessError;
	
	/**
	 * 
	 * @param pFilter
	 * @return
	 * @throws DataAccessError
	 */
	public int deleteProfiles(ProfileFilter pFilter) throws DataAccessError;
	
}
