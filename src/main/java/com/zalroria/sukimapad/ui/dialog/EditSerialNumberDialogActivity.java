/*
 * Activity that asks for a serial number and hands the entered text to a callback supplied by the
 * caller. start packs the callback into a Binder subclass inside the Intent's bundle, along with a
 * minimum and maximum serial number. onViewBind unwraps them, which recovers the callback only
 * when the Binder arrives as the same in-process object. Confirm passes non-empty input to the
 * callback and closes, while cancel closes without calling it. A lifecycle observer drops the
 * wrapper's callback reference when the activity is finally destroyed.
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
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.app.base.activity.BaseVBCommonActivity;
import com.common.app.utils.AntiShakeUtils;
import com.common.app.utils.SystemBarUtils;
import com.zalroria.sukimapad.databinding.DialogEditSerialNumberAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.function.Consumer;

public class EditSerialNumberDialogActivity extends BaseVBCommonActivity<DialogEditSerialNumberAlertBinding> implements View.OnClickListener {

    private static final String EXTRA_BUNDLE = "bundle";
    private static final String BUNDLE_BINDER_CONFIRM_CALLBACK = "confirm_callback";
    private static final String BUNDLE_INT_MIN_SERIAL_NUMBER = "min_serial_number";
    private static final String BUNDLE_INT_MAX_SERIAL_NUMBER = "max_serial_number";
    private Consumer<String> mConfirmCallback;
    private int mMinSerialNumber;
    private int mMaxSerialNumber;

    public static void start(Context context, int minSerialNumber, int maxSerialNumber, @Nullable Consumer<String> confirmCallback) {
        Intent intent = new Intent();
        intent.setClass(context, EditSerialNumberDialogActivity.class);
        // The bundle carries the wrapped callback only when one is given, plus both bounds, and
        // the whole bundle travels as a single extra.
        Bundle bundle = new Bundle(1);
        if (confirmCallback != null) {
            // Putting a Binder in the bundle lets the lambda travel by reference instead of being
            // serialized.
            bundle.putBinder(BUNDLE_BINDER_CONFIRM_CALLBACK, new ConsumerWrapper(confirmCallback));
        }
        bundle.putInt(BUNDLE_INT_MIN_SERIAL_NUMBER, minSerialNumber);
        bundle.putInt(BUNDLE_INT_MAX_SERIAL_NUMBER, maxSerialNumber);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.fullScreen(this);
    }

    @Override
    protected void onViewBind() {
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            IBinder binder = bundle.getBinder(BUNDLE_BINDER_CONFIRM_CALLBACK);
            // The instanceof check succeeds only for the local Binder object, so the callback is
            // recovered only within the same process; otherwise mConfirmCallback stays null.
            if (binder instanceof ConsumerWrapper) {
                ConsumerWrapper consumerWrapper = (ConsumerWrapper) binder;
                consumerWrapper.setLifecycleObserver(this);
                mConfirmCallback = consumerWrapper.consumer;
            }
            // If the bundle is missing, both bounds keep their default of 0.
            mMinSerialNumber = bundle.getInt(BUNDLE_INT_MIN_SERIAL_NUMBER);
            mMaxSerialNumber = bundle.getInt(BUNDLE_INT_MAX_SERIAL_NUMBER);
        }
        initViews();
        setListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Reapplies full screen each time the window regains focus, in addition to the setup
            // call in setSystemBarColor.
            SystemBarUtils.fullScreen(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
    }

    private void initViews() {
        binding.titleTv.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_22"));
        binding.confirmBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_40"));
        binding.cancelBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_41"));
    }

    private void setListener() {
        binding.confirmBtn.setOnClickListener(v -> {
            // With no callback, confirm does nothing and the activity stays open; empty input is
            // also ignored without closing.
            if (mConfirmCallback != null) {
                String serial = binding.serialNumberEt.getText().toString();
                if(TextUtils.isEmpty(serial)){
                    return;
                }
                // The text is handed over before finish, so the callback runs while this activity
                // is still open.
                mConfirmCallback.accept(serial);
                finish();
            }
        });
        binding.cancelBtn.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Lets the callback ride inside a Bundle as a Binder; the field is mutable so the lifecycle
     * observer can release it.
     */
    private static class ConsumerWrapper extends Binder {
        private Consumer<String> consumer;

        private ConsumerWrapper(Consumer<String> consumer) {
            this.consumer = consumer;
        }

        private void setLifecycleObserver(EditSerialNumberDialogActivity activity) {
            // Registration is skipped on a finishing or destroyed activity, and in that case the
            // wrapper keeps its callback.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // The observer removes itself so it fires only once.
                    owner.getLifecycle().removeObserver(this);
                    // Releases the reference to the caller's callback so the wrapper no longer
                    // holds it after destroy, unless the activity is being recreated.
                    if (!activity.isChangingConfigurations()) {
                        consumer = null;
                    }
                }
            });
        }
    }
}
