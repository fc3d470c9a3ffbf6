/*
 * Maps SummaryRecord objects to rows of the summary_record SQLite table for greenDAO, and maps
 * rows back to objects. Properties fixes each field's ordinal and column name, and createTable
 * builds the columns in that same order. The bindValues pair writes a record into statement
 * parameters 1 to 16, and both readEntity methods read cursor columns offset+0 to offset+15, so
 * all four must keep one order. The AbstractDao base calls these hooks for inserts, updates and
 * queries. After an insert it passes the new row id to updateKeyAfterInsert, which stores it on
 * the record as its Long key.
 */
package com.zalroria.sukimapad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalroria.sukimapad.greendao.entity.SummaryRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "summary_record".
 */
public class SummaryRecordDao extends AbstractDao<SummaryRecord, Long> {

    /**
     * Table name constant; the CREATE and DROP strings below spell the name out themselves instead
     * of using this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "summary_record";

    /**
     * Properties of entity SummaryRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index in bindValues: for example, Store_name is ordinal 3, read from offset+3 and
         * bound at index 4. Id is the only key, maps to the _id column, and is a boxed Long so
         * that it can be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields typed long or int match NOT NULL columns in createTable and are read without a
         * null check; the String fields map to TEXT columns that may hold NULL.
         */
        public final static Property Communicate_id = new Property(1, long.class, "communicate_id", false, "COMMUNICATE_ID");
        public final static Property Store_id = new Property(2, int.class, "store_id", false, "STORE_ID");
        public final static Property Store_name = new Property(3, String.class, "store_name", false, "STORE_NAME");
        public final static Property In_charge_user_account = new Property(4, String.class, "in_charge_user_account", false, "IN_CHARGE_USER_ACCOUNT");
        public final static Property In_charge_user_name = new Property(5, String.class, "in_charge_user_name", false, "IN_CHARGE_USER_NAME");
        public final static Property Machine_type_name = new Property(6, String.class, "machine_type_name", false, "MACHINE_TYPE_NAME");
        public final static Property Coin_100_counter = new Property(7, int.class, "coin_100_counter", false, "COIN_100_COUNTER");
        public final static Property Coin_500_counter = new Property(8, int.class, "coin_500_counter", false, "COIN_500_COUNTER");
        public final static Property Coin_100_bag_count = new Property(9, int.class, "coin_100_bag_count", false, "COIN_100_BAG_COUNT");
        public final static Property Coin_500_bag_count = new Property(10, int.class, "coin_500_bag_count", false, "COIN_500_BAG_COUNT");
        public final static Property Coin_100_last_bag_count = new Property(11, int.class, "coin_100_last_bag_count", false, "COIN_100_LAST_BAG_COUNT");
        public final static Property Coin_500_last_bag_count = new Property(12, int.class, "coin_500_last_bag_count", false, "COIN_500_LAST_BAG_COUNT");
        public final static Property Batch_code = new Property(13, String.class, "batch_code", false, "BATCH_CODE");
        public final static Property Device_id = new Property(14, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Create_datetime = new Property(15, String.class, "create_datetime", false, "CREATE_DATETIME");
    }


    /**
     * Builds the DAO from its table config only, with no session passed to the base class.
     */
    public SummaryRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to the base class along with the config.
     */
    public SummaryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing; with false, SQLite raises an error if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order that Properties, bindValues and readEntity rely on. _id
        // is AUTOINCREMENT, so an insert that leaves the id unbound gets a fresh key. Every
        // numeric non-key column is NOT NULL, while the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"summary_record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMMUNICATE_ID\" INTEGER NOT NULL ," + // 1: communicate_id
                "\"STORE_ID\" INTEGER NOT NULL ," + // 2: store_id
                "\"STORE_NAME\" TEXT," + // 3: store_name
                "\"IN_CHARGE_USER_ACCOUNT\" TEXT," + // 4: in_charge_user_account
                "\"IN_CHARGE_USER_NAME\" TEXT," + // 5: in_charge_user_name
                "\"MACHINE_TYPE_NAME\" TEXT," + // 6: machine_type_name
                "\"COIN_100_COUNTER\" INTEGER NOT NULL ," + // 7: coin_100_counter
                "\"COIN_500_COUNTER\" INTEGER NOT NULL ," + // 8: coin_500_counter
                "\"COIN_100_BAG_COUNT\" INTEGER NOT NULL ," + // 9: coin_100_bag_count
                "\"COIN_500_BAG_COUNT\" INTEGER NOT NULL ," + // 10: coin_500_bag_count
                "\"COIN_100_LAST_BAG_COUNT\" INTEGER NOT NULL ," + // 11: coin_100_last_bag_count
                "\"COIN_500_LAST_BAG_COUNT\" INTEGER NOT NULL ," + // 12: coin_500_last_bag_count
                "\"BATCH_CODE\" TEXT," + // 13: batch_code
                "\"DEVICE_ID\" TEXT," + // 14: device_id
                "\"CREATE_DATETIME\" TEXT);"); // 15: create_datetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error; with true,
        // the drop is skipped without an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"summary_record\"";
        db.execSQL(sql);
    }

    /**
     * Copies a record into the 16 parameters of a prepared insert or update statement, with each
     * index equal to the Property ordinal + 1. Bindings are cleared first so values left from the
     * previous record cannot carry over into this one. A nullable field that is null is left
     * unbound, and SQLite binds an unbound parameter as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SummaryRecord entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert the AUTOINCREMENT column chooses the key; a set id
        // is written, and with insertOrReplace it replaces the row that already has that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound because they cannot be null and their columns are NOT
        // NULL; the int store_id is widened to long by bindLong.
        stmt.bindLong(2, entity.getCommunicate_id());
        stmt.bindLong(3, entity.getStore_id());
 
        String store_name = entity.getStore_name();
        if (store_name != null) {
            stmt.bindString(4, store_name);
        }
 
        String in_charge_user_account = entity.getIn_charge_user_account();
        if (in_charge_user_account != null) {
            stmt.bindString(5, in_charge_user_account);
        }
 
        String in_charge_user_name = entity.getIn_charge_user_name();
        if (in_charge_user_name != null) {
            stmt.bindString(6, in_charge_user_name);
        }
 
        String machine_type_name = entity.getMachine_type_name();
        if (machine_type_name != null) {
            stmt.bindString(7, machine_type_name);
        }
        // The four coin counts and two last-bag counts go to indexes 8 to 13 in ordinal order; a
        // wrong index here would store one count in another count's column without any error.
        stmt.bindLong(8, entity.getCoin_100_counter());
        stmt.bindLong(9, entity.getCoin_500_counter());
        stmt.bindLong(10, entity.getCoin_100_bag_count());
        stmt.bindLong(11, entity.getCoin_500_bag_count());
        stmt.bindLong(12, entity.getCoin_100_last_bag_count());
        stmt.bindLong(13, entity.getCoin_500_last_bag_count());
 
        String batch_code = entity.getBatch_code();
        if (batch_code != null) {
            stmt.bindString(14, batch_code);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(15, device_id);
        }
 
        String create_datetime = entity.getCreate_datetime();
        if (create_datetime != null) {
            stmt.bindString(16, create_datetime);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. The two must keep identical indexes and null handling, or rows written
     * through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SummaryRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCommunicate_id());
        stmt.bindLong(3, entity.getStore_id());
 
        String store_name = entity.getStore_name();
        if (store_name != null) {
            stmt.bindString(4, store_name);
        }
 
        String in_charge_user_account = entity.getIn_charge_user_account();
        if (in_charge_user_account != null) {
            stmt.bindString(5, in_charge_user_account);
        }
 
        String in_charge_user_name = entity.getIn_charge_user_name();
        if (in_charge_user_name != null) {
            stmt.bindString(6, in_charge_user_name);
        }
 
        String machine_type_name = entity.getMachine_type_name();
        if (machine_type_name != null) {
            stmt.bindString(7, machine_type_name);
        }
        stmt.bindLong(8, entity.getCoin_100_counter());
        stmt.bindLong(9, entity.getCoin_500_counter());
        stmt.bindLong(10, entity.getCoin_100_bag_count());
        stmt.bindLong(11, entity.getCoin_500_bag_count());
        stmt.bindLong(12, entity.getCoin_100_last_bag_count());
        stmt.bindLong(13, entity.getCoin_500_last_bag_count());
 
        String batch_code = entity.getBatch_code();
        if (batch_code != null) {
            stmt.bindString(14, batch_code);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(15, device_id);
        }
 
        String create_datetime = entity.getCreate_datetime();
        if (create_datetime != null) {
            stmt.bindString(16, create_datetime);
        }
    }

    /**
     * Reads only the key from the column at offset and yields null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SummaryRecord readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column within the cursor, so this works even
        // when the cursor carries other columns before it; with offset 0, store_name comes from
        // column 3 and create_datetime from column 15. Key and text columns go through isNull so
        // that NULL becomes Java null, while NOT NULL numeric columns are read directly.
        SummaryRecord entity = new SummaryRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // communicate_id
            cursor.getInt(offset + 2), // store_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // store_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // in_charge_user_account
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // in_charge_user_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // machine_type_name
            cursor.getInt(offset + 7), // coin_100_counter
            cursor.getInt(offset + 8), // coin_500_counter
            cursor.getInt(offset + 9), // coin_100_bag_count
            cursor.getInt(offset + 10), // coin_500_bag_count
            cursor.getInt(offset + 11), // coin_100_last_bag_count
            cursor.getInt(offset + 12), // coin_500_last_bag_count
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // batch_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // device_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // create_datetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SummaryRecord entity, int offset) {
        // Refills an existing record in place instead of creating one, using the same offsets and
        // null handling as the other readEntity. Every field is overwritten, including string
        // fields that are set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommunicate_id(cursor.getLong(offset + 1));
        entity.setStore_id(cursor.getInt(offset + 2));
        entity.setStore_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIn_charge_user_account(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIn_charge_user_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMachine_type_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoin_100_counter(cursor.getInt(offset + 7));
        entity.setCoin_500_counter(cursor.getInt(offset + 8));
        entity.setCoin_100_bag_count(cursor.getInt(offset + 9));
        entity.setCoin_500_bag_count(cursor.getInt(offset + 10));
        entity.setCoin_100_last_bag_count(cursor.getInt(offset + 11));
        entity.setCoin_500_last_bag_count(cursor.getInt(offset + 12));
        entity.setBatch_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDevice_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreate_datetime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SummaryRecord entity, long rowId) {
        // Receives SQLite's row id after an insert. Because _id is an INTEGER PRIMARY KEY, that
        // row id is the key, so the record now has hasKey true and later updates or deletes reach
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SummaryRecord entity) {
        // A null record yields a null key instead of a failure.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SummaryRecord entity) {
        // A record whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run update calls for these records;
        // SummaryRecordController's update methods call them.
        return true;
    }
    
}
