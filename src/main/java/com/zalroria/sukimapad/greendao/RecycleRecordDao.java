/*
 * Maps RecycleRecord objects to rows of the SQLite table recycle_record through greenDAO's
 * AbstractDao, which drives the methods here during inserts, updates, loads and deletes. The
 * nested Properties class gives each of the 29 columns a fixed ordinal and column name.
 * createTable and dropTable manage the schema. The two bindValues variants write entity fields
 * into statement parameters at ordinal plus one, and the readEntity pair reads cursor columns at a
 * caller-supplied offset plus ordinal. Because the column order is repeated by hand in Properties,
 * the CREATE TABLE text, both binders and both readers, a column added or moved in one place must
 * be changed identically in all of them.
 */
package com.zalroria.sukimapad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalroria.sukimapad.greendao.entity.RecycleRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "recycle_record".
*/
public class RecycleRecordDao extends AbstractDao<RecycleRecord, Long> {

    /**
     * Table name exposed for queries; createTable and dropTable spell the same name as a quoted
     * literal, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "recycle_record";

    /**
     * Properties of entity RecycleRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose primary-key flag is true; its column is "_id"
         * rather than an uppercased property name. The type is boxed Long, so a null id marks an
         * entity that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with primitive long, so the matching column is NOT NULL and the binder always
         * binds it, with no null check.
         */
        public final static Property Communicate_id = new Property(1, long.class, "communicate_id", false, "COMMUNICATE_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Operate_data = new Property(3, String.class, "operate_data", false, "OPERATE_DATA");
        public final static Property Qrcode = new Property(4, String.class, "qrcode", false, "QRCODE");
        public final static Property ColumnIndex = new Property(5, int.class, "columnIndex", false, "COLUMN_INDEX");
        /**
         * The property name coinCount100 becomes column COIN_COUNT100, with no underscore before
         * the digits; queries must use the column name exactly as written here.
         */
        public final static Property CoinCount100 = new Property(6, int.class, "coinCount100", false, "COIN_COUNT100");
        public final static Property CoinCount500 = new Property(7, int.class, "coinCount500", false, "COIN_COUNT500");
        public final static Property Dispenser_counter = new Property(8, int.class, "dispenser_counter", false, "DISPENSER_COUNTER");
        public final static Property Discharge_counter = new Property(9, int.class, "discharge_counter", false, "DISCHARGE_COUNTER");
        public final static Property Side = new Property(10, int.class, "side", false, "SIDE");
        public final static Property StoreId = new Property(11, int.class, "storeId", false, "STORE_ID");
        public final static Property StoreName = new Property(12, String.class, "storeName", false, "STORE_NAME");
        public final static Property MachineTypeName = new Property(13, String.class, "machineTypeName", false, "MACHINE_TYPE_NAME");
        public final static Property ProductName = new Property(14, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property Operate_user = new Property(15, String.class, "operate_user", false, "OPERATE_USER");
        public final static Property BatchNumber = new Property(16, String.class, "batchNumber", false, "BATCH_NUMBER");
        /**
         * From ordinal 17 to 19 the properties are primitive ints, so each maps to an INTEGER NOT
         * NULL column.
         */
        public final static Property BagMaxCount = new Property(17, int.class, "bagMaxCount", false, "BAG_MAX_COUNT");
        public final static Property UploadStatus = new Property(18, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property Page = new Property(19, int.class, "page", false, "PAGE");
        public final static Property Machine_index = new Property(20, String.class, "machine_index", false, "MACHINE_INDEX");
        public final static Property Shelf_number = new Property(21, String.class, "shelf_number", false, "SHELF_NUMBER");
        public final static Property Layer = new Property(22, String.class, "layer", false, "LAYER");
        public final static Property Direction = new Property(23, String.class, "direction", false, "DIRECTION");
        public final static Property Resume_category = new Property(24, int.class, "resume_category", false, "RESUME_CATEGORY");
        public final static Property UpdateListJson = new Property(25, String.class, "updateListJson", false, "UPDATE_LIST_JSON");
        /**
         * A boolean property stored in an INTEGER NOT NULL column as 1 for true and 0 for false;
         * the readers turn it back with a nonzero test.
         */
        public final static Property ItemCanEdit = new Property(26, boolean.class, "itemCanEdit", false, "ITEM_CAN_EDIT");
        public final static Property Management_code = new Property(27, String.class, "management_code", false, "MANAGEMENT_CODE");
        /**
         * Highest ordinal, 28, so the table has 29 columns, and the last statement parameter is
         * 29.
         */
        public final static Property IsSummarized = new Property(28, boolean.class, "isSummarized", false, "IS_SUMMARIZED");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public RecycleRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public RecycleRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters: with ifNotExists true the text becomes CREATE TABLE IF NOT
        // EXISTS "recycle_record" ( ... ), and with false the quoted name follows CREATE TABLE
        // directly.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column backed by a Java primitive is NOT NULL, and every TEXT column accepts NULL,
        // which matches the null checks in bindValues. AUTOINCREMENT on _id means SQLite hands out
        // new ids above the largest ever used, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"recycle_record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMMUNICATE_ID\" INTEGER NOT NULL ," + // 1: communicate_id
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"OPERATE_DATA\" TEXT," + // 3: operate_data
                "\"QRCODE\" TEXT," + // 4: qrcode
                "\"COLUMN_INDEX\" INTEGER NOT NULL ," + // 5: columnIndex
                "\"COIN_COUNT100\" INTEGER NOT NULL ," + // 6: coinCount100
                "\"COIN_COUNT500\" INTEGER NOT NULL ," + // 7: coinCount500
                "\"DISPENSER_COUNTER\" INTEGER NOT NULL ," + // 8: dispenser_counter
                "\"DISCHARGE_COUNTER\" INTEGER NOT NULL ," + // 9: discharge_counter
                "\"SIDE\" INTEGER NOT NULL ," + // 10: side
                "\"STORE_ID\" INTEGER NOT NULL ," + // 11: storeId
                "\"STORE_NAME\" TEXT," + // 12: storeName
                "\"MACHINE_TYPE_NAME\" TEXT," + // 13: machineTypeName
                "\"PRODUCT_NAME\" TEXT," + // 14: productName
                "\"OPERATE_USER\" TEXT," + // 15: operate_user
                "\"BATCH_NUMBER\" TEXT," + // 16: batchNumber
                "\"BAG_MAX_COUNT\" INTEGER NOT NULL ," + // 17: bagMaxCount
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 18: uploadStatus
                "\"PAGE\" INTEGER NOT NULL ," + // 19: page
                "\"MACHINE_INDEX\" TEXT," + // 20: machine_index
                "\"SHELF_NUMBER\" TEXT," + // 21: shelf_number
                "\"LAYER\" TEXT," + // 22: layer
                "\"DIRECTION\" TEXT," + // 23: direction
                "\"RESUME_CATEGORY\" INTEGER NOT NULL ," + // 24: resume_category
                "\"UPDATE_LIST_JSON\" TEXT," + // 25: updateListJson
                "\"ITEM_CAN_EDIT\" INTEGER NOT NULL ," + // 26: itemCanEdit
                "\"MANAGEMENT_CODE\" TEXT," + // 27: management_code
                "\"IS_SUMMARIZED\" INTEGER NOT NULL );"); // 28: isSummarized
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: with ifExists true this builds DROP TABLE IF EXISTS "recycle_record"; with
        // false, dropping a table that does not exist makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"recycle_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecycleRecord entity) {
        // The statement may be reused across entities, and null strings below are skipped rather
        // than bound. Clearing first leaves every skipped parameter as NULL; without it, a skipped
        // parameter would keep the previous entity's value.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL after the clear, so on insert SQLite generates
        // the key, and updateKeyAfterInsert then stores it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are 1-based, so each column binds at its Properties ordinal plus one.
        // For example, Communicate_id has ordinal 1 and binds at 2, and DeviceId has ordinal 2 and
        // binds at 3.
        stmt.bindLong(2, entity.getCommunicate_id());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String operate_data = entity.getOperate_data();
        if (operate_data != null) {
            stmt.bindString(4, operate_data);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(5, qrcode);
        }
        // The int fields are widened to long for bindLong and bound unconditionally, because their
        // columns are NOT NULL.
        stmt.bindLong(6, entity.getColumnIndex());
        stmt.bindLong(7, entity.getCoinCount100());
        stmt.bindLong(8, entity.getCoinCount500());
        stmt.bindLong(9, entity.getDispenser_counter());
        stmt.bindLong(10, entity.getDischarge_counter());
        stmt.bindLong(11, entity.getSide());
        stmt.bindLong(12, entity.getStoreId());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(13, storeName);
        }
 
        String machineTypeName = entity.getMachineTypeName();
        if (machineTypeName != null) {
            stmt.bindString(14, machineTypeName);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(15, productName);
        }
 
        String operate_user = entity.getOperate_user();
        if (operate_user != null) {
            stmt.bindString(16, operate_user);
        }
 
        String batchNumber = entity.getBatchNumber();
        if (batchNumber != null) {
            stmt.bindString(17, batchNumber);
        }
        // Parameters 18 to 20 match ordinals 17 to 19, the three int columns between batchNumber
        // and machine_index.
        stmt.bindLong(18, entity.getBagMaxCount());
        stmt.bindLong(19, entity.getUploadStatus());
        stmt.bindLong(20, entity.getPage());
 
        String machine_index = entity.getMachine_index();
        if (machine_index != null) {
            stmt.bindString(21, machine_index);
        }
 
        String shelf_number = entity.getShelf_number();
        if (shelf_number != null) {
            stmt.bindString(22, shelf_number);
        }
 
        String layer = entity.getLayer();
        if (layer != null) {
            stmt.bindString(23, layer);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(24, direction);
        }
        stmt.bindLong(25, entity.getResume_category());
 
        String updateListJson = entity.getUpdateListJson();
        if (updateListJson != null) {
            stmt.bindString(26, updateListJson);
        }
        // The boolean is written as 1L or 0L, so ITEM_CAN_EDIT only ever holds 0 or 1 from this
        // DAO.
        stmt.bindLong(27, entity.getItemCanEdit() ? 1L: 0L);
 
        String management_code = entity.getManagement_code();
        if (management_code != null) {
            stmt.bindString(28, management_code);
        }
        // Last parameter, 29, for ordinal 28. If the number of parameters bound here differs from
        // the column count in the insert or update SQL, rows are written misaligned.
        stmt.bindLong(29, entity.getIsSummarized() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecycleRecord entity) {
        // Same mapping as the DatabaseStatement variant, but for
        // android.database.sqlite.SQLiteStatement. AbstractDao may call either one, so both must
        // stay identical in indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter 2 holds communicate_id, bound without a null check because the getter returns
        // a primitive.
        stmt.bindLong(2, entity.getCommunicate_id());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String operate_data = entity.getOperate_data();
        if (operate_data != null) {
            stmt.bindString(4, operate_data);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(5, qrcode);
        }
        stmt.bindLong(6, entity.getColumnIndex());
        stmt.bindLong(7, entity.getCoinCount100());
        stmt.bindLong(8, entity.getCoinCount500());
        stmt.bindLong(9, entity.getDispenser_counter());
        stmt.bindLong(10, entity.getDischarge_counter());
        stmt.bindLong(11, entity.getSide());
        stmt.bindLong(12, entity.getStoreId());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(13, storeName);
        }
 
        String machineTypeName = entity.getMachineTypeName();
        if (machineTypeName != null) {
            stmt.bindString(14, machineTypeName);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(15, productName);
        }
 
        String operate_user = entity.getOperate_user();
        if (operate_user != null) {
            stmt.bindString(16, operate_user);
        }
 
        String batchNumber = entity.getBatchNumber();
        if (batchNumber != null) {
            stmt.bindString(17, batchNumber);
        }
        stmt.bindLong(18, entity.getBagMaxCount());
        stmt.bindLong(19, entity.getUploadStatus());
        stmt.bindLong(20, entity.getPage());
 
        String machine_index = entity.getMachine_index();
        if (machine_index != null) {
            stmt.bindString(21, machine_index);
        }
 
        String shelf_number = entity.getShelf_number();
        if (shelf_number != null) {
            stmt.bindString(22, shelf_number);
        }
 
        String layer = entity.getLayer();
        if (layer != null) {
            stmt.bindString(23, layer);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(24, direction);
        }
        stmt.bindLong(25, entity.getResume_category());
 
        String updateListJson = entity.getUpdateListJson();
        if (updateListJson != null) {
            stmt.bindString(26, updateListJson);
        }
        // Same 1/0 encoding of itemCanEdit as in the other binder.
        stmt.bindLong(27, entity.getItemCanEdit() ? 1L: 0L);
 
        String management_code = entity.getManagement_code();
        if (management_code != null) {
            stmt.bindString(28, management_code);
        }
        // Parameter 29, matching the last column, IS_SUMMARIZED.
        stmt.bindLong(29, entity.getIsSummarized() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there gives null instead of a 0 from
        // getLong, so a missing key is not mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecycleRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the entity can start partway through a wider
        // row, as in a join. For example, with offset 3, id comes from column 3 and communicate_id
        // from column 4. The arguments follow the RecycleRecord constructor's parameter order,
        // which must match the ordinals. String and id columns turn SQL NULL into null, and the
        // two boolean columns become true for any nonzero value.
        RecycleRecord entity = new RecycleRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // communicate_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // operate_data
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qrcode
            cursor.getInt(offset + 5), // columnIndex
            cursor.getInt(offset + 6), // coinCount100
            cursor.getInt(offset + 7), // coinCount500
            cursor.getInt(offset + 8), // dispenser_counter
            cursor.getInt(offset + 9), // discharge_counter
            cursor.getInt(offset + 10), // side
            cursor.getInt(offset + 11), // storeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // storeName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // machineTypeName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // productName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // operate_user
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // batchNumber
            cursor.getInt(offset + 17), // bagMaxCount
            cursor.getInt(offset + 18), // uploadStatus
            cursor.getInt(offset + 19), // page
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // machine_index
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // shelf_number
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // layer
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // direction
            cursor.getInt(offset + 24), // resume_category
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // updateListJson
            cursor.getShort(offset + 26) != 0, // itemCanEdit
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // management_code
            cursor.getShort(offset + 28) != 0 // isSummarized
        );
        // Returns a new, detached object; any identity-scope caching is left to the AbstractDao
        // callers.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecycleRecord entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based reader, for example when a cached entity is refreshed. Every field is
        // overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommunicate_id(cursor.getLong(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperate_data(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQrcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColumnIndex(cursor.getInt(offset + 5));
        entity.setCoinCount100(cursor.getInt(offset + 6));
        entity.setCoinCount500(cursor.getInt(offset + 7));
        entity.setDispenser_counter(cursor.getInt(offset + 8));
        entity.setDischarge_counter(cursor.getInt(offset + 9));
        entity.setSide(cursor.getInt(offset + 10));
        // Index offset plus 11 is STORE_ID. The int columns are read with getInt because their
        // columns are NOT NULL, so no null check is made.
        entity.setStoreId(cursor.getInt(offset + 11));
        entity.setStoreName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMachineTypeName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProductName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOperate_user(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBatchNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBagMaxCount(cursor.getInt(offset + 17));
        entity.setUploadStatus(cursor.getInt(offset + 18));
        entity.setPage(cursor.getInt(offset + 19));
        entity.setMachine_index(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShelf_number(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLayer(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDirection(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setResume_category(cursor.getInt(offset + 24));
        entity.setUpdateListJson(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Reads the 0/1 value written by bindValues; any nonzero value becomes true.
        entity.setItemCanEdit(cursor.getShort(offset + 26) != 0);
        entity.setManagement_code(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Last column, at offset plus 28, giving the isSummarized flag.
        entity.setIsSummarized(cursor.getShort(offset + 28) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecycleRecord entity, long rowId) {
        // After an insert, the row id SQLite generated is copied into the entity's id, so later
        // updates and deletes of this object find its row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecycleRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RecycleRecord entity) {
        // An entity counts as keyed exactly when its boxed id is non-null; a new entity with no id
        // reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable, so AbstractDao allows update calls and
        // writes the assigned key back after insert.
        return true;
    }
    
}
