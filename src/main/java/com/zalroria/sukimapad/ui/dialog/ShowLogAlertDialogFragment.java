/*
 * A dialog that shows a log message held in an observable field. The layout reads the message and
 * the button label through the dialog variable set in onCreateView. setMessageText can be called
 * before or after showing, and the text reaches the view once it is bound.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.zalroria.namco.coin.recycle.R;
import com.zalroria.sukimapad.databinding.DialogShowLogFragmentAlertBinding;

/**
 * Log viewer: a scrolling message with one button that closes the dialog.
 */
public class ShowLogAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogShowLogFragmentAlertBinding> {

    private final ObservableField<String> mMessageText = new ObservableField<>("");
    /**
     * The button label defaults to this text. Only the getter is exposed, so callers can change it
     * through the field.
     */
    private final ObservableField<String> mConfirmText = new ObservableField<>("確認");

    public static ShowLogAlertDialogFragment newInstance() {
        return new ShowLogAlertDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_show_log_fragment_alert, container, false);
        // Gives the layout the getters and onButtonClick. Later changes to the ObservableField
        // values update the views.
        binding.setDialog(this);
        return binding.getRoot();
    }

    /**
     * Any view passed here closes the dialog, so the one button needs no checks.
     */
    public void onButtonClick(View view) {
        dismiss();
    }

    /**
     * Returns this for chaining. Null clears the message.
     */
    public ShowLogAlertDialogFragment setMessageText(String message) {
        mMessageText.set(message);
        return this;
    }

    public ObservableField<String> getConfirmText() {
        return mConfirmText;
    }

    public ObservableField<String> getMessageText() {
        return mMessageText;
    }
}
