/*
 * Shows a non-cancelable progress dialog whose message and percentage text live in observable
 * fields read by the bound layout. When its view is created, it sets a fixed message and resets
 * progress to 0%. Callers then push values with setProgress while the dialog is shown. On start it
 * hides the system bars and sizes the window to most of the screen width, and dismissal runs an
 * optional callback.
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
import com.zalroria.sukimapad.databinding.DialogDownloadFragmentAlertBinding;

import java.util.Optional;

/**
 * <p>
 * Description:
 * <p>
 * 下载进度提示窗口
 */

public class DownloadAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogDownloadFragmentAlertBinding> {

    private final ObservableField<String> mMessageText = new ObservableField<>();
    private final ObservableField<String> mProgressText = new ObservableField<>();
    private Runnable mOnDismissListener;

    public static DownloadAlertDialogFragment newInstance() {
        return new DownloadAlertDialogFragment();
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
        dialog.setCanceledOnTouchOutside(false);
        // Only code can close it, because back presses and outside touches are ignored.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_download_fragment_alert,
                container, false);
        // Gives the layout access to getMessageText and getProgress.
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mMessageText.set("進捗状況の更新");
        // Any progress set before the view existed is replaced by 0% here.
        setProgress(0);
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
                    // Window width is 85% of the display, so 1080 px gives 918 px; height wraps
                    // the content.
                    window.setLayout((int) (0.85 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
                });
    }

    /*强制隐藏状态栏 & 导航栏*/
    private static void hideNavigationAndStatusBar(Window window) {
        // Hides both bars through the insets controller on API 30 and later, and through
        // immersive-sticky flags on older releases; a swipe shows them only briefly.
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
    }

    public void setProgress(int progress) {
        // The value is not clamped: 42 becomes "42%" and 150 becomes "150%".
        mProgressText.set(progress + "%");
    }

    public ObservableField<String> getMessageText() {
        return mMessageText;
    }

    /**
     * Named like a setter, but it returns the observable text that the layout binds to.
     */
    public ObservableField<String> getProgress() {
        return mProgressText;
    }
}
