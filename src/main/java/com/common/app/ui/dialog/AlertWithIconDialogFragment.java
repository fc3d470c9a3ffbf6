/*
 * Shows a message dialog with an optional drawable to the left of the text; the message and button
 * labels are ObservableFields that the data-binding layout reads through the getters. Each
 * newInstance call builds a new fragment, which callers configure with the chained setters and
 * then show. Any button click dismisses the dialog and then runs the confirm listener only if the
 * confirm button was clicked. The width is 85% of the screen and the height wraps the content.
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
import com.common.app.databinding.DialogWithIconFragmentAlertBinding;
import com.common.app.internationalization.AppLanguageTextUtils;
import com.common.app.utils.AppSizeUtils;

import java.util.Optional;

/**
 * See the AlertDialogFragment api
 */
public class AlertWithIconDialogFragment extends BaseVDBCommonDialogFragment<DialogWithIconFragmentAlertBinding> {
    private final ObservableField<Integer> mIconResId = new ObservableField<>();
    private final ObservableField<String> mMessage = new ObservableField<>("");
    /**
     * Both defaults are looked up once, when the fragment is constructed, so a later language
     * change does not alter them; setCancelText and setConfirmText override them.
     */
    private final ObservableField<String> mCancelText = new ObservableField<>(AppLanguageTextUtils.getString(LangConstant.CANCEL));
    private final ObservableField<String> mConfirmText = new ObservableField<>(AppLanguageTextUtils.getString(LangConstant.CONFIRM));
    private boolean mDismissOnTouchOutside;
    private Drawable mDrawable;
    private Runnable mOnConfirmBtnClickListener;
    private Runnable mOnDismissListener;

    public static AlertWithIconDialogFragment newInstance() {
        return new AlertWithIconDialogFragment();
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
        // Only outside-touch cancel follows mDismissOnTouchOutside, and back-key cancel keeps the
        // dialog's default; the flag is read only here, so set it before show.
        dialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be set here before onViewCreated and onButtonClick can use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_with_icon_fragment_alert, container, false);
        // Gives the layout access to the getters and to onButtonClick.
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // メッセージの左に画像をセットする
        if (mDrawable != null) {
            // The drawable goes in the left slot with a 15dp gap to the text; it is applied only
            // here, so setDrawableLeftMessage must be called before the view is created.
            binding.messageTv.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            binding.messageTv.setCompoundDrawablePadding(AppSizeUtils.dp2px(15));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If there is no dialog or no window, the sizing is skipped.
        Optional.ofNullable(getDialog())
                .map(Dialog::getWindow)
                .ifPresent(window -> {

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // 横幅は画面の85%
                    int width = (int) (displayMetrics.widthPixels * 0.85);
                    // For example, a 720 px wide screen gives 720 × 0.85 = 612 px; the height
                    // wraps the content.
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Button clicks reach this through the dismiss call in onButtonClick, so the dismiss
        // listener can run alongside the confirm listener.
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
    }

    public void onButtonClick(View view) {
        // Dismisses unconditionally first; the cancel button, or any other view bound here, only
        // dismisses.
        dismiss();
        if (view.getId() == binding.confirmBtn.getId()) {
            if (mOnConfirmBtnClickListener == null) return;
            mOnConfirmBtnClickListener.run();
        }
    }

    /**
     * Setters return this for chaining, and text set through the ObservableFields updates an
     * already visible dialog.
     */
    public AlertWithIconDialogFragment setMessage(String message) {
        mMessage.set(message);
        return this;
    }

    public AlertWithIconDialogFragment setDrawableLeftMessage(Drawable drawable, String message) {
        mDrawable = drawable;
        mMessage.set(message);
        return this;
    }

    public AlertWithIconDialogFragment setCancelText(String cancelText) {
        mCancelText.set(cancelText);
        return this;
    }

    public AlertWithIconDialogFragment setConfirmText(String confirmText) {
        mConfirmText.set(confirmText);
        return this;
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

    public AlertWithIconDialogFragment setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        mDismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    public AlertWithIconDialogFragment setOnConfirmBtnClickListener(Runnable onConfirmBtnClickListener) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener;
        return this;
    }

    public AlertWithIconDialogFragment setOnDismissListener(Runnable onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }
}
