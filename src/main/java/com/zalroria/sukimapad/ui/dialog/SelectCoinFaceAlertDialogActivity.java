/*
 * Shows a full-screen activity styled as a dialog where the user chooses between the 100 and 500
 * coin faces. Confirm passes the chosen value to a caller-supplied Consumer and then finishes.
 * start puts the Consumer inside a Binder subclass in the launch Intent, and onViewBind takes it
 * back out, so it can cross the Intent without being serialized. The wrapper registers a lifecycle
 * observer that drops its reference when the activity is destroyed for good.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.app.base.activity.BaseVBCommonActivity;
import com.common.app.utils.AntiShakeUtils;
import com.common.app.utils.SystemBarUtils;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.databinding.DialogActivitySelectCoinFaceAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.function.Consumer;

public class SelectCoinFaceAlertDialogActivity extends BaseVBCommonActivity<DialogActivitySelectCoinFaceAlertBinding> implements View.OnClickListener{

    private Consumer<Integer> mConfirmCallback;

    private static final String EXTRA_BUNDLE = "bundle";
    private static final String BUNDLE_BINDER_CONFIRM_CALLBACK  = "confirm_callback";
    /**
     * Starts at 100, so confirming without tapping either option reports 100.
     */
    private int curCoinFaceType = 100;

    /**
     * A null callback leaves the bundle without a binder, so the activity opens but confirm does
     * nothing.
     */
    public static void start(Context context, Consumer<Integer> confirmCallback) {
        Intent intent = new Intent();
        intent.setClass(context, SelectCoinFaceAlertDialogActivity.class);
        Bundle bundle = new Bundle(1);
        if (confirmCallback != null) {
            bundle.putBinder(BUNDLE_BINDER_CONFIRM_CALLBACK, new SelectCoinFaceAlertDialogActivity.ConsumerWrapper(confirmCallback));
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
        Intent intent = getIntent();
        // Within the same process, the Bundle returns the same Binder instance that start stored.
        // The instanceof check recovers the wrapper and its Consumer, and anything else is
        // ignored.
        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            IBinder binder = bundle.getBinder(BUNDLE_BINDER_CONFIRM_CALLBACK);
            if (binder instanceof SelectCoinFaceAlertDialogActivity.ConsumerWrapper) {
                SelectCoinFaceAlertDialogActivity.ConsumerWrapper wrapper = (SelectCoinFaceAlertDialogActivity.ConsumerWrapper) binder;
                wrapper.setLifecycleObserver(this);
                this.mConfirmCallback = wrapper.consumer;
            }
        }
        initViews();
        setListener();
    }

    /**
     * Restores full-screen mode whenever the window regains focus, since system UI can reappear
     * while focus is elsewhere.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            SystemBarUtils.fullScreen(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by AntiShakeUtils are dropped before any branch runs, so rapid repeat
        // taps cannot confirm twice.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        if (v.getId() == binding.confirmBtn.getId()) {
            if (mConfirmCallback == null) {
                return;
            }
            mConfirmCallback.accept(curCoinFaceType);
            finish();
        } else if (v.getId() == binding.cancelBtn.getId()) {
            finish();
        }else if (v.getId() == binding.layout1.getId()) {
            select100Face();
        }else if (v.getId() == binding.layout2.getId()) {
            select500Face();
        }
    }

    private void initViews() {
        binding.confirmBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_40"));
        binding.cancelBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_41"));
        binding.cancelBtn.setVisibility(View.VISIBLE);
        binding.confirmBtn.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.cancelBtn.setOnClickListener(this);
        binding.confirmBtn.setOnClickListener(this);
    }

    /**
     * Records 100 as the choice, then highlights option one and resets option two by swapping text
     * color, icon visibility and background.
     */
    private void select100Face(){
        curCoinFaceType = 100;
        binding.tvSide1.setTextColor(Color.parseColor("#ffd24b5d"));
        binding.ivIcon1.setVisibility(View.VISIBLE);
        binding.layout1.setBackgroundResource(R.drawable.shape_store_select_item_bg);
        binding.tvSide2.setTextColor(Color.parseColor("#333333"));
        binding.ivIcon2.setVisibility(View.GONE);
        binding.layout2.setBackgroundResource(R.drawable.shape_store_normal_item_bg);
    }

    /**
     * Selects the 500 face; mirrors select100Face with the roles swapped.
     */
    private void select500Face(){
        curCoinFaceType = 500;
        binding.tvSide2.setTextColor(Color.parseColor("#ffd24b5d"));
        binding.ivIcon2.setVisibility(View.VISIBLE);
        binding.layout2.setBackgroundResource(R.drawable.shape_store_select_item_bg);
        binding.tvSide1.setTextColor(Color.parseColor("#333333"));
        binding.ivIcon1.setVisibility(View.GONE);
        binding.layout1.setBackgroundResource(R.drawable.shape_store_normal_item_bg);
    }

    /**
     * 通过 Binder 在 Intent 中传递回调，页面销毁时释放
     */
    private static class ConsumerWrapper extends Binder {
        /**
         * Not final, so the destroy observer can clear it.
         */
        private Consumer<Integer> consumer;

        private ConsumerWrapper(Consumer<Integer> consumer) {
            this.consumer = consumer;
        }

        private void setLifecycleObserver(SelectCoinFaceAlertDialogActivity activity) {
            // No observer is added to an activity that is already finishing or destroyed, because
            // its lifecycle would not deliver a later onDestroy.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // Removes itself first so it runs once, then drops the callback so it is not
                    // kept past the activity, unless the activity is being recreated.
                    owner.getLifecycle().removeObserver(this);
                    if (!activity.isChangingConfigurations()) {
                        consumer = null;
                    }
                }
            });
        }
    }
}
