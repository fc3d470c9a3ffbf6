/*
 * Turns MainModel's login and version callbacks into values on two results that LoginActivity
 * observes: UI states for the login request, and the newest version entity.
 */
package com.zalroria.sukimapad.ui.login;

import com.common.app.base.viewmodel.BaseModelViewModel;
import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.kunminx.architecture.domain.message.MutableResult;
import com.kunminx.architecture.domain.message.Result;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.MainModel;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * Login and the app version check. A login ends in UIState 5, then 11 (user saved) or 10 with the
 * server's message.
 */
@HiltViewModel
public class LoginViewModel extends BaseModelViewModel<MainModel> {

    /**
     * Carries loading, dismiss, toast and success actions; LoginActivity acts on these four and
     * ignores others.
     */
    private final MutableResult<UIState> mUIStateResult = new MutableResult<>();
    private final MutableResult<AppVersionEntity> mVersionResult = new MutableResult<>();

    @Inject
    public LoginViewModel(MainModel model) {
        // Hilt supplies the model, which is kept in the field inherited from BaseModelViewModel.
        this.model = model;
    }

    public void login(String userCode, String password) {
        mUIStateResult.setValue(new UIState(UIState.SHOW_LOADING_DIALOG));
        model.login(userCode, password, user -> {
            // The user is stored and the logged-in flag set before success is posted, so the next
            // screen finds them in AccountManager.
            AccountManager.setUser(user);
            AccountManager.setLoggedIn(true);
            // Dismiss is posted before success, so the loading dialog is closed before the success
            // state finishes the activity.
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            mUIStateResult.setValue(new UIState(UIState.REQUEST_SUCCESS));
        }, error -> {
            mUIStateResult.setValue(new UIState(UIState.DISMISS_LOADING_DIALOG));
            mUIStateResult.setValue(new UIState(UIState.SHOW_TOAST, error));
        });
    }

    /**
     * The newest version the server offers; a failed check is only logged.
     */
    public void getVersionInfo() {
        // Each entity goes straight to the result, null included; LoginActivity.checkUpdate treats
        // null as no update.
        model.getVersionInfo(mVersionResult::setValue,
                error -> AppLogUtils.i("版本检测失败: " + error));
    }

    public Result<UIState> getUIStateResult() {
        return mUIStateResult;
    }

    public Result<AppVersionEntity> getVersionResult() {
        return mVersionResult;
    }
}
