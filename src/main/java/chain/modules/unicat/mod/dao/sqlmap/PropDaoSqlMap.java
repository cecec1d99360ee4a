/*
 * Property data access covering property rows, their info rows, per-profile property rows and
 * property types, each read or written through a named mapped statement. Sorting queries first
 * turn the filter's sort property into a column with convertPropToCol, which changes the filter
 * passed in. Property writes hit the property row and then its info row. Whether the info row is
 * inserted or updated depends on whether an info ID is present.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.error.DataAccessError;
import chain.modules.unicat.dao.PropDao;
import chain.modules.unicat.kaps.Prop;
import chain.modules.unicat.kaps.PropFilter;
import chain.modules.unicat.kaps.PropInfoKapsel;
import chain.modules.unicat.kaps.PropKapsel;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;
import chain.modules.unicat.mod.dao.UnicatDaoSqlMap;

import inc.chaos.data.table.FilteredList;
import inc.chaos.database.dao.DataAccess;
import inc.chaos.error.DaoEx;

import java.util.List;

/**
 * DAO methods for properties
 */
public class PropDaoSqlMap extends UnicatDaoSqlMap implements PropDao {

  
// Constructors --------------------------------------------------------------
  
  public PropDaoSqlMap() {
  }
  
  public PropDaoSqlMap(DataAccess dataAccess) {
    super(dataAccess);
  }

  /**
   * find props by dao table filter
   */
  @Override
  public FilteredList<PropRow, PropFilter> findPropTable(PropFilter filter) throws DataAccessError {
    filter.setSortCol(convertPropToCol(filter.getSort()));
    try {
      // Fetches one page of PropRow results with Prop.findProps and the total with
      // Prop.countProps; a DaoEx is passed to wrapException with the filter, and the result is
      // thrown.
      return this.findTable(filter, "Prop.findProps", "Prop.countProps", PropRow.class);
    }
    catch(DaoEx e) {
      throw wrapException(e, "Prop.findProps/Prop.countProps", filter);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<PropRow> findProps(PropFilter pager) throws DataAccessError {
    pager.setSortCol(convertPropToCol(pager.getSort()));
    return find("Prop.findProps", pager);
  }
  
  @Override
  public List<PropKapsel> findPropList(PropFilter filter) throws DataAccessError {
    filter.setSortCol(convertPropToCol(filter.getSort()));
    return find("Prop.findPropList", filter);
  }
  
  @Override
  public Prop loadProp(PropFilter filter) throws DataAccessError {
    return (Prop) load("Prop.loadProp", filter);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<PropRow> findProfileProps(PropFilter pager) throws DataAccessError {
    pager.setSortCol(convertPropToCol(pager.getSort()));
    return find("Prop.findProfileProps", pager);
  }
  
  @Override
  public PropRow loadProfileProp(PropFilter filter) throws DataAccessError { 
    // Reuses the profile-property list statement as a single-row load and, unlike
    // findProfileProps, leaves the sort column untouched.
    return (PropRow) load("Prop.findProfileProps", filter);
  }

// Update methods ------------------------------------------------------------
  
  @Override
  public void insertProp(PropKapsel prop) throws DataAccessError {
    insert("Prop.createProp", prop);
    // The info row taken from the property is always inserted after the property row.
    createInfo(prop.getPropInfo());
  }
  
  @Override
  public int updateProp(PropKapsel prop) throws DataAccessError {
    int count = update("Prop.saveProp", prop);
    // A null info ID means the property has no info row yet, so one is created instead of saved;
    // the returned count covers only the property row.
    if(prop.getInfoId() == null) {
      createInfo(prop.getPropInfo());
    }
    else {
      saveInfo(prop.getPropInfo());
    }
    return count;
  }
  
  @Override
  public int deleteProps(PropFilter filter) throws DataAccessError {
    return delete("Prop.deleteProps", filter);
  }
  
  private void createInfo(PropInfoKapsel info) throws DataAccessError {
    insert("Prop.createInfo", info);
  }

  private void saveInfo(PropInfoKapsel info) throws DataAccessError {
    insert("Prop.saveInfo", info);
  }
  
  // Profile Property Methods --------------------------------------------------
  
  @Override
  public int updateProfileProp(PropRow prop) throws DataAccessError {
    return update("Prop.updateProfileProp", prop);
  }
  
  @Override
  public Long insertProfileProp(PropRow prop) throws DataAccessError {
    insert("Prop.insertProfileProp", prop);
    // Returns the profile-property ID read from the row after the insert statement has run.
    return prop.getProfilePropId();
  }
  
  // PropType Methods ----------------------------------------------------------
  
  public List<PropType> findPropTypes(PropFilter filter) throws DataAccessError {
    return find("Prop.findPropTypes", filter);
  }
  
  public PropType loadPropType(PropFilter filter) throws DataAccessError {
    try {
      // The type ID is read as an int and turned into an enum constant by PropType.valueOfTypeId;
      // a DaoEx from the query is wrapped together with the filter.
      int typeId = loadInt("Prop.loadPropTypeId", filter);
      return PropType.valueOfTypeId(typeId);
    }
    catch(DaoEx daoEx) {
      throw wrapException(daoEx, "Prop.loadPropType", filter);
    }
  }
  
  @Override
  public String convertPropToCol(String prop) {
    // Sort names map to columns, for example "group" to "group_name" and "pos" to "POSITION"; null
    // or unknown names return null, which clears the sort column.
    if("name".equals(prop))
      return "name";
    if("shortName".equals(prop))
      return "short_name";
    if("desc".equals(prop))
      return "description";
    if("group".equals(prop))
      return "group_name";
    if("user".equals(prop))
      return "user_name";
    if("type".equals(prop))
      return "TYPE_SHORT";
    if("pos".equals(prop))
      return "POSITION";
    return null;
  }
  
}
