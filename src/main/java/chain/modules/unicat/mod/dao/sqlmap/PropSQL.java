/*
 * Contract for objects that supply create and delete SQL for property columns, a table name, and a
 * property with its profile and property IDs.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.modules.unicat.kaps.PropKapsel;

import java.util.Collection;

public interface PropSQL {
  
  Collection getSQLCreatePropCol();
  Collection getSQLDeletePropCol();
  public abstract String getTable(); 
  public abstract void setProp(PropKapsel prop);
  public abstract PropKapsel getProp();
  
  public abstract long getProfileId();
  public abstract long getPropId();

}
