/*
 * Keeps one process-wide loading dialog. The public show overloads fill in defaults and all reach
 * one private method that replaces any tracked dialog, while dismissLoading and setMessage act
 * only on the dialog currently tracked and do nothing when there is none.
 */
package com.common.app.manager;

import androidx.fragment.app.FragmentManager;

import com.common.app.ui.dialog.LoadingDialogFragment;

public final class LoadingDialogManager {

    private LoadingDialogFragment mLoadingDialogFragment;

    /**
     * The holder class is loaded on the first call here, so the instance is created lazily and
     * only once.
     */
    public static LoadingDialogManager getInstance() {
        return Holder.INSTANCE;
    }

    public void showLoading(FragmentManager parent, String msg) {
        showLoading(parent, msg, true);
    }

    public void showLoading(FragmentManager parent, String msg, boolean canceled) {
        // Both plain showLoading overloads keep the background dimmed; the two-argument one also
        // lets back presses dismiss the dialog.
        showLoading(parent, msg, true, canceled);
    }

    public void showNotDimLoading(FragmentManager parent, String msg) {
        showNotDimLoading(parent, msg, true);
    }

    public void showNotDimLoading(FragmentManager parent, String msg, boolean canceled) {
        showLoading(parent, msg, false, canceled);
    }

    private void showLoading(FragmentManager parent, String msg, boolean isBackgroundDimEnabled, boolean canceled) {
        // Any previous dialog is dismissed before its reference is replaced, so at most one
        // dialog is tracked.
        if (null != mLoadingDialogFragment) {
            mLoadingDialogFragment.dismiss();
        }
        mLoadingDialogFragment = LoadingDialogFragment.newInstance();
        mLoadingDialogFragment.setBackgroundDimEnabled(isBackgroundDimEnabled);
        mLoadingDialogFragment.setMessage(msg);
        mLoadingDialogFragment.setOnBackPressedDismiss(canceled);
        mLoadingDialogFragment.show(parent);
    }

    public void dismissLoading() {
        if (null != mLoadingDialogFragment) {
            mLoadingDialogFragment.dismiss();
            // Clearing the reference makes a later dismissLoading or setMessage a no-op until the
            // next show.
            mLoadingDialogFragment = null;
        }
    }

    public void setMessage(String message) {
        if (mLoadingDialogFragment != null) {
            mLoadingDialogFragment.setMessage(message);
        }
    }


    private static class Holder {
        private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
    }
}
