/*
 * Admin screen that edits, per store and per coin face of 100 or 500 yen, the list of count
 * options kept by CoinOptionManager, and lists store bindings from StoreBindingManager so they can
 * be released. start passes the stores as JSON plus a preselected store id, and onViewBind turns
 * away non-admin users, fills the store list, then selects a store and a face. Both selectStore
 * and selectFace end in refreshOptions, which reloads mOptions and rebuilds the grid, so the
 * fields mStore, mFace and mOptions describe what is on screen. Every add, edit or delete checks a
 * copy of mOptions with CoinCountOptions, then save stores it as the admin options and refreshes.
 */
package com.zalroria.sukimapad.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.app.base.activity.BaseVBCommonActivity;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.AppSizeUtils;
import com.common.app.utils.GsonUtils;
import com.common.app.utils.SystemBarUtils;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.counter.model.CoinCountOptions;
import com.zalroria.sukimapad.databinding.ActivityCoinOptionAdminBinding;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinOptionManager;
import com.zalroria.sukimapad.manager.StoreAccess;
import com.zalroria.sukimapad.manager.StoreBindingManager;
import com.zalroria.sukimapad.model.entity.CoinTypeEntity;
import com.zalroria.sukimapad.model.entity.StoreEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.adapter.CoinTypeAdapter;
import com.zalroria.sukimapad.ui.adapter.StoreSetAdapter;
import com.zalroria.sukimapad.ui.main.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员用的「计数枚数」设置画面。
 *
 * 按店铺与面值（100 / 500 円）编辑枚数列表：增加、编辑、删除、重置，
 * 另可查看并解除店铺绑定。
 */
public class CoinOptionAdminActivity extends BaseVBCommonActivity<ActivityCoinOptionAdminBinding> {

    /**
     * Intent keys written by start and read back in onViewBind.
     */
    private static final String EXTRA_STORES = "stores";
    private static final String EXTRA_STORE_ID = "store_id";

    /**
     * Stores decoded from the intent. The store adapter is given this same list, so a click
     * position indexes it directly.
     */
    private final List<StoreEntity> mStores = new ArrayList<>();
    private final StoreSetAdapter mStoreAdapter = new StoreSetAdapter(R.layout.item_admin_store);
    private final CoinTypeAdapter mOptionAdapter = new CoinTypeAdapter(R.layout.item_coin_count_option);

    /**
     * Null until the first selectStore call. refreshOptions, showEditDialog, confirmReset and save
     * return early while it is null.
     */
    private StoreEntity mStore;

    /** 当前选择的硬币面值（100 / 500）。 */
    private int mFace = 100;

    /** 当前店铺与面值的枚数列表。 */
    private List<Integer> mOptions = new ArrayList<>();

    /**
     * @param stores  店铺列表
     * @param storeId 进来时选择的店铺
     */
    public static void start(Context context, List<StoreEntity> stores, int storeId) {
        Intent intent = new Intent(context, CoinOptionAdminActivity.class);
        // The store list travels as a JSON string, and onViewBind decodes it with
        // GsonUtils.fromJsonList.
        intent.putExtra(EXTRA_STORES, GsonUtils.toJson(stores));
        intent.putExtra(EXTRA_STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.fullScreen(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restores full screen each time the window regains focus, for example after one of this
        // screen's dialogs closes.
        if (hasFocus) SystemBarUtils.fullScreen(this);
    }

    @Override
    protected void onViewBind() {
        // The admin check runs before any intent data is read, so a non-admin user only sees the
        // activity close.
        if (!StoreAccess.isAdmin(AccountManager.getUser())) {
            finish();
            return;
        }
        for (StoreEntity it : GsonUtils.fromJsonList(getIntent().getStringExtra(EXTRA_STORES),
                StoreEntity.class)) {
            if (it == null) continue;
            // Clears any selection flag carried in the JSON, so only the store chosen by
            // selectStore is marked.
            it.setSelect(false);
            mStores.add(it);
        }
        // An empty or fully null decoded list leaves nothing to edit, so the screen shows a toast
        // and closes.
        if (mStores.isEmpty()) {
            ToastUtil.showShort("店舗データがありません");
            finish();
            return;
        }

        initTexts();

        // 店铺一览
        binding.rvStores.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStores.addItemDecoration(new SpacesItemDecoration(AppSizeUtils.dp2px(10f)));
        binding.rvStores.setAdapter(mStoreAdapter);
        mStoreAdapter.setList(mStores);
        mStoreAdapter.setOnItemClickListener((adapter, view, position) ->
                selectStore(mStores.get(position)));

        // 枚数列表：点击条目打开编辑对话框。
        binding.rvOptions.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvOptions.setAdapter(mOptionAdapter);
        // The position matches mOptions because refreshOptions builds the adapter list from
        // mOptions in the same order.
        mOptionAdapter.setOnItemClickListener((adapter, view, position) ->
                showEditDialog(mOptions.get(position)));

        binding.tvFace100.setOnClickListener(v -> selectFace(100));
        binding.tvFace500.setOnClickListener(v -> selectFace(500));
        binding.tvAdd.setOnClickListener(v -> showEditDialog(null));
        binding.tvReset.setOnClickListener(v -> confirmReset());
        binding.tvBack.setOnClickListener(v -> finish());
        binding.tvBindings.setOnClickListener(v -> showBindings());

        // 默认选择传入的店铺（找不到则第一间）
        StoreEntity first = StoreAccess.findById(mStores,
                getIntent().getIntExtra(EXTRA_STORE_ID, 0));
        // A missing store id extra reads as 0. When findById finds no match, the first store is
        // used. The following selectFace(100) refreshes the options a second time for that store.
        selectStore(first != null ? first : mStores.get(0));
        selectFace(100);
    }

    private void initTexts() {
        binding.tvTitle.setText(MultiLangUtil.getString("Namco_Coin_recycle_08_03"));
        binding.tvBack.setText(MultiLangUtil.getString("Namco_Coin_recycle_07_07"));
        binding.tvHint.setText(MultiLangUtil.getString("Namco_Coin_recycle_08_19"));
        binding.tvAdd.setText(MultiLangUtil.getString("Namco_Coin_recycle_08_04"));
        binding.tvReset.setText(MultiLangUtil.getString("Namco_Coin_recycle_08_05"));
        binding.tvBindings.setText(MultiLangUtil.getString("Namco_Coin_recycle_08_21"));
    }

    /**
     * 店铺绑定一览。
     * 列出所有绑定；点击单条可确认后解除。
     */
    private void showBindings() {
        // The list is captured as final so the index passed to the item click still points at the
        // binding that was shown.
        final List<StoreBindingManager.Binding> bindings = StoreBindingManager.list();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(MultiLangUtil.getString("Namco_Coin_recycle_08_21"))
                .setNegativeButton(MultiLangUtil.getString("Namco_Coin_recycle_07_07"), null);
        if (bindings.isEmpty()) {
            dialog.setMessage(MultiLangUtil.getString("Namco_Coin_recycle_08_22"));
        } else {
            final String[] labels = new String[bindings.size()];
            for (int i = 0; i < bindings.size(); i++) {
                StoreBindingManager.Binding b = bindings.get(i);
                // Each label shows the user code, or the user id when the code is empty, then the
                // store name, e.g. "A12  →  StoreX".
                labels[i] = (TextUtils.isEmpty(b.userCode) ? b.userId : b.userCode)
                        + "  →  " + b.storeName;
            }
            // Only one of message or items is set. An empty list gives a plain message with just
            // the negative button.
            dialog.setItems(labels, (d, which) -> confirmRelease(bindings.get(which)));
        }
        // Buttons exist only after show(), so styling has to follow it.
        styleButtons(dialog.show());
    }

    /**
     * 解绑确认。若该用户在该店铺尚有未集计的记录，则拒绝解绑。
     */
    private void confirmRelease(StoreBindingManager.Binding binding) {
        String userCode = TextUtils.isEmpty(binding.userCode) ? binding.userId : binding.userCode;
        // The same code or id fallback used for the labels is checked for records not yet
        // summarized at this store name. If any exist, a toast replaces the confirmation dialog.
        if (RecycleRecordController.getInstance(this)
                .hasNotSummarizedRecord(userCode, binding.storeName)) {
            ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_08_25"));
            return;
        }
        AlertDialog.Builder confirm = new AlertDialog.Builder(this)
                .setMessage(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_23"),
                        userCode, binding.storeName))
                .setPositiveButton(MultiLangUtil.getString("Namco_Coin_recycle_08_24"), (d, w) -> {
                    // The release happens only on the positive button. The bindings dialog that
                    // was already open is not rebuilt.
                    StoreBindingManager.release(binding);
                    AppLogUtils.i("店铺锁定解除: " + userCode + " -> " + binding.storeName);
                    ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_08_26"));
                })
                .setNegativeButton(MultiLangUtil.getString("Namco_Coin_recycle_02_41"), null);
        styleButtons(confirm.show());
    }

    private void selectStore(StoreEntity store) {
        // Clears every flag first so exactly one store is marked, then redraws the whole list and
        // reloads the options.
        for (StoreEntity it : mStores) it.setSelect(false);
        store.setSelect(true);
        mStore = store;
        mStoreAdapter.notifyDataSetChanged();
        refreshOptions();
    }

    private void selectFace(int face) {
        mFace = face;
        boolean is100 = (face == 100);
        // The chosen face gets the confirm background and white text, and the other face gets the
        // cancel background and grey text.
        binding.tvFace100.setBackgroundResource(is100 ? R.drawable.selector_confirm_btn
                : R.drawable.ripple_cancel_btn_bg);
        binding.tvFace100.setTextColor(Color.parseColor(is100 ? "#FFFFFF" : "#999999"));
        binding.tvFace500.setBackgroundResource(is100 ? R.drawable.ripple_cancel_btn_bg
                : R.drawable.selector_confirm_btn);
        binding.tvFace500.setTextColor(Color.parseColor(is100 ? "#999999" : "#FFFFFF"));
        refreshOptions();
    }

    /** 重新读取当前店铺 × 面值的枚数并更新列表与来源标签。 */
    private void refreshOptions() {
        if (mStore == null) return;
        // mOptions is replaced by a new list for the current store and face, and every edit path
        // copies it before changing anything.
        mOptions = CoinOptionManager.getOptions(mStore, mFace);
        List<CoinTypeEntity> entities = new ArrayList<>();
        for (Integer count : mOptions) entities.add(new CoinTypeEntity(count));
        mOptionAdapter.setList(entities);
        String source;
        // The source label has three cases: admin options exist for this store and face; otherwise
        // the store's own list for the face, after normalize, is either empty or not.
        if (CoinOptionManager.hasAdminOptions(mStore.getStoreId(), mFace)) {
            source = "Namco_Coin_recycle_08_14";
        } else {
            // 无管理员设定时，按店铺自身的枚数配置决定来源标签
            List<Integer> custom = (mFace == 500) ? mStore.getCoin500Options() : mStore.getCoin100Options();
            source = CoinCountOptions.normalize(mFace, custom).isEmpty()
                    ? "Namco_Coin_recycle_08_16" : "Namco_Coin_recycle_08_15";
        }
        binding.tvSource.setText(MultiLangUtil.getString(source));
    }

    /**
     * 增加 / 编辑枚数。
     *
     * @param editing 编辑时指定的既存枚数；增加时为 null。
     */
    private void showEditDialog(final Integer editing) {
        if (mStore == null) return;
        // The face is captured when the dialog opens, so switching face while it is open does not
        // change which list the save targets.
        final int face = mFace;

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length limit is the number of digits in MAX_COUNT. If MAX_COUNT has three digits, a
        // four-digit value cannot be typed.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                String.valueOf(CoinCountOptions.MAX_COUNT).length())});
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        input.setHint(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_10"),
                CoinCountOptions.minCount(face), CoinCountOptions.MAX_COUNT));
        if (editing != null) {
            input.setText(String.valueOf(editing));
            input.setSelection(input.getText().length());
        }
        FrameLayout container = new FrameLayout(this);
        int padding = AppSizeUtils.dp2px(24f);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(input);

        String title = (editing == null
                ? MultiLangUtil.getString("Namco_Coin_recycle_08_06")
                : MultiLangUtil.getString("Namco_Coin_recycle_08_07"))
                + "（" + mStore.getStoreName() + " / " + face + "円）";

        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(container)
                .setPositiveButton(MultiLangUtil.getString("Namco_Coin_recycle_08_08"), null)
                .setNegativeButton(MultiLangUtil.getString("Namco_Coin_recycle_02_41"), null);
        // Only editing adds the neutral button, which leads to deletion of the edited count.
        if (editing != null) {
            dialog.setNeutralButton(MultiLangUtil.getString("Namco_Coin_recycle_08_09"), null);
        }
        final AlertDialog editDialog = dialog.create();
        // 对话框显示时弹出软键盘，并随键盘调整布局。
        if (editDialog.getWindow() != null) {
            // Keeps the keyboard visible and resizes the window around it while the dialog is
            // shown.
            editDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // 设置键盘的「完了」按钮触发确认（同点击「確認」）。
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The Done action reuses the positive button's click path, so keyboard and button go
        // through the same validation.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return true;
        });
        input.requestFocus();
        // 按钮监听在显示后设置，校验失败时对话框不关闭。
        editDialog.setOnShowListener(d -> {
            styleButtons(editDialog);
            // Replaces the default listener, which would dismiss the dialog, so the dialog closes
            // only after a successful save.
            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                Integer enteredCount = parseCount(input.getText().toString());
                // Empty or unparsable input is reported with the range message, the same as a
                // value out of range.
                if (enteredCount == null) {
                    showError(CoinCountOptions.Error.OUT_OF_RANGE, face);
                    return;
                }
                // Changes are made on a copy. When add or replace reports an error, mOptions and
                // the stored settings stay as they were.
                List<Integer> updated = new ArrayList<>(mOptions);
                CoinCountOptions.Error result;
                if (editing == null) {
                    result = CoinCountOptions.add(updated, face, enteredCount);
                } else {
                    result = CoinCountOptions.replace(updated, face, editing, enteredCount);
                }
                // add and replace return null on success, or an Error value that showError turns
                // into a toast.
                if (result != null) {
                    showError(result, face);
                    return;
                }
                // The summary reads, for example, "add 10", or "edit 10 -> 20" when 10 was changed
                // to 20.
                save(face, updated,
                        editing == null ? ("add " + enteredCount) : ("edit " + editing + " -> " + enteredCount));
                editDialog.dismiss();
            });
            if (editing != null) {
                // The edit dialog is closed before the delete confirmation opens, so only one
                // dialog is on screen.
                editDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
                    editDialog.dismiss();
                    confirmDelete(face, editing);
                });
            }
        });
        editDialog.show();
    }

    /**
     * 把对话框的三个按钮设为大字与指定颜色。
     */
    private static void styleButtons(AlertDialog dialog) {
        // Each row pairs a button id with its color. The neutral row applies only to dialogs that
        // have that button.
        int[][] styled = new int[][]{
                {AlertDialog.BUTTON_POSITIVE, Color.parseColor("#D24B5D")},
                {AlertDialog.BUTTON_NEUTRAL, Color.parseColor("#D24B5D")},
                {AlertDialog.BUTTON_NEGATIVE, Color.parseColor("#666666")},
        };
        for (int[] spec : styled) {
            Button button = dialog.getButton(spec[0]);
            // Dialogs without a neutral button return null here, so that button is skipped.
            if (button == null) continue;
            button.setTextColor(spec[1]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }
    }

    /** 删除确认。 */
    private void confirmDelete(final int face, final int count) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_17"), count))
                .setPositiveButton(MultiLangUtil.getString("Namco_Coin_recycle_08_09"), (d, w) -> {
                    // Copies mOptions at the moment of confirmation. A remove error, such as
                    // LAST_ONE, leaves the saved list unchanged.
                    List<Integer> updated = new ArrayList<>(mOptions);
                    CoinCountOptions.Error result = CoinCountOptions.remove(updated, count);
                    if (result != null) {
                        showError(result, face);
                        return;
                    }
                    save(face, updated, "delete " + count);
                })
                .setNegativeButton(MultiLangUtil.getString("Namco_Coin_recycle_02_41"), null);
        styleButtons(dialog.show());
    }

    /** 重置确认。 */
    private void confirmReset() {
        if (mStore == null) return;
        // Store and face are captured when the dialog opens, so the reset targets what the message
        // names.
        final StoreEntity store = mStore;
        final int face = mFace;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_18"),
                        mStore.getStoreName(), face))
                .setPositiveButton(MultiLangUtil.getString("Namco_Coin_recycle_08_05"),
                        (d, w) -> {
                            // After the admin options are cleared, getOptions for the log returns
                            // whatever the manager now falls back to.
                            CoinOptionManager.clearAdminOptions(store.getStoreId(), face);
                            AppLogUtils.i("計数枚数の設定: store " + store.getStoreId()
                                    + " " + face + "円 reset -> "
                                    + CoinOptionManager.getOptions(store, face));
                            refreshOptions();
                          })
                .setNegativeButton(MultiLangUtil.getString("Namco_Coin_recycle_02_41"), null);
        styleButtons(dialog.show());
    }

    /** 保存管理员设定并留下操作日志。 */
    private void save(int face, List<Integer> options, String changeSummary) {
        if (mStore == null) return;
        // Writes under the current mStore's id, with the face passed in from the dialog that made
        // the change.
        CoinOptionManager.setAdminOptions(mStore.getStoreId(), face, options);
        AppLogUtils.i("計数枚数の設定: store " + mStore.getStoreId()
                + " " + face + "円 " + changeSummary + " -> " + options);
        refreshOptions();
    }

    private void showError(CoinCountOptions.Error error, int face) {
        switch (error) {
            case DUPLICATE:
                ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_08_11"));
                break;
            case TOO_MANY:
                ToastUtil.showShort(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_12"),
                        CoinCountOptions.MAX_OPTIONS));
                break;
            case LAST_ONE:
                ToastUtil.showShort(MultiLangUtil.getString("Namco_Coin_recycle_08_13"));
                break;
            case OUT_OF_RANGE:
            // OUT_OF_RANGE and any other error show the range message, which uses the face's
            // minimum and MAX_COUNT.
            default:
                ToastUtil.showShort(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_10"),
                        CoinCountOptions.minCount(face), CoinCountOptions.MAX_COUNT));
                break;
        }
    }

    private static Integer parseCount(String input) {
        if (TextUtils.isEmpty(input)) return null;
        try {
            // Trims before parsing. Whitespace-only input, or digits beyond the int range, throw
            // NumberFormatException and yield null.
            return Integer.parseInt(input.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
