package com.common.app.ui.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.common.app.BaseApp;
import com.common.app.R;
import com.common.app.view.AppTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class WebActivityTest {

    @Test
    public void loadsTheUrlShowsTheTitleAndBackWithoutHistoryFinishes() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, "https://service-site.example/manual");
        // start() only sends an intent from the caller. The shadow captures it so the activity is
        // built from that exact intent.
        Intent started = shadowOf(caller).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://service-site.example/manual", shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the title callback is invoked by hand.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Manual");
        AppTitleBar titleBar = activity.findViewById(R.id.app_title_bar);
        assertEquals("Manual", titleBar.getTitleBarTitleTv().getText().toString());

        // With no page history, the left button finishes the activity instead of going back.
        titleBar.getTitleBarLeftTv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
