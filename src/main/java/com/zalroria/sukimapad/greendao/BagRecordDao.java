/*
 * Maps BagRecord objects to rows of the bag_record SQLite table for greenDAO: it creates and drops
 * the table, binds an entity's thirteen fields to insert and update statements, and rebuilds
 * entities from cursor rows. One column order is shared by all of these: statement parameters 1 to
 * 13, cursor columns offset+0 to offset+12, the CREATE TABLE columns and the Properties ordinals 0
 * to 12. A change to one of them must be made in all of them, or values land in the wrong columns.
 * The _id row id is the Long key, and after an insert it is copied back into the entity.
 */
package com.zalroria.sukimapad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalroria.sukimapad.greendao.entity.BagRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BagRecordDao extends AbstractDao<BagRecord, Long> {

    /**
     * The createTable and dropTable SQL spell the table name out again, so a rename has to change
     * all three places.
     */
    public static final String TABLENAME = "bag_record";

    public BagRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }
    
    public BagRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * The ifNotExists flag adds IF NOT EXISTS, so running this on an existing table does nothing
     * instead of failing. _id is an AUTOINCREMENT INTEGER PRIMARY KEY, so SQLite assigns it when
     * it is left unbound. The int fields are NOT NULL, while the string fields may hold NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"bag_record\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATE_DATA\" TEXT," + // 1: operate_data
                "\"COLUMN_INDEX\" INTEGER NOT NULL ," + // 2: columnIndex
                "\"COIN100_BAG_TYPE\" INTEGER NOT NULL ," + // 3: coin100BagType
                "\"COIN500_BAG_TYPE\" INTEGER NOT NULL ," + // 4: coin500BagType
                "\"STORE_NAME\" TEXT," + // 5: storeName
                "\"IN_CHARGE_USER_ACCOUNT\" TEXT," + // 6: inChargeUserAccount
                "\"OPERATE_USER\" TEXT," + // 7: operate_user
                "\"MACHINE_TYPE_NAME\" TEXT," + // 8: machineTypeName
                "\"COIN_COUNT100\" INTEGER NOT NULL ," + // 9: coinCount100
                "\"COIN_COUNT500\" INTEGER NOT NULL ," + // 10: coinCount500
                "\"BATCH_NUMBER\" TEXT," + // 11: batchNumber
                "\"UPLOAD_STATUS\" INTEGER NOT NULL );"); // 12: uploadStatus
    }

    /**
     * With ifExists false, SQLite reports an error when the table is missing. With true, the drop
     * becomes a no-op in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"bag_record\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement by 1-based parameter index, so parameter n carries
     * property ordinal n-1. clearBindings runs first because null fields are skipped below: they
     * must go to the database as NULL, not as a value left over from an earlier binding of the
     * same statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BagRecord entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, which is NULL, so SQLite picks the next _id on insert. A
        // non-null id is written as it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operate_data = entity.getOperate_data();
        if (operate_data != null) {
            stmt.bindString(2, operate_data);
        }
        // The primitive int getters are bound without null checks, which matches the NOT NULL
        // columns.
        stmt.bindLong(3, entity.getColumnIndex());
        stmt.bindLong(4, entity.getCoin100BagType());
        stmt.bindLong(5, entity.getCoin500BagType());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(6, storeName);
        }
 
        String inChargeUserAccount = entity.getInChargeUserAccount();
        if (inChargeUserAccount != null) {
            stmt.bindString(7, inChargeUserAccount);
        }
 
        String operate_user = entity.getOperate_user();
        if (operate_user != null) {
            stmt.bindString(8, operate_user);
        }
 
        String machineTypeName = entity.getMachineTypeName();
        if (machineTypeName != null) {
            stmt.bindString(9, machineTypeName);
        }
        stmt.bindLong(10, entity.getCoinCount100());
        stmt.bindLong(11, entity.getCoinCount500());
 
        String batchNumber = entity.getBatchNumber();
        if (batchNumber != null) {
            stmt.bindString(12, batchNumber);
        }
        stmt.bindLong(13, entity.getUploadStatus());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Both overloads must change together whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BagRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operate_data = entity.getOperate_data();
        if (operate_data != null) {
            stmt.bindString(2, operate_data);
        }
        stmt.bindLong(3, entity.getColumnIndex());
        stmt.bindLong(4, entity.getCoin100BagType());
        stmt.bindLong(5, entity.getCoin500BagType());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(6, storeName);
        }
 
        String inChargeUserAccount = entity.getInChargeUserAccount();
        if (inChargeUserAccount != null) {
            stmt.bindString(7, inChargeUserAccount);
        }
 
        String operate_user = entity.getOperate_user();
        if (operate_user != null) {
            stmt.bindString(8, operate_user);
        }
 
        String machineTypeName = entity.getMachineTypeName();
        if (machineTypeName != null) {
            stmt.bindString(9, machineTypeName);
        }
        stmt.bindLong(10, entity.getCoinCount100());
        stmt.bindLong(11, entity.getCoinCount500());
 
        String batchNumber = entity.getBatchNumber();
        if (batchNumber != null) {
            stmt.bindString(12, batchNumber);
        }
        stmt.bindLong(13, entity.getUploadStatus());
    }

    /**
     * The offset is the cursor index of this entity's first column. For example, with offset 3 the
     * id comes from column 3 and uploadStatus from column 15.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new entity from one row. The constructor arguments follow the column order, and a
     * NULL in a nullable column becomes null.
     */
    @Override
    public BagRecord readEntity(Cursor cursor, int offset) {
        BagRecord entity = new BagRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operate_data
            cursor.getInt(offset + 2), // columnIndex
            cursor.getInt(offset + 3), // coin100BagType
            cursor.getInt(offset + 4), // coin500BagType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inChargeUserAccount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operate_user
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // machineTypeName
            cursor.getInt(offset + 9), // coinCount100
            cursor.getInt(offset + 10), // coinCount500
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // batchNumber
            cursor.getInt(offset + 12) // uploadStatus
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, so the caller's object is
     * refreshed in place instead of being replaced.
     */
    @Override
    public void readEntity(Cursor cursor, BagRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperate_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumnIndex(cursor.getInt(offset + 2));
        entity.setCoin100BagType(cursor.getInt(offset + 3));
        entity.setCoin500BagType(cursor.getInt(offset + 4));
        entity.setStoreName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInChargeUserAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOperate_user(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMachineTypeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoinCount100(cursor.getInt(offset + 9));
        entity.setCoinCount500(cursor.getInt(offset + 10));
        entity.setBatchNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUploadStatus(cursor.getInt(offset + 12));
     }
    
    /**
     * _id is the INTEGER PRIMARY KEY, so SQLite's new row id is the _id value. Storing it in the
     * entity makes hasKey true and lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(BagRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(BagRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so a null argument throws NullPointerException.
     * It returns true once an id is set, for example after an insert or a load.
     */
    @Override    
    public boolean hasKey(BagRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity BagRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal (the cursor offset, and the bind index minus one), the
         * Java type, the field name, the primary-key flag and the SQL column name. Id is the only
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Operate_data = new Property(1, String.class, "operate_data", false, "OPERATE_DATA");
        public final static Property ColumnIndex = new Property(2, int.class, "columnIndex", false, "COLUMN_INDEX");
        public final static Property Coin100BagType = new Property(3, int.class, "coin100BagType", false, "COIN100_BAG_TYPE");
        public final static Property Coin500BagType = new Property(4, int.class, "coin500BagType", false, "COIN500_BAG_TYPE");
        public final static Property StoreName = new Property(5, String.class, "storeName", false, "STORE_NAME");
        public final static Property InChargeUserAccount = new Property(6, String.class, "inChargeUserAccount", false, "IN_CHARGE_USER_ACCOUNT");
        public final static Property Operate_user = new Property(7, String.class, "operate_user", false, "OPERATE_USER");
        public final static Property MachineTypeName = new Property(8, String.class, "machineTypeName", false, "MACHINE_TYPE_NAME");
        public final static Property CoinCount100 = new Property(9, int.class, "coinCount100", false, "COIN_COUNT100");
        public final static Property CoinCount500 = new Property(10, int.class, "coinCount500", false, "COIN_COUNT500");
        public final static Property BatchNumber = new Property(11, String.class, "batchNumber", false, "BATCH_NUMBER");
        public final static Property UploadStatus = new Property(12, int.class, "uploadStatus", false, "UPLOAD_STATUS");
    };

}
