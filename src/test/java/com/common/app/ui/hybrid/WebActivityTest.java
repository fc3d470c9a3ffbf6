/*
 * Robolectric tests that launch WebActivity through its own start method and then play the part of
 * the WebView engine by calling the shadow's registered WebChromeClient and WebViewClient
 * callbacks directly. The first test checks that the passed URL is loaded, that a received title
 * reaches the title bar, and that the title bar's left item finishes the activity. The second
 * injects a main-frame host lookup error, checks that an error view appears once loading
 * completes, then checks that clicking it and completing a reload removes that view again.
 */
package com.common.app.ui.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.app.BaseApp;
import com.common.app.R;
import com.common.app.view.AppTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class WebActivityTest {

    @Test
    public void loadsTheUrlShowsTheTitleAndBackWithoutHistoryFinishes() {
        // Going through open keeps the test on the same intent WebActivity.start builds, rather
        // than a hand-made one.
        WebActivity activity = open("https://service-site.example/manual");

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://service-site.example/manual", shadowOf(webView).getLastLoadedUrl());
        // The shadow WebView never fires client callbacks itself, so the title only reaches the
        // title bar if the activity's registered chrome client forwards it.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Manual");
        AppTitleBar titleBar = activity.findViewById(R.id.app_title_bar);
        assertEquals("Manual", titleBar.getTitleBarTitleTv().getText().toString());

        titleBar.getTitleBarLeftTv().performClick();
        // Idling the main looper runs any work the click posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryOnTheErrorPageRemovesItWhenTheReloadSucceeds() {
        WebActivity activity = open("https://service-site.example/manual");
        WebView webView = activity.findViewById(R.id.web_view);
        // Using webView.getUrl() with a main-frame request makes the error look like a failure of
        // the loaded page, not of a subresource.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrame(webView.getUrl()), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Advancing the clock by one second lets any delayed UI update after progress reaches 100
        // run before the error view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.findViewById(R.id.error_tv));

        // No error is injected after this click, so the following progress of 100 counts as a
        // successful reload.
        activity.findViewById(R.id.error_tv).performClick(); // the network is back
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // assertNull requires the error view to be removed from the view hierarchy, not merely
        // hidden.
        assertNull(activity.findViewById(R.id.error_tv));
    }

    private static WebActivity open(String url) {
        // A plain Activity acts as the caller so that startActivity is recorded by its shadow
        // instead of actually launching anything.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, url);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // setup drives the built WebActivity through create, start and resume with the captured
        // intent.
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    private static WebResourceRequest mainFrame(String url) {
        // Minimal request that reports a main-frame GET with no headers, redirect or user gesture,
        // enough for an onReceivedError call.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
