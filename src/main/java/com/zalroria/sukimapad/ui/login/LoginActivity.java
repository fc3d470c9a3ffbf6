/*
 * Shows the login form, checks that both fields are filled and hands them to LoginViewModel. A
 * REQUEST_SUCCESS state, or an account already marked as logged in, opens the mode-select screen
 * and finishes this one. After binding the labels, it asks for the server's version. When that
 * version is newer and its APK answers, it starts the download through UpdateManager.
 */
package com.zalroria.sukimapad.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.SystemBarUtils;
import com.zalroria.sukimapad.BuildConfig;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.databinding.ActivityLoginBinding;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.UpdateGate;
import com.zalroria.sukimapad.manager.UpdateManager;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.main.SelectModeActivity;

import dagger.hilt.android.AndroidEntryPoint;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Login screen: ID and password go to the backend; on success the mode-select screen opens. It also
 * shows the app version and offers a newer APK when the server has one.
 */
@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity<ActivityLoginBinding, LoginViewModel> implements View.OnClickListener {

    /**
     * Clears the task, since some callers (login timeout) start it without finishing themselves.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK also lets a non-activity
        // context start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.transparentStatusBar(this);
        // Fullscreen and keep-screen-on are set on the window before the superclass's own bar
        // handling runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideBottom();
        super.setSystemBarColor();
    }

    private void hideBottom() {
        // Immersive sticky: a swipe shows the status and navigation bars for a moment, then they
        // hide again by themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onDataBind() {
        binding.setActivity(this);
        binding.setViewModel(viewModel);

        // Every logout clears the flag before coming here, so a set flag means a session that
        // is still open (e.g. after a crash restart).
        if (AccountManager.isLoggedIn()) {
            goSelectMode();
            // Returning here skips the observers, the labels and the version check, because this
            // activity finishes at once.
            return;
        }

        setLiveDataObserver();

        binding.tvId.setText(MultiLangUtil.getString("Namco_Coin_recycle_01_01"));
        binding.tvPassword.setText(MultiLangUtil.getString("Namco_Coin_recycle_01_02"));
        binding.tvLogin.setText(MultiLangUtil.getString("Namco_Coin_recycle_01_03"));
        binding.tvVersionInfo.setText(BuildConfig.VERSION_NAME);
        binding.tvLogin.setOnClickListener(this);

        // Called after setLiveDataObserver, so the version result already has an observer when it
        // arrives.
        viewModel.getVersionInfo();
    }

    private void setLiveDataObserver() {
        // Only these four actions are handled; any other action is ignored. The observers follow
        // this activity's lifecycle.
        viewModel.getUIStateResult().observe(this, uiState -> {
            switch (uiState.getAction()) {
                case UIState.SHOW_LOADING_DIALOG:
                    showLoadingDialog("");
                    break;
                case UIState.DISMISS_LOADING_DIALOG:
                    dismissLoadingDialog();
                    break;
                case UIState.SHOW_TOAST:
                    ToastUtils.showShort(uiState.getMessage());
                    break;
                case UIState.REQUEST_SUCCESS:
                    goSelectMode();
                    break;
            }
        });
        viewModel.getVersionResult().observe(this, this::checkUpdate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.tvLogin.getId()) {
            login();
        }
    }

    private void login() {
        // Only the ID is trimmed: an ID of spaces counts as empty, but the password is sent
        // exactly as typed.
        String userCode = binding.etId.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        boolean noId = TextUtils.isEmpty(userCode);
        boolean noPassword = TextUtils.isEmpty(password);
        if (noId || noPassword) {
            // Both fields empty shows 01_06, only the ID empty shows 01_04, and only the password
            // empty shows 01_05. For example, ID "  " with password "abc" trims to an empty ID and
            // shows 01_04.
            ToastUtils.showShort(MultiLangUtil.getString(noId && noPassword ? "Namco_Coin_recycle_01_06"
                    : noId ? "Namco_Coin_recycle_01_04" : "Namco_Coin_recycle_01_05"));
            return;
        }
        viewModel.login(userCode, password);
    }

    private void goSelectMode() {
        SelectModeActivity.start(this);
        // Finishing removes login from the back stack, so Back from mode select does not return
        // here.
        finish();
    }

    /**
     * A version code above this build's leads, once the APK answers, to the download dialog.
     */
    private void checkUpdate(AppVersionEntity version) {
        // A null entity, a null code, or a code at or below this build's ends here. For example,
        // server 12 against build 12 offers nothing.
        if (version == null || version.getVersion_code() == null
                || version.getVersion_code() <= BuildConfig.VERSION_CODE) {
            return;
        }
        AppLogUtils.i("新版本: " + version.getVersion_name());
        UpdateGate.checkApkReachable(version, canDownload -> {
            // The reachability answer can arrive after the user has left; the isFinishing check
            // keeps the download dialog off a closing activity.
            if (canDownload && !isFinishing()) {
                new UpdateManager(this).prepareDownload(version);
            }
        });
    }

    @Override
    protected int getDataBindingLayoutResId() {
        return R.layout.activity_login;
    }
}
