/*
 * Shows the system splash screen only until the login screen has been launched, then closes itself
 * with no transition animation.
 */
package com.zalroria.sukimapad.ui.splash;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.zalroria.sukimapad.ui.login.LoginActivity;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {

    private boolean isDataReady = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen is called before super.onCreate, which the splash screen library
        // requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 保持显示，直到数据准备完毕
        splashScreen.setKeepOnScreenCondition(() -> !isDataReady);
        gotoNextActivity();
    }

    private void gotoNextActivity() {
        // onCreate calls this directly, so the keep-on-screen condition is already false before
        // the first frame.
        isDataReady = true;
        // 跳转登录页
        LoginActivity.start(this);
        finish();
        // Zero animation resources suppress the transition between splash and login.
        overridePendingTransition(0, 0);
    }
}
