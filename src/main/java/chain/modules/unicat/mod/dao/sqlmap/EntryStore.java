/*
 * Parameter object for the entry insert and update statements, holding the entry key, change and
 * owner data, and the list of PROP_ name and value pairs. getPropsVal and getPropsCol hand out the
 * same list instance, so an addition made through either getter is seen by both. toString renders
 * an XML-like element with the key, the deprecated fields and the owner, and toXML appends that
 * same text.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;
import chain.modules.unicat.kaps.BaseUniKapsel;
import chain.modules.unicat.kaps.EntryKey;

import java.util.ArrayList;
import java.util.List;

public class EntryStore extends BaseUniKapsel {

    private EntryKey key;

    private ChainChange change;
    private ChainOwner owner;

    /**
     * Starts as an empty list, so callers can add to it without calling a setter first; setProps
     * replaces the instance that both getters return.
     */
    private List<PropStore> props = new ArrayList<PropStore>();

    @Deprecated
    private String sysName;
    @Deprecated
    private long userID;
    @Deprecated
    private long creation;
    @Deprecated
    private long lastUpdate;
    @Deprecated
    private Long groupID;

    public void toXML(StringBuffer stb) {
        stb.append(toString());
    }


    /**
     * Neither props nor change is written, and owner is written without the quotes the other
     * attributes get.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<EntryStore");
        buf.append(" key=").append("'").append(key).append("'");
        buf.append(" sysName=").append("'").append(sysName).append("'");
        buf.append(" userID=").append("'").append(userID).append("'");
        buf.append(" creation=").append("'").append(creation).append("'");
        buf.append(" lastUpdate=").append("'").append(lastUpdate).append("'");
        buf.append(" groupID=").append("'").append(groupID).append("'");

        buf.append(" owner=").append(owner);
        buf.append("/>");
        return buf.toString();
    }


    public ChainChange getChange() {
        return change;
    }

    public void setChange(ChainChange change) {
        this.change = change;
    }


    public EntryKey getKey() {
        return key;
    }

    public void setKey(EntryKey key) {
        this.key = key;
    }

    public ChainOwner getOwner() {
        return owner;
    }

    public void setOwner(ChainOwner owner) {
        this.owner = owner;
    }


    /**
     * Returns the same list as getPropsCol.
     */
    public List<PropStore> getPropsVal() {
        return props;
    }

    public List<PropStore> getPropsCol() {
        return props;
    }

    public void setProps(List<PropStore> props) {
        this.props = props;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public long getCreation() {
        return creation;
    }

    public void setCreation(long creation) {
        this.creation = creation;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public Long getGroupID() {
        return groupID;
    }

    public void setGroupID(Long groupID) {
        this.groupID = groupID;
    }
}
