/*
 * Shows a dialog fragment with confirm and cancel buttons and, on confirm, reports a fixed column
 * selection to a listener. The dialog ignores back presses and outside touches, so it closes
 * through onButtonClick, which onViewCreated wires to both buttons. onStart hides the system bars
 * and sizes the window to 65% of the display width. The message and confirm texts sit in
 * ObservableFields exposed through getters, while the button labels are set directly from
 * MultiLangUtil.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.zalroria.namco.coin.recycle.R;
import com.zalroria.sukimapad.databinding.DialogColumnFragmentAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.Optional;

public class ColumnAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogColumnFragmentAlertBinding> {

    /**
     * Set through setOnConfirmBtnClickListener; while it is null, the confirm button does nothing.
     */
    private OnConfirmBtnClickListener mOnConfirmBtnClickListener;
    private Runnable mOnDismissListener;
    /**
     * The shown code never changes these values, so every confirm reports columns 1 and 2. The
     * listener receives this array itself rather than a copy, so any element changes it makes stay
     * in this fragment.
     */
    private final int[] selectedColumns = {1,2};
    private final ObservableField<String> mMessageText = new ObservableField<>();
    private final ObservableField<String> mConfirmText = new ObservableField<>();

    /**
     * Each call returns a fresh fragment with no listener set and both texts null.
     */
    public static ColumnAlertDialogFragment newInstance() {
        return new ColumnAlertDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this means neither back presses nor outside touches can
        // close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_column_fragment_alert, container, false);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both buttons go through onButtonClick, which tells them apart by view id.
        binding.confirmBtn.setOnClickListener(this::onButtonClick);
        binding.cancelBtn.setOnClickListener(this::onButtonClick);
        //多语言
        binding.confirmBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_40"));
        binding.cancelBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_41"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null, for example when the fragment is not shown as a
        // dialog, and then nothing is changed.
        Optional.ofNullable(getDialog()).map(Dialog::getWindow).ifPresent(window -> {
            hideNavigationAndStatusBar(window);
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 65% of the display width, truncated to an int. For example, on a
            // 1920-pixel-wide display 1920 × 0.65 = 1248 px; the height follows the content.
            window.setLayout((int) (dm.widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }

    private static void hideNavigationAndStatusBar(Window window) {
        // Android 11 and higher use the insets controller, and earlier releases fall back to the
        // older system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Hide both the navigation bar and the status bar.
            // For Android 11 and higher, set the behavior in WindowInsetController.
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.systemBars());
                // A swipe shows the hidden bars transiently
                windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {// Hide both the navigation bar and the status bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismiss handling; nothing more runs when no listener was
        // stored.
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
    }

    public void onButtonClick(View view) {
        if (view.getId() == binding.confirmBtn.getId()) {

            // With no listener the click is ignored and the dialog stays open, because the dialog
            // itself cannot be cancelled.
            if (mOnConfirmBtnClickListener==null)return;

            mOnConfirmBtnClickListener.onConfirm(selectedColumns);

            // The dialog is dismissed only after the listener returns, so an exception thrown in
            // onConfirm leaves it showing.
            dismiss();

        } else if (view.getId() == binding.cancelBtn.getId()) {
            dismiss();
        }

    }

    public ColumnAlertDialogFragment setMessageText(String message) {
        mMessageText.set(message);
        return this;
    }

    /**
     * Unlike setMessageText, this returns nothing, so it cannot be chained.
     */
    public void setConfirmText(String confirmText) {
        mConfirmText.set(confirmText);
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getMessageText() {

        return mMessageText;
    }

    /**
     * Returns this so the call can be chained after newInstance and setMessageText.
     */
    public ColumnAlertDialogFragment setOnConfirmBtnClickListener(ColumnAlertDialogFragment.OnConfirmBtnClickListener onConfirmBtnClickListener) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener;
        return this;
    }

    /**
     * Receives the selected column numbers when the confirm button is pressed.
     */
    public interface OnConfirmBtnClickListener {
        void onConfirm(int[] columns);
    }
}
