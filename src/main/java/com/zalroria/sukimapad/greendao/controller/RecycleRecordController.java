/*
 * Provides a shared greenDAO access point to RecycleRecord rows in the COIN_RECYCLE_DATA database
 * file. getInstance builds one controller from the application context, and its constructor opens
 * a writable database through SafeOpenHelper and creates the DaoMaster, DaoSession and
 * RecycleRecordDao that all queries use. Queries scope records by operator and store name, add
 * conditions on batch number, the IsSummarized flag or UploadStatus, and list the newest
 * Operate_data first. The two has-methods fetch at most one row to answer yes or no, and close
 * forgets the shared instance so that a later getInstance reopens the database.
 */
package com.zalroria.sukimapad.greendao.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalroria.sukimapad.db.SafeOpenHelper;
import com.zalroria.sukimapad.greendao.DaoMaster;
import com.zalroria.sukimapad.greendao.DaoSession;
import com.zalroria.sukimapad.greendao.RecycleRecordDao;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class RecycleRecordController {
    private final RecycleRecordDao recordDao;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;

    private static volatile RecycleRecordController mDbController;
    private static final String DB_NAME = "COIN_RECYCLE_DATA";
    private final Context context;
    private SafeOpenHelper mHelper;
    private SQLiteDatabase db;

    /**
     * Builds the controller on the first call from the application context and returns the same
     * object on later calls until close clears it.
     */
    public static RecycleRecordController  getInstance(Context context) {
        if (mDbController == null) {
            mDbController = new RecycleRecordController(context.getApplicationContext());
        }
        return mDbController;
    }

    public RecycleRecordController(Context context) {
        this.context = context;
        // The helper is created before getWritableDatabase runs, so that method reuses it instead
        // of making a second one.
        mHelper = new SafeOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        recordDao = mDaoSession.getRecycleRecordDao();
    }

    /**
     * Resets the shared instance first, then closes and drops the helper so the next getInstance
     * starts from a new connection.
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
     * Returns nothing, so a failed write shows up only as a log entry.
     */
    public void insertOrReplace(RecycleRecord record) {
        try {
            recordDao.insertOrReplace(record);
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    /**
     * All elements go in one transaction: the list is committed together or not at all, and any
     * exception is logged rather than thrown.
     */
    public void insertOrReplaceList(List<RecycleRecord> elementList)
    {
        try {
            recordDao.insertOrReplaceInTx(elementList);
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void updateData(RecycleRecord recycleRecord){
        try{
            // Id is the primary key, so at most one row matches and unique returns that row or
            // null; when the result is null nothing is updated.
            RecycleRecord recycleRecordChild = recordDao.queryBuilder().where(RecycleRecordDao.Properties.Id.eq(recycleRecord.getId())).build().unique();
            if (recycleRecordChild != null) {
                recordDao.update(recycleRecordChild);
            }
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void updateOrderRecordList(List<RecycleRecord> elementList)
    {
        // No try/catch here, so any DAO exception reaches the caller.
        recordDao.updateInTx(elementList);
    }

    /**
     * All four conditions must hold: this operator, this store, exactly this batch number, and
     * IsSummarized false. Results come newest first.
     */
    public List<RecycleRecord> searchAllNotSummaryRecord(String operateUser, String storeName, String batchNumber)
    {
        return recordDao.queryBuilder()
                .where(RecycleRecordDao.Properties.Operate_user.eq(operateUser),
                        RecycleRecordDao.Properties.StoreName.eq(storeName),
                        RecycleRecordDao.Properties.BatchNumber.eq(batchNumber),
                        RecycleRecordDao.Properties.IsSummarized.eq(false))
                .orderDesc(RecycleRecordDao.Properties.Operate_data)
                .list();
    }

    /**
     * limit(1) fetches at most one row, which answers whether the operator has any record at this
     * store without loading all of them.
     */
    public boolean hasAnyRecord(String operateUser, String storeName){
        List<RecycleRecord> recycleRecordChild = recordDao.queryBuilder()
                .where(RecycleRecordDao.Properties.Operate_user.eq(operateUser),
                        RecycleRecordDao.Properties.StoreName.eq(storeName))
                .limit(1)
                .build().list();
        return (!recycleRecordChild.isEmpty());
    }

    /**
     * Adds IsSummarized false to the operator and store filter and also stops after one row, so it
     * is true only if at least one unsummarized record exists.
     */
    public boolean hasNotSummarizedRecord(String operateUser, String storeName)
    {
        List<RecycleRecord> recycleRecordChild = recordDao.queryBuilder()
                .where(RecycleRecordDao.Properties.Operate_user.eq(operateUser),
                        RecycleRecordDao.Properties.StoreName.eq(storeName),
                        RecycleRecordDao.Properties.IsSummarized.eq(false))
                .limit(1)
                .build().list();
        return (!recycleRecordChild.isEmpty());
    }

    /**
     * Returns every record for this operator and store whatever its batch or summary state, newest
     * Operate_data first.
     */
    public List<RecycleRecord> searchAllRecord(String operateUser, String storeName)
    {
        return recordDao.queryBuilder()
                .where(RecycleRecordDao.Properties.Operate_user.eq(operateUser),
                        RecycleRecordDao.Properties.StoreName.eq(storeName))
                .orderDesc(RecycleRecordDao.Properties.Operate_data)
                .list();
    }

    /**
     * Selects rows whose UploadStatus equals 0 for this operator and store, newest first; rows
     * with any other status value are excluded.
     */
    public List<RecycleRecord> searchUnUploadData(String operateUser, String storeName) {
        return recordDao.queryBuilder()
                .where(RecycleRecordDao.Properties.UploadStatus.eq(0),
                        RecycleRecordDao.Properties.Operate_user.eq(operateUser),
                        RecycleRecordDao.Properties.StoreName.eq(storeName))
                .orderDesc(RecycleRecordDao.Properties.Operate_data)
                .list();
    }

    /**
     * Deletes by primary key alone, with no operator or store check, and entities already loaded
     * into the session are not detached.
     */
    public void deleteById(int Id) {
        DeleteQuery<RecycleRecord> recycleRecordDelete = recordDao.queryBuilder().where(RecycleRecordDao.Properties.Id.eq(Id)).buildDelete();
        recycleRecordDelete.executeDeleteWithoutDetachingEntities();
    }
}
