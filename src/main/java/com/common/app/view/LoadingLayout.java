/*
 * Wraps an existing content view in a FrameLayout that can show a loading, empty or error view
 * over it. The static init methods remove the content from its parent, put a LoadingLayout in its
 * place at the same index with the same layout params, and keep the content as child 0. Each show
 * call makes the content invisible, clears every child after index 0 and adds one status view.
 * Taps on the retry text of the empty or error view go to a single retry listener.
 */
package com.common.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.common.app.R;

/**
 * @description 加载中状态、内容为空状态、数据请求失败状态
 */
public class LoadingLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 初始化（自动get Activity ContentView）
     */
    public static LoadingLayout init(Activity activity) {
        // The first child of android.R.id.content is the root set by setContentView, so this must
        // be called after setContentView.
        return init(((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0));
    }

    /**
     * 初始化
     */
    public static LoadingLayout init(Activity activity, @IdRes int contentViewId) {
        return init(((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0).findViewById(contentViewId));
    }

    /**
     * 初始化
     */
    public static LoadingLayout init(Fragment fragment, @IdRes int contentViewId) {
        View view = fragment.getView();
        // Before the fragment has a view this passes null, which init(View) rejects with an
        // exception.
        return init(view != null ? view.findViewById(contentViewId) : null);
    }

    /**
     * 初始化
     */
    public static LoadingLayout init(View contentView) {
        if (contentView == null)
            throw new RuntimeException("ContentView can not be null!");
        // The content must already sit in a parent, because the wrapper takes its place there.
        ViewGroup contentParentView = (ViewGroup) contentView.getParent();
        if (contentParentView == null)
            throw new RuntimeException("ContentView must have a parent view!");
        ViewGroup.LayoutParams contentViewLayoutParams = contentView.getLayoutParams();
        // The index and params are captured before removal, so the wrapper takes the content's
        // exact slot and sizing in the parent.
        int contentViewIndex = contentParentView.indexOfChild(contentView);
        contentParentView.removeView(contentView);
        LoadingLayout loadingLayout = new LoadingLayout(contentView.getContext());
        loadingLayout.addView(contentView);
        contentParentView.addView(loadingLayout, contentViewIndex, contentViewLayoutParams);
        // Deferred to a later turn of the main loop; once it runs, the content fills the wrapper
        // with MATCH_PARENT FrameLayout params in place of its old parent's params.
        loadingLayout.post(() -> {
            ViewGroup.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(loadingLayoutParams);
        });
        return loadingLayout;
    }

    private View mLoadingView;
    private View mEmptyRetryView;
    private View mErrorRetryView;
    private TextView mEmptyRetryTv;
    private TextView mErrorRetryTv;

    /**
     * One listener serves both retry buttons; the view passed to it has the id empty_retry or
     * error_retry.
     */
    private View.OnClickListener mRetryClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // With no listener set, retry taps do nothing.
        if (null == mRetryClickListener)
            return;
        mRetryClickListener.onClick(view);
    }

    /**
     * 使用自定义 Loading 视图
     */
    public final void setLoadingView(@LayoutRes int layoutId) {
        // Inflating with this as parent but not attaching gives the root FrameLayout params from
        // its XML attributes.
        setLoadingView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    /**
     * 显示加载中状态
     */
    public final void showLoading() {
        // Status views are cleared before adding, so a cached view is never added while it still
        // has a parent.
        setContentViewVisible(false);
        removeStatusChildView();

        if (mLoadingView == null)
            mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.base_loading_layout, this, false);

        addView(mLoadingView);
    }

    /**
     * 显示内容为空状态
     */
    public final void showEmpty() {
        setContentViewVisible(false);
        removeStatusChildView();

        if (mEmptyRetryView == null) {
            // The empty view and its click wiring are built only after viewsBeEmpty has cleared
            // them, or on first use.
            mEmptyRetryView = LayoutInflater.from(getContext()).inflate(R.layout.base_empty_layout, this, false);
            mEmptyRetryTv = mEmptyRetryView.findViewById(R.id.empty_retry);
            mEmptyRetryTv.setOnClickListener(this);
        }

        addView(mEmptyRetryView);
    }

    /**
     * 显示请求失败状态
     */
    public final void showError() {
        setContentViewVisible(false);
        removeStatusChildView();

        if (mErrorRetryView == null) {
            // This mirrors showEmpty with the error layout and its error_retry text.
            mErrorRetryView = LayoutInflater.from(getContext()).inflate(R.layout.base_error_layout, this, false);
            mErrorRetryTv = mErrorRetryView.findViewById(R.id.error_retry);
            mErrorRetryTv.setOnClickListener(this);
        }

        addView(mErrorRetryView);
    }

    /**
     * 显示内容状态
     */
    public final void showContent() {
        setContentViewVisible(true);

        removeStatusChildView();

        viewsBeEmpty();
    }

    /**
     * 设置 ContentView 可视状态
     */
    private void setContentViewVisible(boolean visible) {
        if (getChildCount() == 0) {
            return;
        }

        View contentView = getChildAt(0);

        // INVISIBLE keeps the content's space in layout, so the wrapper keeps its size while a
        // status view covers it.
        contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 移除 Loading、ContentEmpty、RequestError 视图
     */
    private void removeStatusChildView() {

        int count = getChildCount();

        if (count <= 1) {
            return;
        }

        // Index 1 is removed each time because later children shift down; for example, a count of
        // 3 removes twice and leaves only the content.
        for (int i = 1; i < count; i++) {
            removeView(getChildAt(1));
        }

    }

    /**
     * 清空 View 引用
     */
    private void viewsBeEmpty() {
        // References are dropped after content is shown, so the next show call inflates fresh
        // views. The loading view is kept, so a custom one from setLoadingView stays in use.
        mEmptyRetryView = null;
        mErrorRetryView = null;
        mEmptyRetryTv = null;
        mErrorRetryTv = null;
    }

    public final void setLoadingView(View loadingView) {
        // A status view already on screen stays until the next show call, which then adds this
        // one.
        this.mLoadingView = loadingView;
    }

    public final void setOnRetryClickListener(View.OnClickListener retryClickListener) {
        mRetryClickListener = retryClickListener;
    }

}
