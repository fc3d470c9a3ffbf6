/*
 * Shows a non-cancelable counting dialog for coin intake or recycling at one column. It reports
 * the coin face value and a running coin count through observable fields that the bound layout
 * reads. Callers configure it with setInfo, setDetectionError and the listener setters, then
 * update the count with setCounterValueText while it is shown. The pause button toggles isPause,
 * redraws the labels and the loading icon, then reports the new state. The stop button opens a
 * confirmation whose cancel button runs the stop callback and hides both controls, and dismissing
 * runs the dismiss callback and closes any open confirmation.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.utils.AppLogUtils;
import com.zalroria.namco.coin.recycle.R;
import com.zalroria.sukimapad.databinding.DialogCounterFragmentAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * <p>
 * Description:
 * <p>
 * 根据入币、回收的乘车仓 计枚状态窗口
 */

public class CounterAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogCounterFragmentAlertBinding> {

    /**
     * These fields are exposed through getters so the data-bound layout refreshes whenever they
     * are set, and they can be set before the view exists.
     */
    private final ObservableField<String> mMessageText = new ObservableField<>();
    private final ObservableField<String> mCountValueText = new ObservableField<>();
    private final ObservableField<String> mTitleText = new ObservableField<>();

    private final ObservableField<String> mConfirmText = new ObservableField<>();

    private Runnable mOnDismissListener;
    private static CounterAlertDialogFragment instance;
    /**
     * Set by setInfo and used in the message template and in every count string; it defaults to 0
     * until setInfo is called.
     */
    private int coinFaceValue;
    private int columnIndex;
    /**
     * isPause and isDetectionError outlive view creation, so values set before the view exists are
     * applied by updateLoadingIcon in onViewCreated.
     */
    private boolean isPause = false;
    private boolean isDetectionError = false;
    private Consumer<Boolean> mOnPauseClickListener;
    private Runnable mOnStopClickListener;

    /**
     * Kept so onDismiss can close the stop confirmation if this dialog goes away while the
     * confirmation is open.
     */
    private AlertDialogFragment mConfirmAlertDialogFragment;

    public CounterAlertDialogFragment() {
    }

    public static CounterAlertDialogFragment newInstance() {
        return new CounterAlertDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither outside touches nor back presses close the dialog; it closes only through
        // dismiss calls such as onButtonClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_counter_fragment_alert,
                container, false);
        // Hands this fragment to the layout, which reads the observable getters.
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setText();
        // Resets the count to zero each time the view is built, overwriting any earlier
        // setCounterValueText; face value 500 shows "500円:0枚".
        mCountValueText.set(coinFaceValue + "円:0枚");
        binding.stopBtn.setOnClickListener(v -> {
            String stopMsg = MultiLangUtil.getString("Namco_Coin_recycle_04_28");
            mConfirmAlertDialogFragment =
                    AlertDialogFragment.newInstance();
            mConfirmAlertDialogFragment
                    .setMessage(stopMsg)
                    .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_04_16"))
                    .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_04_17"))
                    .setOnCancelBtnClickListener(() -> {
                        // The stop callback runs from the confirmation's cancel-side button, and
                        // afterwards both control buttons are hidden so neither can be pressed
                        // again.
                        if (mOnStopClickListener != null) {
                            mOnStopClickListener.run();
                        }
                        try {
                            binding.stopBtn.setVisibility(View.GONE);
                            binding.singleControlBtn.setVisibility(View.GONE);
                        } catch (Exception e) {
                            AppLogUtils.i("setOnClickListener no binding");
                        }
                    })
                    .show(requireActivity().getSupportFragmentManager());
        });

        binding.singleControlBtn.setOnClickListener(v -> {
            // The state is toggled before the listener runs, so it receives the new value: the
            // first click passes true.
            isPause = !isPause;
            setPauseStatus(isPause);
            if (mOnPauseClickListener != null) {
                mOnPauseClickListener.accept(isPause);
            }
        });
        binding.stopBtn.setText("終了");
        // Applies any pause or detection-error state that was set before the view existed.
        updateLoadingIcon();

    }

    public void setPauseStatus(boolean isPause) {
        // Only updates the display; unlike a button click, it does not notify the pause listener.
        setPause(isPause);
    }

    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(requireContext(), com.zalroria.sukimapad.R.anim.loading_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        binding.ivLoading.startAnimation(animation);
    }

    private void clearAnimation() {
        binding.ivLoading.clearAnimation();
    }

    private void updateLoadingIcon() {
        try {
            // A detection error outranks pause: it stops the spinner and shows the error icon
            // whatever isPause holds.
            if (isDetectionError) {
                clearAnimation();
                binding.ivLoading.setImageResource(com.zalroria.sukimapad.R.drawable.icon_detection_module_error);
                return;
            }

            if (isPause) {
                binding.ivLoading.setImageResource(com.zalroria.sukimapad.R.drawable.ic_pause);
                clearAnimation();
            } else {
                binding.ivLoading.setImageResource(com.zalroria.sukimapad.R.mipmap.gif_loading);
                startAnimation();
            }
        } catch (Exception e) {
            // Any failure, such as binding still being null before onCreateView, is logged and
            // leaves the icon unchanged.
            AppLogUtils.i("updateLoadingIcon no binding");
        }
    }

    private void setText() {
        try {
            String text = MultiLangUtil.getString("Namco_Coin_recycle_04_14");
            // The localized template receives the face value first and the column index second; a
            // format failure is caught and the previous message stays.
            mMessageText.set(String.format(text, coinFaceValue, columnIndex));
        } catch (Exception e) {
            AppLogUtils.i("setText no binding");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // 强制使用全屏
        Optional.ofNullable(getDialog())
                .map(Dialog::getWindow)
                .ifPresent(window -> {
                    hideNavigationAndStatusBar(window);
                    DisplayMetrics dm = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    // Width is 65% of the display width, so 1920 px gives 1248 px; height follows
                    // the content.
                    window.setLayout((int) (0.65 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
                });
    }

    /*强制隐藏状态栏 & 导航栏*/
    private static void hideNavigationAndStatusBar(Window window) {
        // API 30 and later use the insets controller, while older versions fall back to legacy
        // immersive-sticky flags; either way a swipe shows the bars only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
        // Also closes the stop confirmation, so it is not left on screen after the counter is
        // gone.
        setConfirmAlertDismiss();
    }


    public void setConfirmAlertDismiss() {
        if (mConfirmAlertDialogFragment != null) {
            mConfirmAlertDialogFragment.dismiss();
        }
    }

    public void onButtonClick(View view) {
        dismiss();
    }

    public CounterAlertDialogFragment setMessageText(String messageText) {
        mMessageText.set(messageText);
        return this;
    }

    public CounterAlertDialogFragment setCounterValueText(int count) {
        // Face value 100 and count 12 give "100円:12枚".
        mCountValueText.set(coinFaceValue + "円:" + count + "枚");
        return this;
    }

    public void setControlLayoutShow(boolean show) {
        // Uses binding directly, so this must be called after the view is created; INVISIBLE keeps
        // the layout's space.
        binding.layoutControl.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
        try {
            // Pausing and resuming differ only in the counter text color and the control button's
            // label; the stop button is enabled in both states.
            if (isPause) {
                binding.tvCounter.setTextColor(Color.parseColor("#CECECE"));
                binding.singleControlBtn.setText("継続");
                binding.stopBtn.setEnabled(true);
            } else {
                binding.tvCounter.setTextColor(Color.parseColor("#F36801"));
                binding.singleControlBtn.setText("停止");
                binding.stopBtn.setEnabled(true);
            }
            updateLoadingIcon();
        } catch (Exception e) {
            AppLogUtils.i("setPause no binding");
        }
    }

    public CounterAlertDialogFragment setDetectionError(boolean isDetectionError) {
        this.isDetectionError = isDetectionError;
        // Redraws at once if the view exists; otherwise the value takes effect in onViewCreated.
        updateLoadingIcon();
        return this;
    }

    public CounterAlertDialogFragment setInfo(int coinFaceValue, int columnIndex) {
        this.coinFaceValue = coinFaceValue;
        this.columnIndex = columnIndex;
        // Refreshes the message immediately, but the count string picks up the new face value only
        // on the next count update or view creation.
        setText();
        return this;
    }

    public CounterAlertDialogFragment setConfirmText(String confirmText) {
        mConfirmText.set(confirmText);
        return this;
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getCountValueText() {
        return mCountValueText;
    }

    public ObservableField<String> getMessageText() {
        return mMessageText;
    }

    public ObservableField<String> getTitleText() {
        return mTitleText;
    }

    public CounterAlertDialogFragment setOnDismissListener(Runnable onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public void setOnPauseBtnClickListener(Consumer<Boolean> onPauseBtnClickListener) {
        this.mOnPauseClickListener = onPauseBtnClickListener;
    }

    public void setOnStopBtnClickListener(Runnable onStopBtnClickListener) {
        this.mOnStopClickListener = onStopBtnClickListener;
    }
}
