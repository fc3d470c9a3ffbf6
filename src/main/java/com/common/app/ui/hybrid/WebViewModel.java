/*
 * Keeps the page URL in the SavedStateHandle, so it is restored along with the saved state, with
 * getUrl falling back to HttpURLConstant.ABOUT_BLANK when none is set. It also holds, in memory
 * only, the URLs whose main-frame load failed, so the activity can tell a finished load that
 * failed from one that succeeded.
 */
package com.common.app.ui.hybrid;

import androidx.lifecycle.SavedStateHandle;

import com.common.app.base.viewmodel.BaseCommonViewModel;
import com.common.app.constant.HttpURLConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class WebViewModel extends BaseCommonViewModel {
    private static final String SAVED_STATE_URL = "saved_state_url";
    private final SavedStateHandle mSavedStateHandle;
    private final List<String> mFailingUrlList = new ArrayList<>();

    public WebViewModel(SavedStateHandle savedStateHandle) {
        mSavedStateHandle = savedStateHandle;
    }

    public String getUrl() {
        return Optional.ofNullable(mSavedStateHandle.<String>get(SAVED_STATE_URL)).orElse(HttpURLConstant.ABOUT_BLANK);
    }

    public void setUrl(String url) {
        mSavedStateHandle.set(SAVED_STATE_URL, url);
    }

    public void addFailingUrl(String url) {
        // The contains check keeps the list free of duplicates, so the single remove in
        // removeFailingUrl fully clears a URL.
        if (mFailingUrlList.contains(url)) {
            return;
        }
        mFailingUrlList.add(url);
    }

    public void removeFailingUrl(String url) {
        mFailingUrlList.remove(url);
    }

    public boolean isFailingUrl(String url) {
        return mFailingUrlList.contains(url);
    }
}
