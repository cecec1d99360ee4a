/*
 * Reads and writes catalogue entries through named mapped statements inherited from
 * UnicatDaoSqlMap. A listing request first loads profile markers and, when needed, a
 * property-column map into the EntryFilter. It then runs the list and count statements and clears
 * both again, so the filter keeps no per-query state afterwards. The value-mapping methods fill
 * EntryView objects from raw row maps keyed by column name, using each PropLayout's system name as
 * the key. Writes go through an EntryStore that holds the key, change, owner and only the PROP_
 * values of a row.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;
import chain.data.DataTable;
import chain.error.DataAccessError;
import chain.modules.unicat.dao.EntryDao;
import chain.modules.unicat.data.EntryValue;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Entry;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.EntryRow;
import chain.modules.unicat.mod.dao.UnicatDaoSqlMap;
import chain.modules.unicat.para.EntryViewFilter;

import inc.chaos.data.table.FilteredList;
import inc.chaos.database.dao.DataAccess;
import inc.chaos.database.dao.DataReader;
import inc.chaos.error.DaoEx;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntryDaoSqlMap extends UnicatDaoSqlMap implements EntryDao {

    private static final Logger log = LoggerFactory.getLogger(EntryDaoSqlMap.class);

    public EntryDaoSqlMap() {}

    public EntryDaoSqlMap(final DataAccess dataAccess) {
        super(dataAccess);
    }

    /**
     * Returns an empty list, without running the list statement, when no profile markers are
     * found. With page size 0 every matching row is loaded and maxSize is left unchanged.
     * Otherwise only the requested page is loaded and a separate count sets maxSize: firstResult
     * 20 and pageSize 10 load up to ten rows from offset 20, while maxSize gets the full match
     * count.
     */
    public List<EntryRow> findEntries(final EntryFilter filter) throws DataAccessError {
        try{

            // The sort property is turned into a column name before any statement sees the filter;
            // an unusable property becomes null.
            filter.setSortCol(convertPropToCol(filter.getSort()));

            if (log.isDebugEnabled()) log.debug("Loading EntryTable with "+filter);

            // Markers are loaded with the same filter, and each one then points back to it.
            initProfileMarkers(filter);
            if (filter.getProfiles().isEmpty()) {
                return new ArrayList<EntryRow>();
            }

            initColMap(filter);

            List<EntryRow> list;
            if(filter.getPageSize()==0){
                list = find("Entry.findEntires",filter);
            } else {
                list = find("Entry.findEntires",filter,filter.getFirstResult(),filter.getPageSize());
                try{
                    // Count errors are wrapped with the count statement's name, so they can be
                    // told apart from list errors.
                    int count = loadInt("Entry.countEntires",filter);
                    filter.setMaxSize(count);
                } catch (DaoEx daoEx) {
                    throw wrapException(daoEx,"Entry.countEntires",filter);
                }
            }

            return list;
        } finally {
            // Runs on success, on the early empty return and on failure, so a reused filter never
            // keeps markers or a column map from an earlier call.
            filter.setProfiles(null);
            filter.setPropColMap(null);
        }
    }

    private void initProfileMarkers(final EntryFilter filter) throws DataAccessError {
        List<ProfileMarker> markers = find("Entry.findMarkers",filter);
        if (log.isDebugEnabled()) log.debug("Found "+markers.size()+" profileMarkers");
        for (ProfileMarker marker : markers) {
            marker.setFilter(filter);
        }
        filter.setProfiles(markers);
    }

    /**
     * Decides whether the list statement gets a property-column map. With a keyword and no
     * explicit where-property ids, the ids of all used properties are loaded first, so the keyword
     * is matched across every property column. With no keyword and no select-property ids, no map
     * is built and propColMap stays null.
     */
    private void initColMap(EntryFilter filter) throws DataAccessError {
        if (filter.getSearchKeyWord()!=null) {
            if (filter.getWherePropIDs()==null) {
                if (log.isDebugEnabled()) log.debug("Building Map for search over ALL PropCols with KeyWord = "+filter.getSearchKeyWord());
                filter.setWherePropIDs(find("Entry.findUsedPropIds",filter));
            }
        } else if (filter.getSearchKeyWord()==null && filter.getSelectPropIDs()==null) {
            if (log.isDebugEnabled()) log.debug("Skipping Map cause no additional propCols or keyword found");
            return;
        }

        // The map is keyed by the "key" property of each row the statement returns.
        Map map = map("Entry.mapPropCols",filter,"key");
        filter.setPropColMap(map);
    }

    /**
     * Wraps the rows with the filter, which after findEntries holds the sort column and, for paged
     * queries, maxSize.
     */
    public FilteredList<EntryRow, EntryFilter> findEntryTable(final EntryFilter filter) throws DataAccessError {
        List<EntryRow> entries = findEntries(filter);
        return new DataTable<>(entries,filter);
    }

    /**
     * Runs one statement over all given views and builds a new EntryView for each result row. The
     * row's PROFILE_ID picks the template view from the map, which is keyed by profile id. The
     * template's PropLayouts decide which columns are copied and in what order: layouts with
     * sysNames TITLE and PRICE give a view with two values, read from columns TITLE and PRICE.
     */
    public List<EntryView> mapTableValues(final Map<Long,EntryView> views, EntryViewFilter filter) throws DataAccessError {
        DataAccess da = getDataAccess();
        try {
            final List<EntryView> result = new ArrayList<EntryView>();

            // The views and the filter travel together in one parameter map, under the names
            // entryViews and filter.
            List para = new ArrayList(views.values());
            Map<String,Object> paraMap = new HashMap<String,Object>(2);
            paraMap.put("entryViews",para);
            paraMap.put("filter",filter);

            da.select("Entry.mapTableValues",paraMap, new DataReader.RowListener(){
                public void onResultRow(final Object row,final int resultCount) {
                    Map<String,Object> valueMap = (Map<String, Object>) row;
                    EntryView profView = views.get(valueMap.get("PROFILE_ID"));
                    Object idRef = valueMap.get("ID");
                    Long id;
                    // The ID column may arrive as a BigInteger or as a Long, so both forms are
                    // turned into a Long.
                    if (idRef instanceof BigInteger) {
                        id = ((BigInteger)idRef).longValue();
                    } else {
                        id = (Long) idRef;
                    }
                    EntryView view = new EntryView(new EntryKey(profView.getKey().getProfileId(),id));
                    for (EntryValue profValue : profView.getValues()) {
                        EntryValue value = new EntryValue();
                        value.setPropLayout(profValue.getPropLayout());
                        value.setValue(valueMap.get(profValue.getPropLayout().getSysName()));
                        view.getValues().add(value);
                    }
                    result.add(view);
                }
            });
            return result;
        } catch (DaoEx daoEx) {
            throw super.wrapException(daoEx, "Entry.mapTableValues", views);
        }
    }

    /**
     * Fills and returns the instance from view.clone(), while the given view only serves as the
     * statement parameter.
     */
    public EntryView mapViewValues(final EntryView view) throws DataAccessError {
        DataAccess da = getDataAccess();
        try {
            EntryViewRowListener rowHandler = new EntryViewRowListener(view.clone());
            da.select("Entry.mapViewValues",view, rowHandler);
            return rowHandler.entry;
        } catch (DaoEx daoEx) {
            throw super.wrapException(daoEx, "Entry.mapViewValues", view);
        }
    }

    /**
     * Copies column values from each result row into the wrapped view's values, looking each one
     * up by its PropLayout system name; a column missing from the row sets that value to null. If
     * several rows arrive, each one overwrites the values set by the one before.
     */
    static class EntryViewRowListener implements DataReader.RowListener {

        private final EntryView entry;

        EntryViewRowListener(EntryView entry) {
            this.entry = entry;
        }

        public void onResultRow(final Object row,final int resultCount) {
            log.info("OnResultRow resultCount = "+resultCount);
            Map<String,Object> valueMap = (Map<String,Object>) row;
            for (EntryValue value : entry.getValues()) {
                value.setValue(valueMap.get(value.getPropLayout().getSysName()));
            }
        }
    }


    /**
     * Returns null when the statement finds no row. Otherwise every column of the row map is
     * copied into a new Entry, whose key comes from the filter, not from the row.
     */
    public Entry loadEntry(EntryFilter filter) throws DataAccessError {
        Map<String,Object> map = (Map<String,Object>) load("Entry.mapEntry",filter);
        if (map == null) return null;
        Entry entry = new Entry();
        entry.setKey(filter.getKey());
        entry.getValueMap().putAll(map);
        return entry;
    }

    /**
     * Maps a sort property to a column: "name" gives "sysName", "profile" gives "profileName", and
     * any other name made only of letters, digits and underscores gets a PROP_ prefix, so "42"
     * becomes "PROP_42". Anything else, such as "42 desc", is logged and yields null.
     */
    protected String convertPropToCol(String prop) throws DataAccessError {
        if (prop==null) return null;
        if ("name".equals(prop)) return "sysName";
        if ("profile".equals(prop)) return "profileName";
        if (!prop.matches("[A-Za-z0-9_]+")) {
            if (log.isDebugEnabled()) log.debug("Ignoring sort property "+prop);
            return null;
        }
        return "PROP_"+prop;
    }

    public int deleteEntries(final EntryFilter filter) throws DataAccessError {
        return update("Entry.deleteEntry",filter);
    }

    public int updateEntry(final EntryRow entry) throws DataAccessError {
        EntryStore store = createEntryStore(entry);
        return update("Entry.updateEntry",store);
    }

    /**
     * The insert statement works on the EntryStore; the entry id is then read from the store's key
     * and set on the row before the row's key is returned.
     */
    public Serializable insertEntry(final EntryRow entry) throws DataAccessError {
        EntryStore store = createEntryStore(entry);
        insert("Entry.insertEntry",store);
        entry.setEntryId(store.getKey().getEntryId());
        return entry.getKey();
    }

    /**
     * Only value-map entries whose key starts with PROP_ become PropStore items, so a map with
     * PROP_5, PROP_9 and sysName gives two props. Change and owner come from the row's "change"
     * and "owner" values.
     */
    private EntryStore createEntryStore(final EntryRow entry) {
        EntryStore store = new EntryStore();
        store.setKey(entry.getKey());
        store.setChange((ChainChange)entry.get("change"));
        store.setOwner((ChainOwner)entry.get("owner"));
        for (Map.Entry<String,Object>valueEntry : entry.getValueMap().entrySet()) {
            if (!valueEntry.getKey().startsWith("PROP_")) continue;
            store.getPropsCol().add(new PropStore(valueEntry.getKey(),valueEntry.getValue()));
        }
        return store;
    }

}
