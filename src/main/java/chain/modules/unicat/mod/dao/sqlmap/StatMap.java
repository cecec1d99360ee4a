/*
 * Untyped HashMap of statistic values with getters for the "userID" and "propName" keys, exposed
 * as an XMLProvider. toXML with a buffer appends the map's toString, while toXML without arguments
 * returns a fixed empty element.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.data.XMLProvider;

import java.util.HashMap;

public class StatMap extends HashMap implements XMLProvider {
  private static final String CLASS_SHORT = "StatMap";
  
  @SuppressWarnings("unchecked")
  public void toXML(StringBuffer stb) {
    stb.append(super.toString());
  }
  
  // Properties ----------------------------------------------------------------
  
  public Object getUserID() {
    return super.get("userID");
  }
  
  public String getPropName() {
    // Throws ClassCastException if the stored value is not a String; a missing key gives null.
    return (String) get("propName");
  }
  
  public String getClassShort() {
    return CLASS_SHORT;
  }
  
  // Methods -------------------------------------------------------------------
  
  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return super.toString();
  }
  
  public String toXML() {
    return "<StatMap />";
  }
}
