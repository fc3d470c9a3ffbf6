/*
 * Exercises CoinOptionAdminActivity for store 7, Shop A, whose own 100-yen count options are 800
 * and 1200. An admin adds an option, is refused one below the minimum, and resets; a non-admin is
 * turned away; and a binding with unsummarised records is not released. The activity is opened
 * from a plain activity through CoinOptionAdminActivity.start and the intent it recorded. Dialogs
 * come from ShadowDialog, toast text from ToastUtil's custom view, and saved options from
 * AppSPUtils under coin_options_7_100.
 */
package com.zalroria.sukimapad.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.app.utils.AppSPUtils;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.StoreBindingManager;
import com.zalroria.sukimapad.model.entity.CoinTypeEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.adapter.CoinTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinOptionAdminActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    // The record controller is a process-wide singleton: start and end with a fresh one.
    @Before
    @After
    public void closeDb() {
        RecycleRecordController.getInstance(app).close();
    }

    @Test
    public void adminAddsCountOptionsAndResets() {
        // isAdmin 1 opens the screen as an admin.
        CoinOptionAdminActivity activity = open(1);
        assertEquals(Arrays.asList(800, 1200), options(activity));
        // tv_source shows the 08_15 text before any local change, and the 08_14 text once options
        // are saved locally.
        assertEquals(text("08_15"), textOf(activity, R.id.tv_source));

        click(activity, R.id.tv_add);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        type(edit, "40");                                    // below the 100 yen minimum of 50
        // The refusal shows the 08_10 text formatted with 50 and 9999, and the dialog stays open.
        assertEquals(String.format(text("08_10"), 50, 9999),
                ((TextView) ToastUtil.sCustomView.findViewById(com.common.app.R.id.tvText)).getText().toString());
        assertTrue(edit.isShowing());
        // Nothing is saved while the input is refused.
        assertFalse(AppSPUtils.getString("coin_options_7_100").length() > 0);

        // 1500 is in range, so the dialog closes and the list is saved as JSON with the new count
        // at the end.
        type(edit, "1500");
        assertFalse(edit.isShowing());
        assertEquals("[800,1200,1500]", AppSPUtils.getString("coin_options_7_100"));
        assertEquals(Arrays.asList(800, 1200, 1500), options(activity));
        assertEquals(text("08_14"), textOf(activity, R.id.tv_source));

        click(activity, R.id.tv_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After reset the saved entry is an empty string and the list falls back to the store's
        // 800 and 1200.
        assertEquals("", AppSPUtils.getString("coin_options_7_100"));
        assertEquals(Arrays.asList(800, 1200), options(activity));
        assertEquals(text("08_15"), textOf(activity, R.id.tv_source));
    }

    @Test
    public void nonAdminIsSentBack() {
        // open(0) sets a non-admin user, and the activity is already finishing after setup.
        assertTrue(open(0).isFinishing());
    }

    @Test
    public void bindingWithUnsummarisedRecordsIsNotReleased() {
        CoinOptionAdminActivity activity = open(1);
        // Binds the admin to Shop A, then saves a record with the same user code and store name.
        StoreBindingManager.bind(AccountManager.getUser(), store());
        RecycleRecord record = new RecycleRecord();
        record.setOperate_user("admin1");
        record.setStoreName("Shop A");
        RecycleRecordController.getInstance(app).insertOrReplace(record);

        click(activity, R.id.tv_bindings);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the first and only binding in the list dialog.
        list.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Release is refused with the 08_25 text, and the binding is still listed.
        assertEquals(text("08_25"),
                ((TextView) ToastUtil.sCustomView.findViewById(com.common.app.R.id.tvText)).getText().toString());
        assertEquals(1, StoreBindingManager.list().size());
    }

    /**
     * Opens the screen as the app does: start is called on a plain activity, and the activity is
     * built from the intent it recorded.
     */
    private CoinOptionAdminActivity open(int isAdmin) {
        User user = new User();
        user.setUserId("u1");
        user.setUserCode("admin1");
        user.setIsAdmin(isAdmin);
        AccountManager.setUser(user);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-store list and 7, the same number as the store's id.
        CoinOptionAdminActivity.start(from, Collections.singletonList(store()), 7);
        return Robolectric.buildActivity(CoinOptionAdminActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static StoreEntity store() {
        StoreEntity store = new StoreEntity("Shop A");
        store.setStoreId(7);
        // The store's own 100-yen options, shown until a local list is saved.
        store.setCoin100Options(Arrays.asList(800, 1200));
        return store;
    }

    private static String text(String key) {
        return MultiLangUtil.getString("Namco_Coin_recycle_" + key);
    }

    private static String textOf(CoinOptionAdminActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(CoinOptionAdminActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> options(CoinOptionAdminActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_options);
        List<Integer> counts = new ArrayList<>();
        // Counts come from the adapter's data, not from drawn views.
        for (CoinTypeEntity it : ((CoinTypeAdapter) list.getAdapter()).getData()) counts.add(it.getCoinCount());
        return counts;
    }

    /** Types a count into the add dialog and taps its confirm button. */
    private static void type(AlertDialog dialog, String count) {
        // The dialog's EditText is found by searching its window's view tree, with no id involved.
        editText(dialog.getWindow().getDecorView()).setText(count);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
