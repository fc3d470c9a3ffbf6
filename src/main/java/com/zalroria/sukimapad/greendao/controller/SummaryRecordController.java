/*
 * Provides a shared greenDAO access point to SummaryRecord rows in the COIN_SUMMARY_DATA database
 * file through the SummaryRecordDao mapping. getInstance creates one controller from the
 * application context, and its constructor opens a writable database and the DaoMaster, DaoSession
 * and DAO used by every method. Single and list inserts and updateData log and swallow DAO
 * exceptions, while the list update lets them through. searchSummaryData finds the summary for one
 * batch, operator and store.
 */
package com.zalroria.sukimapad.greendao.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.common.app.utils.AppLogUtils;
import com.common.app.utils.GsonUtils;
import com.zalroria.sukimapad.db.SafeOpenHelper;
import com.zalroria.sukimapad.greendao.DaoMaster;
import com.zalroria.sukimapad.greendao.DaoSession;
import com.zalroria.sukimapad.greendao.SummaryRecordDao;
import com.zalroria.sukimapad.greendao.entity.SummaryRecord;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class SummaryRecordController {
    private final SummaryRecordDao recordDao;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;

    private static volatile SummaryRecordController mDbController;
    private static final String DB_NAME = "COIN_SUMMARY_DATA";
    private final Context context;
    private SafeOpenHelper mHelper;
    private SQLiteDatabase db;

    /**
     * Builds the controller on the first call and returns the same object on later calls until
     * close clears it.
     */
    public static SummaryRecordController  getInstance(Context context) {
        if (mDbController == null) {
            mDbController = new SummaryRecordController(context.getApplicationContext());
        }
        return mDbController;
    }

    public SummaryRecordController(Context context) {
        this.context = context;
        mHelper = new SafeOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        recordDao = mDaoSession.getSummaryRecordDao();
    }

    /**
     * Clears the shared instance and closes the helper, so the next getInstance opens a new
     * connection.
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
     * A record with a null id receives a new AUTOINCREMENT key, which is written back to it; a
     * record with an id set replaces the row holding that key.
     */
    public void insertOrReplace(SummaryRecord record) {
        try {
            recordDao.insertOrReplace(record);
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void insertOrReplaceList(List<SummaryRecord> elementList)
    {
        try {
            recordDao.insertOrReplaceInTx(elementList);
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void updateData(SummaryRecord summaryRecord){
        try{
            // Because the lookup is by primary key, unique yields one row or null, and null skips
            // the update.
            SummaryRecord summaryRecordChild = recordDao.queryBuilder().where(SummaryRecordDao.Properties.Id.eq(summaryRecord.getId())).build().unique();
            if (summaryRecordChild != null) {
                recordDao.update(summaryRecordChild);
            }
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
        }
    }

    public void updateOrderRecordList(List<SummaryRecord> elementList)
    {
        recordDao.updateInTx(elementList);
    }

    /**
     * The operator is matched against In_charge_user_name, not the account column, together with
     * store name and batch code. The full match list is logged as JSON, and then the first element
     * is returned, or null if nothing matches. The query has no ordering, so with several matches
     * which one comes first is not fixed.
     */
    public SummaryRecord searchSummaryData(String batchCode, String operateUser, String storeName)
    {
        List<SummaryRecord> summaryRecordChild = recordDao.queryBuilder()
                .where(SummaryRecordDao.Properties.In_charge_user_name.eq(operateUser),
                        SummaryRecordDao.Properties.Store_name.eq(storeName),
                        SummaryRecordDao.Properties.Batch_code.eq(batchCode))
                .build().list();

        AppLogUtils.i("list:"+ GsonUtils.toJson(summaryRecordChild));
        return summaryRecordChild.isEmpty() ? null : summaryRecordChild.get(0);
    }



    /**
     * The int Id is compared against the Long primary key; the delete does not detach cached
     * entities, so a record still held by the session can still be returned from its cache.
     */
    public void deleteById(int Id) {
        DeleteQuery<SummaryRecord> summaryRecordDelete = recordDao.queryBuilder().where(SummaryRecordDao.Properties.Id.eq(Id)).buildDelete();
        summaryRecordDelete.executeDeleteWithoutDetachingEntities();
    }
}
