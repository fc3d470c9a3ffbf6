/*
 * Shows a modal message dialog with confirm and cancel buttons, whose message and button labels
 * are ObservableFields that the data-binding layout reads through the getters, so setting them
 * changes the text even while the dialog is visible. Callers chain the setters on the object from
 * newInstance and then call show. newInstance hands back one shared instance until onDismiss
 * clears it. The touch-outside flag and the drawable are read only while the dialog and view are
 * built, so they must be set before show. The back key is always swallowed, system bars are
 * hidden, and the width is fixed at 85% of the screen.
 */
package com.common.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;

import com.common.app.R;
import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.common.app.databinding.DialogFragmentAlertBinding;
import com.common.app.manager.LoadingDialogManager;
import com.common.app.utils.AppSizeUtils;

import java.util.Optional;

public class AlertDialogFragment extends BaseVDBCommonDialogFragment<DialogFragmentAlertBinding> implements View.OnTouchListener {

    /**
     * Starts empty; the layout reads it through getMessage.
     */
    private final ObservableField<String> mMessage = new ObservableField<>("");
    /**
     * Default button labels, shown until setCancelText or setConfirmText replaces them.
     */
    private final ObservableField<String> mCancelText = new ObservableField<>("キャンセル");
    private final ObservableField<String> mConfirmText = new ObservableField<>("確認");
    /**
     * Read only in onCreateDialog, where it drives both outside-touch cancel and the dialog's
     * cancelable flag; changing it after the dialog exists does not affect that dialog.
     */
    private boolean mDismissOnTouchOutside;
    /**
     * When true, onButtonClick skips dismiss, so the dialog stays open while the clicked button's
     * listener still runs.
     */
    private boolean mForceShow;
    /**
     * Shared instance handed out by newInstance; onDismiss sets it back to null so the next
     * newInstance builds a new fragment instead of reusing the dismissed one.
     */
    private static AlertDialogFragment alertDialogFragment;
    private Drawable mDrawable;
    private Runnable mOnConfirmBtnClickListener;
    private Runnable mOnCancelBtnClickListener;
    private Runnable mOnDismissListener;

    /**
     * Every caller gets the same object between dismissals, so two callers configuring it before
     * it is dismissed overwrite each other's message, labels and listeners.
     */
    public static AlertDialogFragment newInstance() {
        if (alertDialogFragment == null) {
            alertDialogFragment = new AlertDialogFragment();
        }
        return alertDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both flags follow mDismissOnTouchOutside, so false blocks cancelling by outside touch
        // and through the dialog's cancel path.
        dialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        dialog.setCancelable(mDismissOnTouchOutside);
        // Returning true for KEYCODE_BACK marks that key as handled, so back presses never reach
        // the dialog's own cancel handling, whatever the flags above say; other keys return false
        // and are handled normally.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned here and used later by onViewCreated and onButtonClick, so those
        // depend on this having run.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_alert, container, false);
        // Hands this fragment to the layout, so its expressions can read the getters and send
        // button clicks to onButtonClick.
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // メッセージの上に画像をセットする
        if (mDrawable != null) {
            // The drawable goes in the top slot with a 25dp gap above the text; it is applied only
            // here, so setDrawableTopMessage must come before the view is created.
            binding.messageTv.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);
            binding.messageTv.setCompoundDrawablePadding(AppSizeUtils.dp2px(25));
        }
        // ダイアログ内のタッチを全て消費する
        view.setOnTouchListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Either getDialog or getWindow may give null; in that case the bars and size are left
        // unchanged.
        Optional.ofNullable(getDialog())
                .map(Dialog::getWindow)
                .ifPresent(window -> {

                    // ナビゲーションバーとステータスバーを隠す
                    hideNavigationAndStatusBar(window);

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // 横幅は画面の85%、高さは中味によって決める
                    int width = (int) (displayMetrics.widthPixels * 0.85);
                    // Uses the width computed above: a 1080 px screen gives 918 px, and a 1081 px
                    // screen gives 918.85, which the cast truncates to 918; the height wraps the
                    // content.
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                });
    }

    private static void hideNavigationAndStatusBar(@NonNull final Window window) {
        // API 30 and later use WindowInsetsController, while older releases fall back to the
        // legacy system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
                // Hidden bars reappear briefly on a swipe and then hide again by themselves.
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            View decorView = window.getDecorView();
            // The LAYOUT_ flags lay the content out as if the bars were absent, HIDE_NAVIGATION
            // and FULLSCREEN hide them, and IMMERSIVE_STICKY makes a swipe reveal them only for a
            // moment.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // ナビゲーションバーを隠す
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // フルスクリーン
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the shared instance here lets the next newInstance call create a new fragment;
        // the dismiss listener runs after it is cleared.
        alertDialogFragment = null;
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
    }

    public void onButtonClick(View view) {
        // Runs on every button click, before this dialog is dismissed.
        LoadingDialogManager.getInstance().dismissLoading();
        if (!mForceShow) {
            // With mForceShow set, the dialog stays up and only the listener below runs.
            dismiss();
        }
        // A view that is neither button runs no listener, and a null listener for the clicked
        // button simply returns.
        if (view.getId() == binding.confirmBtn.getId()) {
            if (mOnConfirmBtnClickListener == null) return;
            mOnConfirmBtnClickListener.run();
        } else if (view.getId() == binding.cancelBtn.getId()) {
            if (mOnCancelBtnClickListener == null) return;
            mOnCancelBtnClickListener.run();
        }
    }

    /**
     * Setters return this so they can be chained after newInstance.
     */
    public AlertDialogFragment setMessage(String message) {
        mMessage.set(message);
        return this;
    }

    public AlertDialogFragment setDrawableTopMessage(Drawable drawable, String message) {
        mDrawable = drawable;
        mMessage.set(message);
        return this;
    }

    public AlertDialogFragment setCancelText(String cancelText) {
        mCancelText.set(cancelText);
        return this;
    }

    public AlertDialogFragment setConfirmText(String confirmText) {
        mConfirmText.set(confirmText);
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager) {
        // Checks this fragment itself, so it still works after onDismiss has cleared the shared
        // instance.
        if (isAdded())  // 表示中の場合は多重表示しない
            return;

        super.show(manager);
    }

    public ObservableField<String> getCancelText() {
        return mCancelText;
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getMessage() {
        return mMessage;
    }

    /**
     * Returning true consumes every touch on the dialog's root view, so no touch on the content is
     * passed on for further handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public AlertDialogFragment setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        mDismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    public AlertDialogFragment setForceShow(boolean forceShow) {
        mForceShow = forceShow;
        return this;
    }

    public AlertDialogFragment setOnCancelBtnClickListener(Runnable onCancelBtnClickListener) {
        mOnCancelBtnClickListener = onCancelBtnClickListener;
        return this;
    }

    public AlertDialogFragment setOnConfirmBtnClickListener(Runnable onConfirmBtnClickListener) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener;
        return this;
    }

    public AlertDialogFragment setOnDismissListener(Runnable onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }
}
