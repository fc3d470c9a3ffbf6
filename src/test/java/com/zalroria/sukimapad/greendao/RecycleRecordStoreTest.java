/*
 * Exercises the record database through RecycleRecordController and through SafeOpenHelper on a
 * plain Application. The first test stores two records that differ only by store. It checks that
 * each history query filters by user and store, and by batch where it takes one, and that an
 * updated row survives closing and reopening the controller. The second test builds a table from
 * an older layout whose version already equals the current schema, then checks that opening it
 * through SafeOpenHelper keeps the row and makes the summary column usable.
 */
package com.zalroria.sukimapad.greendao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalroria.sukimapad.db.SafeOpenHelper;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleRecordStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyQueriesFindRecordAndUpdateDataPersists() {
        RecycleRecordController controller = RecycleRecordController.getInstance(context);
        controller.insertOrReplace(record("u1", "Store A", "B1", "2024-01-02 10:00:00"));
        // Same user and batch but Store B, so the Store A queries below must not see it.
        controller.insertOrReplace(record("u1", "Store B", "B1", "2024-01-02 11:00:00"));

        List<RecycleRecord> all = controller.searchAllRecord("u1", "Store A");
        assertEquals(1, all.size());
        assertEquals(1, controller.searchUnUploadData("u1", "Store A").size());
        assertEquals(1, controller.searchAllNotSummaryRecord("u1", "Store A", "B1").size());
        // A batch with no record gives an empty list.
        assertEquals(0, controller.searchAllNotSummaryRecord("u1", "Store A", "B2").size());

        // As HistoryActivity does after modify_counter: change the listed row, then updateData.
        RecycleRecord listed = all.get(0);
        listed.setUpdateListJson("[{\"management_code\":\"M2\"}]");
        controller.updateData(listed);
        // Closing and getting the controller again makes the reload below read what updateData
        // wrote.
        controller.close();

        RecycleRecord reloaded = RecycleRecordController.getInstance(context)
                .searchAllRecord("u1", "Store A").get(0);
        assertEquals("[{\"management_code\":\"M2\"}]", reloaded.getUpdateListJson());
    }

    @Test
    public void safeOpenHelperAddsMissingColumnOnOpen() {
        SQLiteDatabase old = context.openOrCreateDatabase("OLD_DATA", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"recycle_record\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"OPERATE_USER\" TEXT)");
        old.execSQL("INSERT INTO \"recycle_record\" (\"OPERATE_USER\") VALUES (?)", new Object[]{"u1"});
        // With the version equal to the current schema, SQLiteOpenHelper runs no upgrade step, so
        // the missing column can only be added when the database is opened.
        old.setVersion(DaoMaster.SCHEMA_VERSION);
        old.close();

        SafeOpenHelper helper = new SafeOpenHelper(context, "OLD_DATA");
        // getWritableDatabase opens the file, which is when the column is added.
        RecycleRecordDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getRecycleRecordDao();
        // The old row is kept and reads as not summarised through the added column.
        assertEquals(1, dao.queryBuilder().where(RecycleRecordDao.Properties.Operate_user.eq("u1"),
                RecycleRecordDao.Properties.IsSummarized.eq(false)).count());
        helper.close();
    }

    private static RecycleRecord record(String user, String store, String batch, String date) {
        RecycleRecord record = new RecycleRecord();
        record.setOperate_user(user);
        record.setStoreName(store);
        record.setBatchNumber(batch);
        record.setOperate_data(date);
        // Every record carries 12 hundred-yen coins; none of the queries filters on it.
        record.setCoinCount100(12);
        return record;
    }
}
