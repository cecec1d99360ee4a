/*
 * Loads and writes layout data through named mapped statements. Most methods hand their filter or
 * layout to a single statement and return the result unchanged. mapEntryCols indexes the
 * entry-column views by profile id. findLayoutTable combines a list statement and a count
 * statement into a filtered table.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.error.DataAccessError;
import chain.modules.unicat.dao.LayoutDao;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Layout;
import chain.modules.unicat.kaps.LayoutFilter;
import chain.modules.unicat.kaps.LayoutKapsel;
import chain.modules.unicat.kaps.LayoutRow;
import chain.modules.unicat.kaps.PropLayout;
import chain.modules.unicat.mod.dao.UnicatDaoSqlMap;

import inc.chaos.data.table.FilteredList;
import inc.chaos.database.dao.DataAccess;
import inc.chaos.error.DaoEx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutDaoSqlMap extends UnicatDaoSqlMap implements LayoutDao {

    public LayoutDaoSqlMap() {
        super();
    }


    public LayoutDaoSqlMap(final DataAccess dataAccess) {
        super(dataAccess);
    }

    /**
     * Uses the same statement as findEntryCols and keys each view by its key's profile id; when
     * two views share a profile id, the later one replaces the earlier. The resulting map has the
     * shape that EntryDaoSqlMap.mapTableValues looks up by PROFILE_ID.
     */
    public Map<Long,EntryView> mapEntryCols(final LayoutFilter filter) throws DataAccessError {
        List<EntryView> views = find("Layout.findEntryCols",filter);
        Map<Long,EntryView> map = new HashMap<Long,EntryView>(views.size());
        for (EntryView view : views) {
            map.put(view.getKey().getProfileId(),view);
        }
        return map;
    }

    public List<EntryView> findEntryLayouts(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findEntryLayout",filter);
    }

    public List<EntryView> findEntryCols(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findEntryCols",filter);
    }

    public EntryView loadEntryLayout(final LayoutFilter filter) throws DataAccessError {
        // The cast throws ClassCastException if the statement returns something other than an
        // EntryView; a null result passes through.
        return (EntryView) load("Layout.loadEntryLayout",filter);
    }


    public List<LayoutKapsel> findLayoutList(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findLayoutList",filter);
    }

    public List<LayoutRow> findLayouts(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findLayouts",filter);
    }

    /**
     * Leaves paging and counting to findTable, given the list and count statement names. A DaoEx
     * is wrapped under the name Layout.findLayoutTable rather than under either statement's name.
     */
    public FilteredList<LayoutRow,LayoutFilter> findLayoutTable(final LayoutFilter filter) throws DataAccessError {
        try {
            return findTable(filter,"Layout.findLayouts","Layout.countLayouts",LayoutRow.class);
        } catch (DaoEx daoEx) {
            throw wrapException(daoEx, "Layout.findLayoutTable", filter);
        }
    }

    public Layout loadLayout(final LayoutFilter filter) throws DataAccessError {
        return (Layout) load("Layout.loadLayout",filter);
    }

    public List<Layout> loadLayoutList(LayoutFilter filter) throws DataAccessError {
        // Unlike loadLayout, returns every matching layout from the full-layout statement.
        return find("Layout.loadLayoutsFull",filter);
    }

    public List<PropLayout> findPropLayouts(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findPropLayouts",filter);
    }

    public List<PropLayout> findPropLayoutsFull(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findPropLayoutsFull",filter);
    }

    public List<PropLayout> findPropLayoutsEmpty(final LayoutFilter filter) throws DataAccessError {
        return find("Layout.findPropLayoutsEmpty",filter);
    }


    /**
     * Returns whatever insert yields for the statement.
     */
    public Object insertLayout(LayoutKapsel layout) throws DataAccessError {
        return insert("Layout.insertLayout",layout);
    }

    public int updateLayout(LayoutKapsel layout) throws DataAccessError {
        return update("Layout.updateLayout",layout);
    }

    /**
     * The filter, not a single key, selects which prop layouts the delete statement removes.
     */
    public int deletePropLayouts(LayoutFilter filter) throws DataAccessError {
        return delete("Layout.deletePropLayouts",filter);
    }

    public void insertPropLayout(final PropLayout layout) throws DataAccessError {
        insert("Layout.insertPropLayout",layout);
    }

}
