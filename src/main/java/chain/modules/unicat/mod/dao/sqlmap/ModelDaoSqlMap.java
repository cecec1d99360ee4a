/*
 * Changes the database schema for profiles and their properties. Entry models are created and
 * dropped through named mapped statements. Property columns are added or removed by running the
 * native statements that a PropSQL produces for the given property.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.error.DataAccessError;
import chain.modules.unicat.dao.ModelDao;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileKapsel;
import chain.modules.unicat.kaps.PropKapsel;
import chain.modules.unicat.mod.dao.UnicatDaoSqlMap;

import inc.chaos.database.dao.DataAccess;

import java.util.ArrayList;
import java.util.List;

public class ModelDaoSqlMap extends UnicatDaoSqlMap implements ModelDao {

    public ModelDaoSqlMap() {
        super();
    }

    public ModelDaoSqlMap(final DataAccess dataAccess) {
        super(dataAccess);
    }

    public void createEntryModel(Profile prof) throws DataAccessError {
        insert("Model.createEntryModel", prof);
    }

    public void deleteEntryModel(final long profileID) throws DataAccessError {
        delete("Model.deleteEntryModel", profileID);
    }

    @Deprecated
    public void createEntryTable(final ProfileKapsel prof) throws DataAccessError {
        insert("Model.createEntryTable", prof);
    }

    @Deprecated
    public void deleteEntryTable(final long profileID) throws DataAccessError {
        delete("Model.deleteEntryTable", profileID);
    }

    /**
     * A new generator is made for each call and pointed at the property, so no generated
     * statements carry over between calls; they are copied into a list before executeNative runs
     * them.
     */
    public void createPropColumn(final PropKapsel prop) throws DataAccessError {
        PropSQL sql = getPropSQL();
        sql.setProp(prop);
        List statements = new ArrayList(sql.getSQLCreatePropCol());
        executeNative(statements);
    }

    public void deletePropColumn(final PropKapsel prop) throws DataAccessError {
        PropSQL sql = getPropSQL();
        sql.setProp(prop);
        List statements = new ArrayList(sql.getSQLDeletePropCol());
        executeNative(statements);
    }

    /**
     * Returns a new MySqlPropSQL on every call, so column statements always use MySQL syntax.
     */
    private PropSQL getPropSQL() {
        return new MySqlPropSQL();
    }

}
