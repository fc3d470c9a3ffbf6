/*
 * Shows a dialog with a message, an optional drawable above it and a confirm button; the message
 * and label are ObservableFields that the data-binding layout reads through the getters.
 * newInstance builds a new fragment each time. The touch-outside flag and the drawable are read
 * only while the dialog and view are built, so they must be set before show. A click dismisses
 * unless force-show is on, then runs the confirm listener for confirmBtn and the cancel listener
 * for any other view. The width is 85% of the screen.
 */
package com.common.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.common.app.R;
import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.common.app.constant.LangConstant;
import com.common.app.databinding.DialogFragmentDoorAlertBinding;
import com.common.app.internationalization.AppLanguageTextUtils;
import com.common.app.utils.AppSizeUtils;

import java.util.Optional;

/**
 * See the AlertDialogFragment api
 */
public class DoorAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogFragmentDoorAlertBinding> {
    /**
     * Confirm only dialog.
     */
    private final ObservableField<String> mMessage = new ObservableField<>("");
    /**
     * The default label is looked up at construction, and setConfirmText replaces it.
     */
    private final ObservableField<String> mConfirmText = new ObservableField<>(AppLanguageTextUtils.getString(LangConstant.CONFIRM));
    private boolean mDismissOnTouchOutside;
    /**
     * When true, clicks leave the dialog open while still running the selected listener.
     */
    private boolean mForceShow;
    private Drawable mDrawable;
    private Runnable mOnConfirmBtnClickListener;
    /**
     * onButtonClick runs this for any clicked view that is not confirmBtn.
     */
    private Runnable mOnCancelBtnClickListener;
    private Runnable mOnDismissListener;

    public static DoorAlertDialogFragment newInstance() {
        return new DoorAlertDialogFragment();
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
        dialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        // Cancelable follows the same flag, and there is no key listener, so false blocks both
        // back-key and outside-touch cancel, and true allows both.
        dialog.setCancelable(mDismissOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set here and used by onViewCreated and onButtonClick afterwards.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_door_alert, container, false);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // メッセージの上に画像をセットする
        if (mDrawable != null) {
            // The drawable goes in the top slot with a 25dp gap; it is applied only here, so
            // setDrawableTopMessage must come before the view is created.
            binding.messageTv.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);
            binding.messageTv.setCompoundDrawablePadding(AppSizeUtils.dp2px(25));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If there is no dialog or no window, the layout is left unchanged.
        Optional.ofNullable(getDialog())
                .map(Dialog::getWindow)
                .ifPresent(window -> {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // 横幅は画面の85%
                    int width = (int) (displayMetrics.widthPixels * 0.85);
                    // For example, a 1080 px screen gives 918 px; the cast drops any fraction, and
                    // the height wraps the content.
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also reached from the dismiss call in onButtonClick, so this listener can fire together
        // with a button listener.
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
    }

    public void onButtonClick(View view) {
        if (!mForceShow) {
            dismiss();
        }
        // Any id other than confirmBtn's selects the cancel listener; for example, a close icon
        // bound to onButtonClick would run mOnCancelBtnClickListener.
        Runnable listener = view.getId() == binding.confirmBtn.getId() ? mOnConfirmBtnClickListener : mOnCancelBtnClickListener;
        // A button without a listener only dismisses, or does nothing when force-show is on.
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * Setters return this for chaining, and the message change reaches a visible dialog through
     * the ObservableField.
     */
    public DoorAlertDialogFragment setMessage(String message) {
        mMessage.set(message);
        return this;
    }

    public DoorAlertDialogFragment setDrawableTopMessage(Drawable drawable, String message) {
        mDrawable = drawable;
        mMessage.set(message);
        return this;
    }

    public DoorAlertDialogFragment setConfirmText(String confirmText) {
        mConfirmText.set(confirmText);
        return this;
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getMessage() {
        return mMessage;
    }

    public DoorAlertDialogFragment setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        mDismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    public DoorAlertDialogFragment setForceShow(boolean forceShow) {
        mForceShow = forceShow;
        return this;
    }

    public DoorAlertDialogFragment setOnCancelBtnClickListener(Runnable onCancelBtnClickListener) {
        mOnCancelBtnClickListener = onCancelBtnClickListener;
        return this;
    }

    public DoorAlertDialogFragment setOnConfirmBtnClickListener(Runnable onConfirmBtnClickListener) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener;
        return this;
    }

    public DoorAlertDialogFragment setOnDismissListener(Runnable onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }
}
