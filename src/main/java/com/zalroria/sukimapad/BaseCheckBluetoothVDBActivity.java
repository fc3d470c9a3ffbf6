/*
 * Abstract activity base that adds toast and loading-dialog helpers on top of BaseVDBActivity. It
 * also has an empty bluetoothPrepared hook that subclasses can override.
 */
package com.zalroria.sukimapad;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.common.app.base.activity.BaseVDBActivity;
import com.common.app.manager.LoadingDialogManager;

import me.goldze.mvvmhabit.utils.ToastUtils;

/***
 * 基类Activity
 *
 */
public abstract class BaseCheckBluetoothVDBActivity<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseVDBActivity<VDB, VM> {


    public void showToastMessage(String msg) {
        ToastUtils.showLong(msg);
    }

    public void showToastTestMessage(String msg) {
        // Test messages are shown only when the IS_DEBUG_URL build flag is true. Otherwise the
        // call does nothing.
        if (BuildConfig.IS_DEBUG_URL) {
            ToastUtils.showLong(msg);
        }
    }

    public void showLoadingDialog(String msg) {
        LoadingDialogManager.getInstance().showNotDimLoading(getSupportFragmentManager(), msg, false);
    }

    public void dismissLoadingDialog() {
        LoadingDialogManager.getInstance().dismissLoading();
    }


    /**
     * Empty by default, so a subclass overrides it only when it has work to do at this point.
     */
    protected void bluetoothPrepared() {

    }

}
