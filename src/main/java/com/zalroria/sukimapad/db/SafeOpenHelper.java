package com.zalroria.sukimapad.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalroria.sukimapad.greendao.BagRecordDao;
import com.zalroria.sukimapad.greendao.DaoMaster;
import com.zalroria.sukimapad.greendao.RecycleRecordDao;
import com.zalroria.sukimapad.greendao.SummaryRecordDao;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 保留数据的 {@link DaoMaster.OpenHelper}。
 *
 * <p>本类的 {@link #onUpgrade} / {@link #onDowngrade} 只做
 * 保守的增量建表/加列，不删除表、不删除列，因此版本号再怎么往返，
 * 已有数据始终保留。</p>
 */
public class SafeOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "SafeOpenHelper";

    /** 需要补齐列的 DAO。用于 schema 校验时枚举各表期望的列。 */
    private static final List<Class<? extends AbstractDao<?, ?>>> DAO_CLASSES =
            Arrays.asList(BagRecordDao.class, RecycleRecordDao.class, SummaryRecordDao.class);

    public SafeOpenHelper(Context context, String name) {
        super(context, name);
    }

    public SafeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /** 全新安装：直接按最新版本建全表。 */
    @Override
    public void onCreate(Database db) {
        Log.i(TAG, "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // ifNotExists is true, so this does no harm if some tables already exist.
        DaoMaster.createAllTables(db, true);
    }

    /**
     * 版本升级：不删表，只做增量建表/加列，数据全保留。
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i(TAG, "Upgrading schema from version " + oldVersion + " to " + newVersion
                + " (additive, no drop)");
        ensureSchema(db);
    }

    /**
     * 降级（旧 App 读到新版本数据库）：同样只做增量对齐，绝不删表，保护高版本留下的数据。
     */
    @Override
    public void onDowngrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
        Log.w(TAG, "Downgrading schema from version " + oldVersion + " to " + newVersion
                + " (keep data)");
        // Downgrade passes a raw SQLiteDatabase, so it is wrapped in greenDAO's StandardDatabase
        // to match ensureSchema's parameter.
        ensureSchema(new StandardDatabase(sqliteDatabase));
    }

    @Override
    public void onOpen(SQLiteDatabase sqliteDatabase) {
        super.onOpen(sqliteDatabase);

        // A read-only handle cannot take CREATE or ALTER statements, so the pass is skipped.
        if (sqliteDatabase.isReadOnly()) {
             return;
        }
        // 兜底：任意打开路径都做一遍"增量建表+缺列就加"。
        // 该方法本身幂等且不删表，数据保留。
        try {
            ensureSchema(new StandardDatabase(sqliteDatabase));
        } catch (Exception e) {
            // The error is logged and swallowed, so the open still completes with whatever schema
            // the file has.
            Log.e(TAG, "ensureSchema on open failed", e);
        }
    }

    /**
     * 增量对齐 schema：缺表就建表；表存在但缺列就 {@code ADD COLUMN}（主键列除外）。
     */
    public static void ensureSchema(Database db) {
        // Runs first so every table exists before its columns are read; a table created here
        // already has every column and gets no ALTER.
        DaoMaster.createAllTables(db, true);
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String tableName = config.tablename;
            Set<String> existing = columnsOf(db, tableName);
            for (Property prop : config.properties) {
                if (prop.primaryKey || existing.contains(prop.columnName)) {
                     continue;
                    }
                // Example: a missing int property in table T with column C yields ALTER TABLE "T"
                // ADD COLUMN "C" INTEGER NOT NULL DEFAULT 0, so existing rows read 0.
                String sql = "ALTER TABLE \"" + tableName + "\" ADD COLUMN \""
                        + prop.columnName + "\" " + columnDefinition(prop.type);
                Log.i(TAG, sql);
                db.execSQL(sql);
            }
        }
    }

    private static Set<String> columnsOf(Database db, String tableName) {
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        }
        return columns;
    }

    /**
     * 新增列的列定义。数值基本类型补 NOT NULL DEFAULT 0。
     */
    private static String columnDefinition(Class<?> type) {
        if (type == boolean.class || type == int.class || type == long.class
                || type == short.class || type == byte.class) {
            // SQLite needs a DEFAULT to add a NOT NULL column to a table that already has rows; 0
            // gives those rows a value the primitive field can hold.
            return "INTEGER NOT NULL DEFAULT 0";
        }
        if (type == float.class || type == double.class) {
            return "REAL NOT NULL DEFAULT 0";
        }
        // 包装类型与 Date 允许 NULL
        if (type == Boolean.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Date.class) {
            // No NOT NULL here, so old rows get NULL, which the boxed types and Date can carry.
            return "INTEGER";
        }
        if (type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT"; // 其余类型按文本兜底
    }
}
