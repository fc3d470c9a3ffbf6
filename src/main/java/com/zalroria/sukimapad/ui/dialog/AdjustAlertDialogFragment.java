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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.zalroria.namco.coin.recycle.R;
import com.zalroria.sukimapad.databinding.DialogAdjustFragmentAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.Optional;

public class AdjustAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogAdjustFragmentAlertBinding> {

    /**
     * Process-wide cached instance: newInstance() returns the same fragment every time, so the
     * text set on it, and its binding, carry over between shows.
     */
    private static AdjustAlertDialogFragment instance;
    private Runnable mOnDismissListener;
    /**
     * Starts at the default message, also for an instance that the framework recreates.
     */
    private final ObservableField<String> mMessageText =
            new ObservableField<>(MultiLangUtil.getString("Namco_Coin_recycle_05_01"));
    private final ObservableField<String> mTitleText = new ObservableField<>();
    private final ObservableField<String> mConfirmText = new ObservableField<>();

    /**
     * Creates the shared instance only on the first call; later calls return that same object even
     * if it is already showing. Each call puts the default message back (a message set for an earlier
     * show would carry over), which setMessageText can then replace before the dialog is shown.
     */
    public static AdjustAlertDialogFragment newInstance() {
        if (instance == null) {
            instance = new AdjustAlertDialogFragment();
        }
        instance.mMessageText.set(MultiLangUtil.getString("Namco_Coin_recycle_05_01"));
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or the
        // dialog is built without it.
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back and outside touches cannot close the dialog; it closes only through dismiss(), such
        // as from onButtonClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_adjust_fragment_alert, container, false);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The confirm text is set here again on each view creation; the message keeps what
        // newInstance or setMessageText gave it.
        setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_02_14"));
        Animation animation = AnimationUtils.loadAnimation(requireContext(), com.zalroria.sukimapad.R.anim.loading_anim);//加載動畫
        LinearInterpolator interpolator = new LinearInterpolator();//設定動畫勻速
        animation.setInterpolator(interpolator);
        // The loading image spins at a steady speed because of the linear interpolator; without it
        // the default easing would speed up and slow down each turn.
        binding.ivLoading.startAnimation(animation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() or its window can be null, for example when the fragment is shown embedded;
        // then no sizing or bar hiding happens.
        Optional.ofNullable(getDialog()).map(Dialog::getWindow).ifPresent(window -> {
            hideNavigationAndStatusBar(window);
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 65% of the display width, truncated: a 1920 px wide screen gives 1248 px;
            // height follows the content.
            window.setLayout((int) (dm.widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }

    /**
     * Hides the system bars for this dialog window, which has its own decor separate from the
     * activity's.
     */
    private static void hideNavigationAndStatusBar(Window window) {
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
        // Runs after the base dismiss handling.
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
    }

    public void onButtonClick(View view) {
        dismiss();
    }

    public AdjustAlertDialogFragment setMessageText(String message) {
        mMessageText.set(message);
        return this;
    }

    /**
     * Touches binding directly, so it only works after onCreateView; called earlier, binding is
     * null.
     */
    public AdjustAlertDialogFragment setButtonVisibility() {
        binding.confirmBtn.setVisibility(View.VISIBLE);
        binding.layout.setVisibility(View.GONE);
        return this;
    }

    public AdjustAlertDialogFragment setConfirmText(String message) {
        mConfirmText.set(message);
        return this;
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getMessageText() {

        return mMessageText;
    }

    public ObservableField<String> getTitleText() {
        return mTitleText;
    }
}
