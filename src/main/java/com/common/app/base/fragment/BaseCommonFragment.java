/*
 * Base fragment that fixes a setup order for subclasses. onCreate builds the ViewModel and then
 * the initial data, onCreateView inflates the layout from getLayoutResId, and onViewCreated wires
 * up the views. Each onResume reports visibility, and lazyLoad runs once per created view.
 * mRootView and hasLoadedOnce are the shared state, and onDestroyView clears both, so a re-created
 * view is inflated afresh and gets its own lazyLoad. Subclasses that return NO_LAYOUT_RES_ID must
 * supply their own view by overriding onCreateView.
 */
package com.common.app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基础公共Fragment类
 *
 */
public abstract class BaseCommonFragment extends Fragment {

    /**
     * Zero is never a valid Android resource id, so this value marks that the subclass builds its
     * view itself.
     */
    protected static final int NO_LAYOUT_RES_ID = 0;
    private View mRootView;
    private boolean hasLoadedOnce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel runs before initData so that data setup can already use the ViewModel.
        initViewModel();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A held root view is detached from its old parent before it is returned, since a view can
        // have only one parent; onDestroyView nulls it, so this path only applies when
        // onCreateView runs again with no view destruction in between.
        if (mRootView != null) {
            ViewParent viewParent = mRootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mRootView);
            }
        } else {
            int layoutResId = getLayoutResId();
            // With NO_LAYOUT_RES_ID nothing is inflated and null is returned unless a subclass
            // overrides this method.
            if (layoutResId != NO_LAYOUT_RES_ID) {
                mRootView = inflater.inflate(layoutResId, container, false);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag here means the next created view gets its own lazyLoad call on the
        // following onResume.
        hasLoadedOnce = false;
        mRootView = null;
    }

    /**
     * 自行实现ViewModel的创建（默认不创建，可以在子类的{@link #initViews()}或{@link #initData()}等方法中创建ViewModel）
     */
    protected void initViewModel() {}

    /**
     * 获取布局资源ID
     *
     * @return 当指定{@link #NO_LAYOUT_RES_ID}时，视为指定自行实现Fragment视图，且需要在子类中覆写{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}方法
     */
    @LayoutRes
    @NonNull
    protected abstract int getLayoutResId();

    /**
     * 视图调用相关点击事件等的初始化
     * <p>
     * 注意：
     * {@link #initData()}调用时点击事件未初始化
     */
    protected abstract void initViews();

    /**
     * 基本数据初始化（默认在{@link #onCreate(Bundle)}方法中调用）
     */
    protected abstract void initData();

    /**
     * Fragment可见触发调用（与{@link #onResume()}方法绑定）
     */
    protected void fragmentVisible() {}

    /**
     * 懒加载触发调用（与{@link #onResume()}方法绑定，{@link #fragmentVisible()}方法之后）
     *
     * 注意：
     * 通常用于在视图初次创建之后系统自动加载数据，因为Fragment切换或ViewPager滚动切换等后会反复调用{@link #onResume()}方法，
     * 同时切换后视图会被销毁，再次显示会重新创建，所以这里需要只执行一次
     */
    protected abstract void lazyLoad();

    /**
     * Fragment隐藏触发调用（与{@link #onPause()}方法绑定）
     */
    protected void fragmentInvisible() {};

    protected boolean isHasLoadedOnce() {
        return hasLoadedOnce;
    }

    protected void setHasLoadedOnce(boolean hasLoadedOnce) {
        this.hasLoadedOnce = hasLoadedOnce;
    }

    private void onVisible() {
        fragmentVisible();
        // Example: the first onResume calls fragmentVisible and then lazyLoad; a later onResume
        // after onPause, on the same view, calls only fragmentVisible.
        if (!hasLoadedOnce) {
            lazyLoad();
            hasLoadedOnce = true;
        }
    }

    private void onInvisible() {
        fragmentInvisible();
    }
}
