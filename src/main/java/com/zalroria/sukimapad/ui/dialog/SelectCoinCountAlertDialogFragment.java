/*
 * Shows a non-cancelable dialog where the user picks one coin count from a two-column grid for a
 * given coin face, then reports the face and the count on confirm. Callers set the face, options,
 * preselected count and confirm listener with the chained setters before the dialog is shown,
 * because onViewCreated reads those fields once to build the grid. initOptions turns the integer
 * options into adapter entities, marks one as selected and updates curCoinCount on each tap.
 * onButtonClick then passes that value to the listener.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.zalroria.namco.coin.recycle.R;
import com.zalroria.sukimapad.counter.model.CoinCountOptions;
import com.zalroria.sukimapad.databinding.DialogSelectCoinCountFragmentAlertBinding;
import com.zalroria.sukimapad.model.entity.CoinTypeEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.adapter.CoinTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class SelectCoinCountAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogSelectCoinCountFragmentAlertBinding> {
    /**
     * Grid geometry: the list has two columns, and it is capped at three visible rows of 65dp once
     * there are more options than fit.
     */
    private static final int COLUMNS = 2;
    private static final int VISIBLE_ROWS = 3;
    private static final int ROW_HEIGHT_DP = 65;

    private Runnable mOnDismissListener;
    private OnConfirmBtnClickListener mOnConfirmBtnClickListener;
    /**
     * Coin face value given to the listener and used to pick the coin image. 500 shows the 500
     * image, and any other value shows the 100 image.
     */
    private int curCoinFace;
    /**
     * Count currently highlighted in the grid. initOptions and each item tap overwrite it, so it
     * always matches the entity marked selected.
     */
    private int curCoinCount = 0;

    /**
     * Count to preselect. If it stays 0 or is not in mOptions, initOptions falls back to the first
     * option.
     */
    private int mSelectedCount;
    /**
     * Empty until setOptions is called. An empty list makes initOptions load the defaults for the
     * current face.
     */
    private List<Integer> mOptions = new ArrayList<>();

    private final ObservableField<String> mMessageText = new ObservableField<>();
    private final ObservableField<String> mConfirmText = new ObservableField<>();

    public static SelectCoinCountAlertDialogFragment newInstance() {
        return new SelectCoinCountAlertDialogFragment();
    }

    /**
     * The face starts at 100, so a dialog built without setCurCoinFaceType shows the 100 coin and
     * reports 100.
     */
    public SelectCoinCountAlertDialogFragment() {
        this.curCoinFace = 100;

    }

    /**
     * 修改主题
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    /**
     * With both flags off, neither a tap outside nor the back key closes the dialog, so only the
     * two buttons call dismiss.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 禁止触摸外部消失和返回键消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through DataBindingUtil and gives the layout this fragment as its dialog
        // variable, so layout expressions can reach its public getters.
        binding = DataBindingUtil.inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_select_coin_count_fragment_alert, container, false);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.confirmBtn.setOnClickListener(this::onButtonClick);
        binding.cancelBtn.setOnClickListener(this::onButtonClick);
        binding.confirmBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_40"));
        binding.cancelBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_41"));
        binding.ivCoin.setImageResource(this.curCoinFace == 500 ?  com.zalroria.sukimapad.R.drawable.coin_500 : com.zalroria.sukimapad.R.drawable.coin_100);
        initOptions();
    }

    /**
     * Runs once per view creation and reads mOptions, mSelectedCount and curCoinFace as they are
     * at that moment, so later setter calls do not change a grid that is already built.
     */
    private void initOptions() {
        if (mOptions.isEmpty()) {
            mOptions = CoinCountOptions.defaults(this.curCoinFace);
        }
        List<CoinTypeEntity> options = new ArrayList<>();
        for (Integer option : mOptions) {
            options.add(new CoinTypeEntity(option));
        }
        // indexOf compares boxed Integers by equals, so mSelectedCount 50 against options [10, 50,
        // 100] gives index 1.
        int selectedIndex = mOptions.indexOf(mSelectedCount);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        options.get(selectedIndex).setSelect(true);
        this.curCoinCount = options.get(selectedIndex).getCoinCount();
        CoinTypeAdapter adapter = new CoinTypeAdapter(com.zalroria.sukimapad.R.layout.item_coin_count_option);
        binding.rvOptions.setLayoutManager(new GridLayoutManager(requireContext(), COLUMNS));
        binding.rvOptions.setAdapter(adapter);
        adapter.setList(options);
        // A tap clears every entity, selects the one at position p and stores its count.
        // notifyDataSetChanged redraws all rows so the old highlight disappears.
        adapter.setOnItemClickListener((a, v, p) -> {
            for (CoinTypeEntity option : options) {
                option.setSelect(false);
            }
            options.get(p).setSelect(true);
            curCoinCount = options.get(p).getCoinCount();
            adapter.notifyDataSetChanged();
        });
        // 行数超过可见行数时，固定列表高度并显示总数
        if (((options.size() + 1) / COLUMNS) > VISIBLE_ROWS) {
            float rowHeightPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params = binding.rvOptions.getLayoutParams();
            // At density 2.0, 65dp becomes 130px, so the list is fixed at 390px and scrolls. The
            // count label and the scroll to the preselected item are applied only in this case.
            params.height = Math.round(rowHeightPx * VISIBLE_ROWS);
            binding.rvOptions.setLayoutParams(params);
            binding.tvPage.setText(String.format(MultiLangUtil.getString("Namco_Coin_recycle_08_01"), options.size()));
            binding.tvPage.setVisibility(View.VISIBLE);
            binding.rvOptions.scrollToPosition(selectedIndex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after the dialog is shown, so this runs in onStart and does
        // nothing when there is no dialog or window.
        Optional.ofNullable(getDialog()).map(Dialog::getWindow).ifPresent(window -> {
            hideNavigationAndStatusBar(window);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 65% of the display width, truncated by the int cast. For example, 1920px
            // gives 1248px, while the height wraps the content.
            window.setLayout((int) (displayMetrics.widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }

    /**
     * API 30 and above hides the system bars through WindowInsetsController and lets a swipe show
     * them briefly. Older versions get the same effect from the immersive sticky flags on the
     * decor view.
     */
    private static void hideNavigationAndStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ Use new APIs
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                );
            }
        } else {
            // Android 10 and lower: Use deprecated systemUiVisibility
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
    }

    /**
     * Confirm does nothing while no listener is set, and the dialog stays open. Otherwise it hands
     * the face and the current count to the listener before dismissing.
     */
    public void onButtonClick(View view) {
        if (view.getId() == binding.confirmBtn.getId()) {
            if (mOnConfirmBtnClickListener == null) {
                return;
            }
            mOnConfirmBtnClickListener.onConfirm(this.curCoinFace, curCoinCount);
            dismiss();
        } else if (view.getId() == binding.cancelBtn.getId()) {
            dismiss();
        }
    }

    /**
     * 设置显示的文本
     *
     * @param messageText 消息
     */
    public SelectCoinCountAlertDialogFragment setMessageText(String messageText) {
        mMessageText.set(messageText);
        return this;
    }

    /**
     * 设置确定按钮文本
     *
     * @param confirmText 按钮文本
     */
    public void setConfirmText(String confirmText) {
        mConfirmText.set(confirmText);
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the dialog. A null list
     * becomes empty, which means the defaults are used.
     */
    public SelectCoinCountAlertDialogFragment setOptions(List<Integer> options) {
        mOptions = options == null ? new ArrayList<>() : new ArrayList<>(options);
        return this;
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getMessageText() {
        return mMessageText;
    }

    public SelectCoinCountAlertDialogFragment setCurCoinFaceType(int type) {
        this.curCoinFace = type;
        return this;
    }

    public SelectCoinCountAlertDialogFragment setOnConfirmBtnClickListener(OnConfirmBtnClickListener listener) {
        mOnConfirmBtnClickListener = listener;
        return this;
    }

    public SelectCoinCountAlertDialogFragment setSelectedCount(int selectedCount) {
        mSelectedCount = selectedCount;
        return this;
    }

    /**
     * Receives the face value and the selected count when confirm is pressed.
     */
    public interface OnConfirmBtnClickListener {
        void onConfirm(int curCoinFace, int curCoinCount);
    }
}
