/*
 * Parameter bean for profile property queries that builds SQL fragments from an EntryFilter and
 * the profile ID. getCols and getWhereCols each build their string once and cache it in a field.
 * The filter must therefore be set before the first call, and later changes to the filter are
 * ignored once a string is cached. Both methods look up a PropMarker per property ID for this
 * profile.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.PropMarker;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class ProfileMarker implements Serializable {

  private long id;
  private String cols;
  private String where;
  private EntryFilter filter;
  
  public ProfileMarker() {
  }

  public ProfileMarker(long id, String cols) {
    this.id = id;
    this.cols = cols;
  }
  
  public long getId() {
    return id;
  }

  public void setId(long profileID) {
    this.id = profileID;
  }

  public String getCols() {
    // For property IDs 3 and 7 with markers this gives ", PROP_3, PROP_7", with a comma and space
    // before each entry; where no marker exists for the profile, "null " is written ahead of the
    // column name.
    if(cols==null && filter!=null && filter.getSelectPropIDs()!=null) {
      StringBuffer stb = new StringBuffer();
      Iterator iter = filter.getSelectPropIDs().iterator();
      while (iter.hasNext()) {
        Object propID = iter.next();
        stb.append(", ");
        PropMarker prop = filter.getPropMarker(this.id, propID);
        if(prop==null) {
          stb.append("null ");
        }
        stb.append("PROP_");
        stb.append(propID);
      }
      cols=stb.toString();
    }
    return cols;
  }
  
  public String getWhereCols() {
    if(this.where==null && filter!=null && filter.getWherePropIDs()!=null) {
      StringBuffer stb = new StringBuffer();
      // Only properties with a marker add a clause, each starting with "or "; an empty ID list
      // leaves where null, so it is checked again on the next call.
      if(!filter.getWherePropIDs().isEmpty()) {
        Iterator iter = filter.getWherePropIDs().iterator();
        while (iter.hasNext()) {
          Object propID = iter.next();
          PropMarker prop = filter.getPropMarker(this.id, propID);
          if(prop!=null) {
            stb.append("or ");
            stb.append("PROP_");
            stb.append(propID);
            stb.append(" like '");
            // backslashes and quotes are doubled so the keyword stays inside the SQL literal
            stb.append(String.valueOf(filter.getSearchKeyWord()).replace("\\", "\\\\").replace("'", "''"));
            stb.append("' ");
          }
        }
        this.where=stb.toString();
      }
    }
    return this.where;
  }

  @SuppressWarnings("unchecked")
  public Collection getWhereProps() {
    // Throws NullPointerException when no filter has been set, as does getPropIDs.
    return filter.getPropIDs();
  }
  
  public void setCols(String props) {
    this.cols = props;
  }

  public EntryFilter getFilter() {
    return filter;
  }

  public void setFilter(EntryFilter filter) {
    this.filter = filter;
  }

  @SuppressWarnings("unchecked")
  public Collection getPropIDs() {
    return filter.getPropIDs();
  }
}
