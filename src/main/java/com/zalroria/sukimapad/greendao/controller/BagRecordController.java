/*
 * Holds one shared greenDAO access point to BagRecord rows in the COIN_BAG_DATA database file,
 * opened through SafeOpenHelper. getInstance creates the controller on first use from the
 * application context. Its constructor opens a writable database and builds the DaoMaster, the
 * DaoSession and the BagRecordDao that every other method uses. Searches filter by operator and
 * store name and list the newest Operate_data first. close drops the shared instance, so the next
 * getInstance opens a new one.
 */
package com.zalroria.sukimapad.greendao.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalroria.sukimapad.db.SafeOpenHelper;
import com.zalroria.sukimapad.greendao.BagRecordDao;
import com.zalroria.sukimapad.greendao.DaoMaster;
import com.zalroria.sukimapad.greendao.DaoSession;
import com.zalroria.sukimapad.greendao.entity.BagRecord;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class BagRecordController {
    private final BagRecordDao recordDao;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;

    private static volatile BagRecordController mDbController;
    private static final String DB_NAME = "COIN_BAG_DATA";
    private final Context context;
    private SafeOpenHelper mHelper;
    private SQLiteDatabase db;

    /**
     * Returns the shared controller and builds it on the first call; the stored context is the
     * application context, not the caller's.
     */
    public static BagRecordController  getInstance(Context context) {
        if (mDbController == null) {
            mDbController = new BagRecordController(context.getApplicationContext());
        }
        return mDbController;
    }

    public BagRecordController(Context context) {
        this.context = context;
        mHelper = new SafeOpenHelper(context, DB_NAME, null);
        // The database opens inside the constructor, so creating the controller does disk work
        // right away; DaoMaster is given the writable database so that the DAO can both read and
        // write.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        recordDao = mDaoSession.getBagRecordDao();
    }

    /**
     * The shared instance is cleared before the helper closes so that the next getInstance builds
     * a fresh controller; nulling mHelper makes the private getters create a new helper when next
     * called.
     */
    public void close() {
        mDbController = null;
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new SafeOpenHelper(context, DB_NAME, null);
        }
        return mHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new SafeOpenHelper(context, DB_NAME, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Returns the row id of the inserted or replaced row, or 0 when the DAO throws; the exception
     * is logged and not rethrown.
     */
    public long insertOrReplace(BagRecord record) {
       long result = 0;
       try {
           result = recordDao.insertOrReplace(record);
       }catch (Exception e){
           Log.e("Exception",e.getMessage());
       }
       return result;
    }

    /**
     * Writes the whole list in one transaction, so a failure leaves none of it committed; the
     * exception is logged and swallowed.
     */
    public void insertOrReplaceList(List<BagRecord> elementList)
    {
        try {
            recordDao.insertOrReplaceInTx(elementList);
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void updateData(BagRecord bagRecord){
        try{
            // unique gives null when no row has this id, and in that case nothing is written.
            BagRecord bagRecordChild = recordDao.queryBuilder().where(BagRecordDao.Properties.Id.eq(bagRecord.getId())).build().unique();
            if (bagRecordChild != null) {
                recordDao.update(bagRecordChild);
            }
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void updateOrderRecordList(List<BagRecord> elementList)
    {
        // Unlike the other writes this call has no try/catch, so a failure reaches the caller.
        recordDao.updateInTx(elementList);
    }

    public List<BagRecord> searchAll(String operateUser, String storeName) {
        return recordDao.queryBuilder()
                .where(BagRecordDao.Properties.Operate_user.eq(operateUser),
                        BagRecordDao.Properties.StoreName.eq(storeName))
                .orderDesc(BagRecordDao.Properties.Operate_data)
                .list();
    }

    /**
     * Only rows whose BatchNumber equals the empty string match; a NULL BatchNumber does not
     * satisfy eq(""), so such rows are left out.
     */
    public List<BagRecord> searchNotSummaryBagData(String operateUser, String storeName)
    {
        return recordDao.queryBuilder()
                .where(BagRecordDao.Properties.Operate_user.eq(operateUser),
                        BagRecordDao.Properties.StoreName.eq(storeName),
                        BagRecordDao.Properties.BatchNumber.eq(""))
                .orderDesc(BagRecordDao.Properties.Operate_data)
                .list();

    }

    /**
     * Deletes the row only when id, operator, store and an empty BatchNumber all match, so a
     * record that carries a batch number is kept. Entities already loaded into the session are not
     * detached.
     */
    public void deleteById(long Id, String operateUser, String storeName) {
        DeleteQuery<BagRecord> bagDelete = recordDao.queryBuilder().where(BagRecordDao.Properties.Operate_user.eq(operateUser),
                BagRecordDao.Properties.StoreName.eq(storeName),
                BagRecordDao.Properties.BatchNumber.eq(""),
                BagRecordDao.Properties.Id.eq(Id)).buildDelete();
        bagDelete.executeDeleteWithoutDetachingEntities();
    }
}
