/*
 * Property bean that adds a value and a column name to PropKapsel, carrying one property value
 * into mapped statements. The deprecated ID accessors forward to the inherited getPropId and
 * setPropId.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.modules.unicat.kaps.PropKapsel;

public class PropStore extends PropKapsel {
  
  private Object value;
  private String propCol;
  
  // Constructors --------------------------------------------------------------

  public PropStore() {
  }
  
  public PropStore(long propID) {
    super(propID);
  }
  
  public PropStore(long propID, Object value) {
    super(propID);
    this.value = value;
  }

  /**
   * Sets only the column and the value; the property ID keeps whatever the no-argument superclass
   * constructor leaves.
   */
  public PropStore(String propCol, Object value) {
    this.value = value;
    this.propCol=propCol;
  }

  // Properties ----------------------------------------------------------------
  
  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /**
   * @return Returns the propCol.
   */
  public String getPropCol() {
    return propCol;
  }
  /**
   * @param propCol The propCol to set.
   */
  public void setPropCol(String propCol) {
    this.propCol = propCol;
  }

  /** @deprecated Use "getPropId()". */
  @Deprecated
  public Long getPropID() {
    return super.getPropId();
  }

  /** @deprecated Use "setPropId(Long)". */
  @Deprecated
  public void setPropID(Long propId) {
    super.setPropId(propId);
  }

}
