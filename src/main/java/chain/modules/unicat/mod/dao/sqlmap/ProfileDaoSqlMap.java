/*
 * Profile data access built on the UnicatDaoSqlMap helpers: each method hands a filter or bean to
 * a named mapped statement through load, find, insert, update or delete. List and table queries
 * first translate the filter's sort property into a column name with convertPropToCol. Each
 * profile write runs two statements, the profile row first and then its info row. saveProfile with
 * group IDs saves the profile, then replaces its group links inside a named batch.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.error.DataAccessError;
import chain.modules.unicat.dao.ProfileDao;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.ProfileInfoKapsel;
import chain.modules.unicat.kaps.ProfileKapsel;
import chain.modules.unicat.mod.dao.UnicatDaoSqlMap;

import inc.chaos.data.table.FilteredList;
import inc.chaos.database.dao.DataAccess;
import inc.chaos.error.DaoEx;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfileDaoSqlMap extends UnicatDaoSqlMap implements ProfileDao {

  @SuppressWarnings("unused")
  private static final Logger log = LoggerFactory.getLogger(ProfileDaoSqlMap.class);
  
  // Constructors --------------------------------------------------------------
  
  public ProfileDaoSqlMap() {
  }

  /**
   * delegate constructor
   * @param dataAccess the DataAccess 
   */
  public ProfileDaoSqlMap(DataAccess dataAccess) {
    super(dataAccess);
  }

  @Override
  public Profile loadProfile(ProfileFilter filter) throws DataAccessError {
    return (Profile) load("Profile.loadProfile", filter);
  }

  @Override
  public List<Profile> findProfileList(ProfileFilter filter) throws DataAccessError {
    // Rewrites the sort column on the caller's filter in place, so the filter passed in is
    // changed; an unrecognised sort gives a null column.
    filter.setSortCol(convertPropToCol(filter.getSort()));
    return find("Profile.findProfileList", filter);
  }

  @Deprecated
  public Profile getProfile(String lang, long id) throws DataAccessError {
    ProfileFilter prof = new ProfileFilter(lang);
    prof.setProfileID(Long.valueOf(id));
    // Reuses the Profile.findProfiles statement as a single-row load, keyed by language and
    // profile ID.
    return (Profile) load("Profile.findProfiles", prof);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public Collection getProfiles(String lang) throws DataAccessError {
    return find("Profile.profByLang", lang);
  }
  
  public Collection<String> getProfileGroups(long profileID) throws DataAccessError {
    return find("Profile.groupIDsAttached", Long.valueOf(profileID));
  }
  
  @SuppressWarnings("unchecked")
  public Collection getActiveProfiles(String lang) throws DataAccessError {
    return find("Profile.activeByLang", lang);
  }

  @Override
  public FilteredList<Profile, ProfileFilter> findProfileTable(ProfileFilter filter) throws DataAccessError {
    filter.setSortCol(convertPropToCol(filter.getSort()));
    try {
      // Runs the find statement for the page rows and the count statement for the total, mapping
      // rows to Profile; a DaoEx from either is passed to wrapException together with the filter,
      // and the result is thrown.
      return this.findTable(filter, "Profile.findProfiles", "Profile.countProfiles", Profile.class);
    }
    catch (DaoEx e) {
      throw wrapException(e, "Prop.findProfiles/Prop.countProfiles", filter);
    }
  }

  @Override
  public List<Profile> findProfiles(ProfileFilter pager) throws DataAccessError {
    pager.setSortCol(convertPropToCol(pager.getSort()));
    return this.find("Profile.findProfiles", pager);
  }

  
  @Override
  public String convertPropToCol(String prop) {
    // Maps sortable property names to columns: "shortName" becomes "short_name" and "desc" becomes
    // "description"; null or any other name returns null.
    if("name".equals(prop))
      return "name";
    if("shortName".equals(prop))
      return "short_name";
    if("desc".equals(prop))
      return "description";
    if("status".equals(prop))
      return "STATUS";
    return null;
  }
  
  @Override
  public <P extends Profile> P  insertProfile(P profile) throws DataAccessError {
    // The profile row is inserted before its info row; the same object goes to both statements and
    // is returned.
    insert("Profile.insertProfile", profile);
    insert("Profile.insertProfileInfo", profile);
    return profile;
  }
  
  @Override
  public int updateProfile(Profile profile) throws DataAccessError {
    // Only the profile row count is returned; the info update's count is discarded.
    int count = update("Profile.updateProfile", profile);
    update("Profile.updateProfileInfo", profile);
    return count;
  }
  
  @Override
  public int deleteProfiles(ProfileFilter filter) throws DataAccessError {
    return delete("Profile.deleteProfiles", filter);
  }

// Migration
  
  @Deprecated
  public void createProfile(ProfileKapsel profile) throws DataAccessError {
    throw new UnsupportedOperationException("ProfileDaoSqlMap.createProfile: MIG#09");
  }

  public void createInfo(ProfileInfoKapsel info) throws DataAccessError {
    insert("Profile.createInfo", info);
  }
  
  @SuppressWarnings("unchecked")
  public Collection  getProfileIDsByProp(long propID) throws DataAccessError {
    return find("Profile.profileIDsByProp", Long.valueOf(propID));
  }

  public void saveProfile(ProfileKapsel profile) throws DataAccessError {
    update("Profile.saveKaps", profile);
    // An info ID of 0 means no info row exists yet, so one is inserted; otherwise the existing
    // info row is updated.
    if(profile.getInfoID() == 0) {
      createInfo(profile.getProfileInfo());
    } else {
      saveInfo(profile.getProfileInfo());
    }
    
  }

  @SuppressWarnings("unchecked")
  public void saveProfile(ProfileKapsel profile, Collection groupIDs) throws DataAccessError {
    // The profile and its info are saved before the batch starts, so they are not part of it.
    saveProfile(profile);

    ProfileFilter filter = new ProfileFilter();
    filter.setProfileID(profile.getID());

    // Existing group links for the profile are deleted, then one attach row is inserted per group
    // ID, all between startBatch and executeBatch under the name "saveProfile"; a null collection
    // only removes the links.
    startBatch("saveProfile");

    delete("Profile.removeGroup", filter);
    if(groupIDs!=null) {
      Iterator iter = groupIDs.iterator();
      while (iter.hasNext()) {
        // Each element must be a String holding a decimal long, otherwise the cast throws
        // ClassCastException or Long.valueOf throws NumberFormatException; the one filter is
        // reused, and only its group ID changes per insert.
        Object groupID = (String) iter.next();
        filter.setGroupID(Long.valueOf(groupID.toString()));
        insert("Profile.attachGroup", filter);
      }
    }
    executeBatch("saveProfile");
  }
  
  public void saveInfo(ProfileInfoKapsel info) throws DataAccessError {
    update("Profile.saveInfo", info);
  }

}
