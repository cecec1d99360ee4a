/*
 * Generates the MySQL ALTER TABLE statements that add or drop the column for one property in its
 * profile's entry table. Table, column, index and constraint names are built from the profile id
 * and the property id, and the column type follows the property's type. Both statement lists are
 * built on first request and cached until setProp assigns a property, which discards them. A
 * property must be set before either list is requested.
 */
package chain.modules.unicat.mod.dao.sqlmap;

import chain.modules.unicat.UniCatCode;
import chain.modules.unicat.kaps.PropKapsel;
import chain.modules.unicat.kaps.PropType;
import chain.modules.unicat.kaps.PropUtils;
import chain.modules.unicat.mod.dao.UnicatDaoCode;

import java.util.ArrayList;
import java.util.Collection;

public class MySqlPropSQL implements PropSQL,UniCatCode {

        private PropKapsel prop;
        private Collection<String> sqlCreate;
        private Collection<String> sqlDelete;

        /**
         * Column type suffixes, each with a leading space so it can follow the column name
         * directly.
         */
        protected static final String SQL_BIG_INT = " bigint(20)";
        protected static final String SQL_UPLOAD_ID = " varchar(255)";
        protected static final String SQL_DIGIT = " double";
        protected static final String SQL_VARCHAR = " varchar(255)";
        protected static final String SQL_LONGTEXT = " longtext";
        protected static final String SQL_BOOL = " tinyint(1) default 0";
        protected static final String SQL_LANG = " varchar(2)";
        protected static final String SQL_LOCALE = " varchar(5)";

        public MySqlPropSQL() {

        }

        public MySqlPropSQL(final PropKapsel prop) {
            this.prop = prop;
        }

        public PropKapsel getProp() {
            return prop;
        }

        /**
         * Returns the cached list, building it on the first call for the current property.
         */
        public Collection getSQLCreatePropCol() {
            if (sqlCreate==null) initSQLCreate();
            return sqlCreate;
        }

        public Collection getSQLDeletePropCol() {
            if (sqlDelete==null) initSQLDelete();
            return sqlDelete;
        }

        public void setProp(final PropKapsel prop) {
            this.prop = prop;
            sqlCreate=null;
            sqlDelete=null;
        }

        public long getProfileId() {
            return prop.getProfileId();
        }

        public long getPropId() {
            return prop.getPropId();
        }

        /**
         * Unlike addTableName, gives only the profile id, for example "7" rather than "unicat_7".
         */
        public String getTable() {
            return prop.getProfileId() + "";
        }

        /**
         * Adds one ADD COLUMN statement, plus an index and a foreign key for binary types. For
         * profile 7 and property 3 of type DIGIT the list holds "ALTER TABLE unicat_7 ADD COLUMN
         * PROP_3 double". Time-coded and NUMBER properties get a bigint column, and types that
         * match no branch fall back to varchar(255).
         */
        protected void initSQLCreate() {
            sqlCreate = new ArrayList<String>();

            StringBuffer stb = new StringBuffer("ALTER TABLE ");

            addTableName(stb);

            stb.append(" ADD COLUMN ");
            addColName(stb);
            PropType propType = prop.getType();
            // The time check uses the numeric type id, while the other checks use the PropType.
            if ((prop.getTypeID()==PROP_TIME) || (prop.getType()==PropType.NUMBER)) {
                    stb.append(SQL_BIG_INT);
                    stb.append(";");
                    sqlCreate.add(stb.toString());
            } else {
                if (propType == PropType.DIGIT) {
                    stb.append(SQL_DIGIT);
                    sqlCreate.add(stb.toString());
                    stb.append(";");
                } else if (propType == PropType.BOOL) {
                    stb.append(SQL_BOOL);
                    sqlCreate.add(stb.toString());
                    stb.append(";");
                } else if (propType == PropType.LANGUAGE) {
                    stb.append(SQL_LANG);
                    sqlCreate.add(stb.toString());
                    stb.append(";");
                } else if (propType == PropType.LOCALE) {
                    stb.append(SQL_LOCALE);
                    sqlCreate.add(stb.toString());
                    stb.append(";");
                } else if (propType == PropType.TEXT) {
                    stb.append(SQL_LONGTEXT);
                    sqlCreate.add(stb.toString());
                    stb.append(";");
                } else if (propType.getBinary()) {
                    stb.append(SQL_UPLOAD_ID);
                    sqlCreate.add(stb.toString());
                    sqlCreate.add(initSQLIndex());
                    sqlCreate.add(initSQLForeignKey(UnicatDaoCode.TABLE_NAME_FILES, "ID", null));
                    stb.append(";");
                } else {
                    stb.append(SQL_VARCHAR);
                    sqlCreate.add(stb.toString());
                    stb.append(";");
                }

            }

        }

        protected void initSQLDelete() {
            sqlDelete = new ArrayList<String>();

            // For upload types the foreign key is dropped first and its index next, since MySQL
            // refuses to drop an index that a foreign key still needs. The column is dropped last.
            if (PropUtils.isUpload(prop.getTypeID())) {
                sqlDelete.add(initSQLDropForeign());
                sqlDelete.add(initSQLDropIndex());
            }

            StringBuffer stb = new StringBuffer("ALTER TABLE ");
            addTableName(stb);
            stb.append(" DROP COLUMN ");
            addColName(stb);
            stb.append(";");
            sqlDelete.add(stb.toString());

        }

        private String initSQLIndex() {
            StringBuffer stb = new StringBuffer("ALTER TABLE ");
            addTableName(stb);
            stb.append(" ADD KEY ");
            addIndexName(stb);
            stb.append(" (");
            addColName(stb);
            stb.append(");");
            return stb.toString();
        }

        /**
         * When cascade is not null it is appended verbatim after the reference; the only caller
         * passes null.
         */
        private String initSQLForeignKey(final String tableName, final String colName, final String cascade) {
            StringBuffer stb = new StringBuffer("ALTER TABLE ");
            addTableName(stb);
            stb.append(" ADD CONSTRAINT ");
            addForeignName(stb);
            stb.append(" FOREIGN KEY (");
            addColName(stb);
            stb.append(") REFERENCES ");
            stb.append(tableName);
            stb.append(" (");
            stb.append(colName);
            stb.append(") ");
            if (cascade!=null) stb.append(cascade);
            return stb.toString();
        }

        private String initSQLDropIndex() {
            StringBuffer stb = new StringBuffer("ALTER TABLE ");
            addTableName(stb);
            stb.append(" DROP KEY ");
            addIndexName(stb);
            return stb.toString();
        }

        private String initSQLDropForeign() {
            StringBuffer stb = new StringBuffer("ALTER TABLE ");
            addTableName(stb);
            stb.append(" DROP FOREIGN KEY ");
            addForeignName(stb);
            return stb.toString();
        }




        /**
         * Gives unicat_ followed by the profile id, for example unicat_7.
         */
        private void addTableName(final StringBuffer stb) {
            stb.append("unicat_");
            stb.append(prop.getProfileId());
        }

        private void addColName(final StringBuffer stb) {
            stb.append("PROP_");
            stb.append(prop.getPropId());
        }

        private void addIndexName(final StringBuffer stb) {
            stb.append("key_prop_");
            stb.append(prop.getPropId());
        }

        /**
         * For profile 7 and property 3 this gives unicat_7_fk_prop_3, and the same name is used
         * both to add and to drop the constraint.
         */
        private void addForeignName(final StringBuffer stb) {
            stb.append("unicat_");
            stb.append(prop.getProfileId());
            stb.append("_fk_prop_");
            stb.append(prop.getPropId());
        }



}
