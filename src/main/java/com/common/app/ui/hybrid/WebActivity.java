/*
 * Shows a web page in a WebView under a title bar, taking the URL from an intent extra set by
 * start() and keeping it in WebViewModel so loadUrl reads it from there. onViewBind stores the
 * URL, adds a divider and a close button to the title bar's left group, installs the WebView
 * clients, wires the clicks and then loads the page. Back presses and the title bar's left button
 * step back in the page history or finish the activity when there is none. A main-frame load error
 * marks that URL in the view model and lays an error page over the WebView; when progress reaches
 * 100 on an unmarked URL, the overlay is removed, and tapping its text clears the mark and
 * reloads. Hiding the progress bar and removing the overlay both run 200 ms later through
 * mHandler, whose pending work is dropped in onDestroy.
 */
package com.common.app.ui.hybrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.common.app.R;
import com.common.app.base.activity.BaseVBActivity;
import com.common.app.base.handler.BaseHandler;
import com.common.app.databinding.ActivityWebBinding;
import com.common.app.databinding.WebViewErrorPageBinding;
import com.common.app.utils.AntiShakeUtils;
import com.common.app.utils.AppSizeUtils;
import com.common.app.utils.ColorUtils;
import com.common.app.utils.IntentUtils;
import com.common.app.utils.NavigationBarUtils;
import com.common.app.utils.StatusBarUtils;

import java.util.Optional;

public class WebActivity extends BaseVBActivity<ActivityWebBinding, WebViewModel> implements View.OnClickListener {
    private TextView mCloseWebViewTv;
    private View mVerticalDividingLine;
    private WebViewErrorPageBinding mErrorPageBinding;
    private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            webViewGoBack();
        }
    };
    private final MyHandler mHandler = new MyHandler(this);
    private final Runnable mHideProgressBarRunnable = () -> binding.progressBar.setVisibility(View.GONE);
    private final Runnable mRemoveWebViewErrorPageRunnable = () -> binding.webView.removeView(getWebViewErrorPage().getRoot());

    /**
     * 是否拦截未知链接
     */
    private final boolean mIsInterceptUnknownUrl = true;

    private static final String EXTRA_URL = "extra_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void setSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_52C3F1));
        NavigationBarUtils.setNavigationBarColor(this, ColorUtils.getColor(R.color.color_white));
        NavigationBarUtils.setNavigationBarLightMode(this, true);
    }

    @Override
    protected void onViewBind() {
        getOnBackPressedDispatcher().addCallback(this, mOnBackPressedCallback);
        // A null intent or a missing extra leaves the view model's URL untouched, so getUrl falls
        // back to its default; setUrl must run before the loadUrl below.
        Optional.ofNullable(getIntent()).map(intent -> intent.getStringExtra(EXTRA_URL)).ifPresent(viewModel::setUrl);
        initAppTitleBar();
        initWebView();
        // Must follow initAppTitleBar, which creates the close button that gets its listener here.
        setListener();
        binding.webView.loadUrl(viewModel.getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending hide or remove runnable so none runs on the views after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // Clicks that AntiShakeUtils reports as invalid are ignored.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        final int viewId = view.getId();
        if (viewId == binding.appTitleBar.getTitleBarLeftTv().getId()) {
            webViewGoBack();
        } else if (mCloseWebViewTv != null && viewId == mCloseWebViewTv.getId()) {
            finish();
        } else if (mErrorPageBinding != null && viewId == mErrorPageBinding.errorTv.getId()) {
            // The failing mark is cleared first, so a reload that succeeds removes the error page;
            // one that fails again marks the URL anew.
            viewModel.removeFailingUrl(binding.webView.getUrl());
            binding.webView.reload();
        }
    }

    private void initAppTitleBar() {
        if (mVerticalDividingLine == null) {
            mVerticalDividingLine = createVerticalDividingLine();
        }
        if (mCloseWebViewTv == null) {
            mCloseWebViewTv = createCloseWebViewTextView();
        }
        LinearLayout titleBarLeftGroup = binding.appTitleBar.getTitleBarLeftGroup();
        // Removing before adding keeps each view in the group once, placed last, even if this runs
        // again; removing a view that is not a child does nothing.
        titleBarLeftGroup.removeView(mVerticalDividingLine);
        titleBarLeftGroup.removeView(mCloseWebViewTv);
        titleBarLeftGroup.addView(mVerticalDividingLine);
        titleBarLeftGroup.addView(mCloseWebViewTv);
    }

    private void initWebView() {
        binding.webView.lifecycleInit(this);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads apply the same rule; the String one is the callback older API
                // levels call.
                final String url = request.getUrl().toString();
                if (isHandleableUrl(url)) {
                    return false;
                }
                if (mIsInterceptUnknownUrl) {
                    IntentUtils.startBrowser(WebActivity.this, url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isHandleableUrl(url)) {
                    return false;
                }
                if (mIsInterceptUnknownUrl) {
                    IntentUtils.startBrowser(WebActivity.this, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a failed
                // page load shows the error page.
                if (request.isForMainFrame()) {
                    viewModel.addFailingUrl(request.getUrl().toString());
                    showWebViewErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Skips the update when the title bar already shows this title.
                if (binding.appTitleBar.getTitleBarTitleTv().getText().toString().equals(title)) {
                    return;
                }
                binding.appTitleBar.setTitleBarTitleText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A failed load still reaches 100, so the check on the failing list keeps a
                // just-shown error page from being removed. Example: loading u fails, u is marked
                // and the page is shown; progress 100 with getUrl() equal to u finds u marked, and
                // the page stays.
                if (newProgress == 100) {
                    // The bar is filled to 100 first, so the full bar shows during the 200 ms
                    // before it hides.
                    updateProgressBarProgress(binding.progressBar, 100);
                    hideProgressBar();
                    if (!viewModel.isFailingUrl(view.getUrl())) {
                        removeWebViewErrorPage();
                    }
                } else {
                    showProgressBar();
                    updateProgressBarProgress(binding.progressBar, newProgress);
                }
            }
        });
    }

    private void setListener() {
        binding.appTitleBar.getTitleBarLeftTv().setOnClickListener(this);
        if (mCloseWebViewTv != null) {
            mCloseWebViewTv.setOnClickListener(this);
        }
    }

    private boolean isHandleableUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private void webViewGoBack() {
        // With no history left, back leaves the screen instead of doing nothing.
        if (!binding.webView.canGoBack()) {
            finish();
            return;
        }
        binding.webView.goBack();
        // Sets the title bar from the title of the current item in the history.
        Optional.ofNullable(binding.webView.copyBackForwardList()).map(WebBackForwardList::getCurrentItem)
                .ifPresent(item -> binding.appTitleBar.setTitleBarTitleText(item.getTitle()));
    }

    private void updateProgressBarProgress(ProgressBar progressBar, int progress) {
        // The animated setProgress(int, boolean) exists only from API 24 (N); older versions jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    private void showProgressBar() {
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        if (binding.progressBar.getVisibility() == View.GONE) {
            return;
        }
        // Cancelling first means repeated calls leave a single pending hide, due 200 ms after the
        // latest call.
        mHandler.removeCallbacks(mHideProgressBarRunnable);
        mHandler.postDelayed(mHideProgressBarRunnable, 200);
    }

    private void showWebViewErrorPage() {
        final WebViewErrorPageBinding errorPageBinding = getWebViewErrorPage();
        // Removing before adding keeps one copy of the error page, as the WebView's last child so
        // it draws on top.
        binding.webView.removeView(errorPageBinding.getRoot());
        binding.webView.addView(errorPageBinding.getRoot());
    }

    private void removeWebViewErrorPage() {
        // A null binding means the error page was never inflated, so there is nothing to remove.
        if (mErrorPageBinding == null) {
            return;
        }
        mHandler.removeCallbacks(mRemoveWebViewErrorPageRunnable);
        mHandler.postDelayed(mRemoveWebViewErrorPageRunnable, 200);
    }

    private WebViewErrorPageBinding getWebViewErrorPage() {
        if (mErrorPageBinding == null) {
            // Inflated once and reused; attachToRoot is false because showWebViewErrorPage adds
            // it. The retry listener is set here so every later use of the page routes taps to
            // onClick.
            mErrorPageBinding = WebViewErrorPageBinding.inflate(LayoutInflater.from(this), binding.webView, false);
            mErrorPageBinding.errorTv.setOnClickListener(this);
        }
        return mErrorPageBinding;
    }

    /**
     * 创建竖形分隔线
     */
    private View createVerticalDividingLine() {
        final View verticalDividingLine = new View(this);
        final ViewGroup.MarginLayoutParams lineLayoutParams =
                new ViewGroup.MarginLayoutParams(AppSizeUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
        // The line is 1 dp wide and fills the bar's height minus 13 dp at top and bottom.
        lineLayoutParams.bottomMargin = lineLayoutParams.topMargin = AppSizeUtils.dp2px(13);
        verticalDividingLine.setLayoutParams(lineLayoutParams);
        verticalDividingLine.setBackgroundColor(ColorUtils.getColor(R.color.color_white));
        return verticalDividingLine;
    }

    /**
     * 创建关闭 WebView 的 TextView
     */
    private TextView createCloseWebViewTextView() {
        final TextView closeWebViewTextView = new TextView(this);
        // A fixed resource id gives the view an id for onClick to match against.
        closeWebViewTextView.setId(R.id.close_web_view_text_view);
        closeWebViewTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final int paddingHorizontal = AppSizeUtils.dp2px(15);
        closeWebViewTextView.setPaddingRelative(paddingHorizontal, 0, paddingHorizontal, 0);
        final Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.svg_web_view_close);
        if (closeIcon != null) {
            final int iconSize = AppSizeUtils.dp2px(16);
            // Bounds are set by hand because setCompoundDrawablesRelative draws a drawable at the
            // bounds it already has; here that is a 16 dp square.
            closeIcon.setBounds(0, 0, iconSize, iconSize);
            closeWebViewTextView.setCompoundDrawablesRelative(closeIcon, null, null, null);
        }
        return closeWebViewTextView;
    }

    /**
     * handleMessage is empty; the handler only runs the delayed runnables, on the looper of the
     * thread that creates the activity.
     */
    private static class MyHandler extends BaseHandler<WebActivity> {
        public MyHandler(WebActivity outerInstance) {
            super(outerInstance, Looper.myLooper());
        }

        @Override
        protected void handleMessage(WebActivity outerInstance, Message msg) {

        }
    }
}
