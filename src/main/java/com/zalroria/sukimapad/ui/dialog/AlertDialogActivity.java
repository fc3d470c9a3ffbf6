/*
 * Shows a message with a confirm button and an optional cancel button as a full-screen activity,
 * and runs caller-supplied Runnables when a button is pressed. The static start methods pack the
 * texts into a Bundle and wrap each non-null Runnable in a RunnableWrapper Binder, because a plain
 * Runnable cannot go into an Intent extra. onViewBind then unpacks them, attaches a lifecycle
 * observer to each wrapper and fills the views. Pressing either button finishes the activity and
 * then runs the matching callback, if there is one.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.app.base.activity.BaseVBCommonActivity;
import com.common.app.utils.AntiShakeUtils;
import com.common.app.utils.SystemBarUtils;
import com.zalroria.sukimapad.databinding.DialogActivityAlertBinding;

/**
 * 对话框 Activity
 */
public class AlertDialogActivity extends BaseVBCommonActivity<DialogActivityAlertBinding> implements View.OnClickListener {
    /**
     * Keys of the inner Bundle, which travels in the Intent under EXTRA_BUNDLE; start and
     * onViewBind must use the same keys.
     */
    private static final String BUNDLE_STRING_MESSAGE = "message";
    private static final String BUNDLE_STRING_SUB_MESSAGE = "sub_message";
    private static final String BUNDLE_STRING_CONFIRM_BUTTON_TEXT = "conform_button_text";
    private static final String BUNDLE_STRING_CANCEL_BUTTON_TEXT = "cancel_button_text";
    private static final String BUNDLE_BINDER_CONFIRM_CALLBACK = "confirm_callback";
    private static final String BUNDLE_BINDER_CANCEL_CALLBACK = "cancel_callback";
    private static final String EXTRA_BUNDLE = "bundle";
    /**
     * Starts empty and stays empty when the Bundle holds no message, so the message view never
     * gets null from it.
     */
    private String mMessage = "";

    private String mSubMessage = null;
    private String mConfirmButtonText = null;
    private String mCancelButtonText = null;
    /**
     * Taken from the wrappers in onViewBind. They stay null when start got no callback or the
     * binder is not a RunnableWrapper, and then the button only closes the activity.
     */
    private Runnable mConfirmCallback;
    private Runnable mCancelCallback;

    /**
     * 仅确认回调
     */
    public static void start(Context context, String message, String confirmButtonText, String cancelButtonText, Runnable confirmCallback) {
        // Passes null for the sub-message and the cancel callback, so a non-empty cancel text
        // still shows a cancel button, which then only closes the activity.
        start(context, message, null, confirmButtonText, cancelButtonText, confirmCallback, null);
    }

    /**
     * 既有确认按钮也有取消按钮
     */
    public static void start(Context context, String message, String confirmButtonText, String cancelButtonText, Runnable confirmCallback, Runnable cancelCallback) {
        start(context, message, null, confirmButtonText, cancelButtonText, confirmCallback, cancelCallback);
    }

    /**
     * 既有确认按钮也有取消按钮
     */
    public static void start(Context context, String message, String subMessage, String confirmButtonText, String cancelButtonText, Runnable confirmCallback, Runnable cancelCallback) {
        Intent intent = new Intent();
        intent.setClass(context, AlertDialogActivity.class);
        // The capacity is only an initial sizing hint; the Bundle grows as entries are put.
        Bundle bundle = new Bundle(confirmCallback != null ? 5 : 4);
        bundle.putString(BUNDLE_STRING_MESSAGE, message);
        bundle.putString(BUNDLE_STRING_SUB_MESSAGE, subMessage);
        bundle.putString(BUNDLE_STRING_CONFIRM_BUTTON_TEXT, confirmButtonText);
        bundle.putString(BUNDLE_STRING_CANCEL_BUTTON_TEXT, cancelButtonText);
        if (confirmCallback != null) {
            // As a Binder subclass the wrapper travels as an object reference. It comes back as
            // the same RunnableWrapper only when it is read in this process, and the instanceof
            // checks in onViewBind depend on that.
            bundle.putBinder(BUNDLE_BINDER_CONFIRM_CALLBACK, new RunnableWrapper(confirmCallback));
        }
        if (cancelCallback != null) {
            bundle.putBinder(BUNDLE_BINDER_CANCEL_CALLBACK, new RunnableWrapper(cancelCallback));
        }
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.fullScreen(this);
    }

    @Override
    protected void onViewBind() {
        // A missing Bundle leaves all texts at their defaults and both callbacks null; initViews
        // and setListener still run.
        final Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            // The default also covers a stored null, so a null message reads back as an empty
            // string.
            mMessage = bundle.getString(BUNDLE_STRING_MESSAGE, "");
            mSubMessage = bundle.getString(BUNDLE_STRING_SUB_MESSAGE);
            mConfirmButtonText = bundle.getString(BUNDLE_STRING_CONFIRM_BUTTON_TEXT);
            mCancelButtonText = bundle.getString(BUNDLE_STRING_CANCEL_BUTTON_TEXT);
            final IBinder confirmBinder = bundle.getBinder(BUNDLE_BINDER_CONFIRM_CALLBACK);
            if (confirmBinder instanceof RunnableWrapper) {
                final RunnableWrapper wrapper = (RunnableWrapper) confirmBinder;
                // Registered on each view bind, so after a configuration change the recreated
                // activity observes the same wrapper again.
                wrapper.setLifecycleObserver(this);
                mConfirmCallback = wrapper.runnable;
            }
            final IBinder cancelBinder = bundle.getBinder(BUNDLE_BINDER_CANCEL_CALLBACK);
            if (cancelBinder instanceof RunnableWrapper) {
                final RunnableWrapper wrapper = (RunnableWrapper) cancelBinder;
                wrapper.setLifecycleObserver(this);
                mCancelCallback = wrapper.runnable;
            }
        }
        initViews();
        setListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Full screen is applied again each time the window regains focus, besides the call in
        // setSystemBarColor.
        if (hasFocus) {
            SystemBarUtils.fullScreen(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that AntiShakeUtils reports as invalid are dropped first, so they neither close
        // the activity nor run a callback.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        // finish only requests closing, so the callback below still runs during this click, after
        // the activity is already marked as finishing.
        finish();
        if (v.getId() == binding.confirmBtn.getId()) {
            if (mConfirmCallback != null) {
                mConfirmCallback.run();
            }
        } else if (v.getId() == binding.cancelBtn.getId()) {
            if (mCancelCallback != null) {
                mCancelCallback.run();
            }
        }
    }

    private void initViews() {
        binding.messageTv.setText(mMessage);
        // Hidden first, so an empty or null cancel text gives a single-button dialog; with an
        // empty confirm text the confirm button keeps the text from the layout.
        binding.cancelBtn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mCancelButtonText)) {
            binding.cancelBtn.setText(mCancelButtonText);
            binding.cancelBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mConfirmButtonText)) {
            binding.confirmBtn.setText(mConfirmButtonText);
        }

    }

    private void setListener() {
        binding.cancelBtn.setOnClickListener(this);
        binding.confirmBtn.setOnClickListener(this);
    }


    /**
     * Holds the caller's Runnable inside the Bundle, and clears it once the activity that uses it
     * is destroyed for good.
     */
    private static class RunnableWrapper extends Binder {
        private Runnable runnable;

        private RunnableWrapper(Runnable runnable) {this.runnable = runnable;}

        private void setLifecycleObserver(AlertDialogActivity activity) {
            // No observer is added to an activity that is already finishing or destroyed, and the
            // runnable is then left as it is.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    // Drops the reference to the caller's Runnable so it does not outlive the
                    // activity that used it, unless the activity is being recreated.
                    if (!activity.isChangingConfigurations()) {
                        runnable = null;
                    }
                }
            });
        }
    }
}
