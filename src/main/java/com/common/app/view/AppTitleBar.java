/*
 * Builds a title bar from an inflated layout: a centre title, start and end text views that can
 * carry a drawable, and an optional 1dp divider along the bottom. The constructor reads XML
 * attributes into fields, and then initView inflates the layout and applies them, mostly through
 * the same setters callers use later. When side text or a drawable changes, the title's maximum
 * width is recomputed after the next layout pass, and onLayout also fits an oversized title
 * between the side groups. A start tap finishes the host Activity by default, and end taps go only
 * to the right listener.
 */
package com.common.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.common.app.R;
import com.common.app.utils.AntiShakeUtils;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * @description 自定义标题栏
 */
public class AppTitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Kept so string and drawable lookups work, and so a start tap can finish the host when this
     * context is an Activity.
     */
    private final Context mContext;

    private LinearLayout mTitleBarLeftGroup;
    private TextView mTitleBarLeftTv;
    private LinearLayout mTitleBarRightGroup;
    private TextView mTitleBarRightTv;
    private TextView mTitleBarTitleTv;

    /**
     * When non-null, this replaces the default start-tap behaviour completely, including the
     * debounce and the finish.
     */
    private View.OnClickListener mOnTitleBarLeftClickListener;
    private View.OnClickListener mOnTitleBarRightClickListener;

    /**
     * Created lazily by showTitleBarBottomLine, so it stays null until the line is first shown.
     */
    private View mTitleBarBottomLine;

    //标题文字
    private String mTitleBarTitleText;
    /**
     * Pixel size from getDimensionPixelSize, written straight to the TextView's paint in initView.
     */
    private int mTitleBarTitleTextSize;
    private int mTitleBarTitleTextColor;
    private boolean mTitleBarTitleTextBold;
    private boolean mTitleBarTitleTextMarquee;

    //标题栏左侧文字
    private String mTitleBarLeftText;
    private int mTitleBarLeftTextSize;
    private int mTitleBarLeftTextColor;
    private boolean mTitleBarLeftTextBold;
    private Drawable mTitleBarLeftDrawable;
    /**
     * A value of 0 (unset) makes initView fall back to the drawable's intrinsic width; the height
     * works the same way.
     */
    private int mTitleBarLeftDrawableWidth;
    private int mTitleBarLeftDrawableHeight;

    //标题栏右侧文字
    private String mTitleBarRightText;
    private int mTitleBarRightTextSize;
    private int mTitleBarRightTextColor;
    private boolean mTitleBarRightTextBold;
    private Drawable mTitleBarRightDrawable;
    private int mTitleBarRightDrawableWidth;
    private int mTitleBarRightDrawableHeight;

    /**
     * Stored separately so a colour set while the line is absent is applied on the next
     * showTitleBarBottomLine.
     */
    private int mTitleBarBottomLineColor;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Without attributes (built from code) every attribute takes its default below, and the
        // layout is still inflated.
        boolean titleBarBottomLineViewVisible;
        TypedArray typedArray = null;
        try {
            // Attributes are resolved against the current theme; with null attrs each getter below
            // returns its default.
            typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppTitleBar, 0, 0);
            mTitleBarTitleText = typedArray.getString(R.styleable.AppTitleBar_titleText);
            // The default is 18sp, converted to pixels so that it is in the same unit as an XML
            // dimension.
            mTitleBarTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_titleTextSize, ConvertUtils.sp2px(18));
            mTitleBarTitleTextColor = typedArray.getColor(R.styleable.AppTitleBar_titleTextColor, ContextCompat.getColor(mContext, R.color.color_333333));
            mTitleBarTitleTextBold = typedArray.getBoolean(R.styleable.AppTitleBar_titleTextBold, true);
            mTitleBarTitleTextMarquee = typedArray.getBoolean(R.styleable.AppTitleBar_titleTextMarquee, true);

            mTitleBarLeftText = typedArray.getString(R.styleable.AppTitleBar_leftText);
            mTitleBarLeftTextSize = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_leftTextSize, ConvertUtils.sp2px(13));
            mTitleBarLeftTextColor = typedArray.getColor(R.styleable.AppTitleBar_leftTextColor, ContextCompat.getColor(mContext, R.color.color_333333));
            mTitleBarLeftTextBold = typedArray.getBoolean(R.styleable.AppTitleBar_leftTextBold, false);
            int leftDrawable = typedArray.getResourceId(R.styleable.AppTitleBar_leftDrawable, 0);
            if (leftDrawable != 0) {
                mTitleBarLeftDrawable = ContextCompat.getDrawable(mContext, leftDrawable);
                // mutate() gives this bar its own drawable state, so later changes to it don't
                // reach other drawables loaded from the same resource.
                mTitleBarLeftDrawable = mTitleBarLeftDrawable != null ? mTitleBarLeftDrawable.mutate() : null;
                // Sizes are read only when a drawable was given, because without one initView
                // never uses them.
                mTitleBarLeftDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_leftDrawableWidth, 0);
                mTitleBarLeftDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_leftDrawableHeight, 0);
            }

            mTitleBarRightText = typedArray.getString(R.styleable.AppTitleBar_rightText);
            mTitleBarRightTextSize = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_rightTextSize, ConvertUtils.sp2px(13));
            mTitleBarRightTextColor = typedArray.getColor(R.styleable.AppTitleBar_rightTextColor, ContextCompat.getColor(mContext, R.color.color_333333));
            mTitleBarRightTextBold = typedArray.getBoolean(R.styleable.AppTitleBar_rightTextBold, false);
            int rightDrawable = typedArray.getResourceId(R.styleable.AppTitleBar_rightDrawable, 0);
            if (rightDrawable != 0) {
                mTitleBarRightDrawable = ContextCompat.getDrawable(mContext, rightDrawable);
                mTitleBarRightDrawable = mTitleBarRightDrawable != null ? mTitleBarRightDrawable.mutate() : null;
                mTitleBarRightDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_rightDrawableWidth, 0);
                mTitleBarRightDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.AppTitleBar_rightDrawableHeight, 0);
            }

            titleBarBottomLineViewVisible = typedArray.getBoolean(R.styleable.AppTitleBar_showBottomLine, false);
            mTitleBarBottomLineColor = typedArray.getColor(R.styleable.AppTitleBar_bottomLineColor, ContextCompat.getColor(mContext, R.color.color_DFE5E9));

        } finally {
            // The TypedArray is recycled in finally, so it is returned even if reading an
            // attribute throws.
            if (typedArray != null)
                typedArray.recycle();
        }
        // initView must run after every field above is read, because it applies them to the
        // inflated views. The divider is added afterwards, so it becomes the last child and draws
        // over the inflated layout.
        initView();
        if (titleBarBottomLineViewVisible)
            showTitleBarBottomLine();
    }

    /**
     * 重新布局
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Measured widths from this pass are used, because the side groups may be resized by text
        // or drawables set at runtime.
        int leftGroupWidth = mTitleBarLeftGroup.getMeasuredWidth();

        int rightGroupWidth = mTitleBarRightGroup.getMeasuredWidth();

        // The title is adjusted only when it is at least as wide as the gap between the groups;
        // otherwise it keeps the position FrameLayout gave it. For example, with a width of 1080,
        // a left group of 200 and a right group of 150, the gap is 730, so a title measured at 800
        // is re-laid from x 200 to x 930.
        if (mTitleBarTitleTv.getMeasuredWidth() >= getMeasuredWidth() - (leftGroupWidth + rightGroupWidth)) {

            mTitleBarTitleTv.layout(leftGroupWidth, 0,
                    getMeasuredWidth() - rightGroupWidth, getHeight());
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The left listener takes priority and the method returns at once, so a custom handler
        // gets every tap without debouncing.
        if (v.getId() == R.id.title_bar_left_tv) {
            if (mOnTitleBarLeftClickListener != null) {
                mOnTitleBarLeftClickListener.onClick(v);
                return;
            }

            // Taps that AntiShakeUtils reports as invalid are dropped, so a quick double tap can't
            // reach finish twice.
            if (AntiShakeUtils.isInvalidClick(v))
                return;

            // Only a context that is itself an Activity is finished; any other context makes the
            // tap do nothing.
            if (mContext instanceof Activity)
                ((Activity) mContext).finish();
        } else if (v.getId() == R.id.title_bar_right_tv) {
            // The right side has no default action, so without a listener the tap is ignored.
            if (mOnTitleBarRightClickListener != null)
                mOnTitleBarRightClickListener.onClick(v);
        }
    }

    /**
     * 设置TitleBar标题
     */
    public void setTitleBarTitleText(@StringRes int titleTextResId) {
        setTitleBarTitleText(mContext.getString(titleTextResId));
    }

    /**
     * 设置TitleBar标题
     */
    public void setTitleBarTitleText(String titleText) {
        mTitleBarTitleTv.setText(titleText);
    }

    /**
     * 设置TitleBar标题是否滚动(默认滚动)
     */
    public void setTitleBarTitleTextMarquee(boolean marquee) {
        // A marquee scrolls only on a single-line TextView that is selected, which is why both are
        // set here and setSelected follows. A repeat limit of -1 makes it scroll without end.
        if (marquee) {
            mTitleBarTitleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitleBarTitleTv.setMarqueeRepeatLimit(-1);
            mTitleBarTitleTv.setSingleLine(true);
        } else {
            // Without a marquee, a long title is cut to one line with an ellipsis at the end.
            mTitleBarTitleTv.setEllipsize(TextUtils.TruncateAt.END);
            mTitleBarTitleTv.setMaxLines(1);
        }

        mTitleBarTitleTv.setHorizontalFadingEdgeEnabled(marquee);
        mTitleBarTitleTv.setSelected(marquee);
    }

    /**
     * 设置TitleBar左侧按钮文字
     */
    public void setTitleBarLeftText(@StringRes int leftTextResId) {
        setTitleBarLeftText(mContext.getString(leftTextResId));
    }

    /**
     * 设置TitleBar左侧按钮文字
     */
    public void setTitleBarLeftText(String leftText) {
        // The side view may start hidden, so setting text shows it and then recomputes the space
        // left for the title.
        if (mTitleBarLeftTv.getVisibility() != VISIBLE)
            mTitleBarLeftTv.setVisibility(VISIBLE);
        mTitleBarLeftTv.setText(leftText);
        setTitleBarTitleTvMaxWidth();
    }

    /**
     * 设置TitleBar左侧按钮图片
     *
     * @param leftWidth         dp (ConvertUtils.dp2px)
     * @param leftHeight        dp (ConvertUtils.dp2px)
     */
    public void setTitleBarLeftImg(@DrawableRes int leftDrawableResId, float leftWidth, float leftHeight) {
        setTitleBarLeftImg(ContextCompat.getDrawable(mContext, leftDrawableResId), leftWidth, leftHeight);
    }

    /**
     * 设置TitleBar左侧按钮图片
     *
     * @param leftWidth    dp (ConvertUtils.dp2px)
     * @param leftHeight   dp (ConvertUtils.dp2px)
     */
    public void setTitleBarLeftImg(Drawable leftDrawable, float leftWidth, float leftHeight) {
        // Width and height are taken in dp and converted to pixels here, unlike the attribute
        // path, which already holds pixels.
        setTextViewDrawable(mTitleBarLeftTv, leftDrawable, ConvertUtils.dp2px(leftWidth), ConvertUtils.dp2px(leftHeight));

    }

    /**
     * 设置TitleBar右侧按钮文字
     */
    public void setTitleBarRightText(@StringRes int rightTextResId) {
        setTitleBarRightText(mContext.getString(rightTextResId));
    }

    /**
     * 设置TitleBar右侧按钮文字
     */
    public void setTitleBarRightText(String rightText) {
        // This mirrors setTitleBarLeftText for the end side.
        if (mTitleBarRightTv.getVisibility() != VISIBLE)
            mTitleBarRightTv.setVisibility(VISIBLE);
        mTitleBarRightTv.setText(rightText);
        setTitleBarTitleTvMaxWidth();
    }

    /**
     * 设置TitleBar右侧按钮图片
     *
     * @param rightWidth         dp (ConvertUtils.dp2px)
     * @param rightHeight        dp (ConvertUtils.dp2px)
     */
    public void setTitleBarRightImg(@DrawableRes int rightDrawableResId, float rightWidth, float rightHeight) {
        setTitleBarRightImg(ContextCompat.getDrawable(mContext, rightDrawableResId), rightWidth, rightHeight);
    }

    /**
     * 设置TitleBar右侧按钮图片
     *
     * @param rightWidth    dp (ConvertUtils.dp2px)
     * @param rightHeight   dp (ConvertUtils.dp2px)
     */
    public void setTitleBarRightImg(Drawable rightDrawable, float rightWidth, float rightHeight) {
        setTextViewDrawable(mTitleBarRightTv, rightDrawable, ConvertUtils.dp2px(rightWidth), ConvertUtils.dp2px(rightHeight));
    }

    /**
     * 显示标题栏底部分隔线
     */
    public void showTitleBarBottomLine() {
        // The view and its params are built only once. FrameLayout.LayoutParams is made from the
        // plain params just set, so a bottom gravity can be added to a full-width, 1dp-high line.
        if (mTitleBarBottomLine == null) {
            mTitleBarBottomLine = new View(mContext);
            ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ConvertUtils.dp2px(1));
            mTitleBarBottomLine.setLayoutParams(rl);
            LayoutParams params = new LayoutParams(mTitleBarBottomLine.getLayoutParams());
            params.gravity = Gravity.BOTTOM;
            mTitleBarBottomLine.setLayoutParams(params);
        }
        // The colour is reapplied on each call, so a colour changed while the line was removed
        // still shows up here.
        mTitleBarBottomLine.setBackgroundColor(mTitleBarBottomLineColor);

        // hideTitleBarBottomLine removes the view rather than hiding it, so it is added again here
        // only when it is not already a child.
        if (indexOfChild(mTitleBarBottomLine) == -1)
            addView(mTitleBarBottomLine);

        if (mTitleBarBottomLine.getVisibility() != VISIBLE)
            mTitleBarBottomLine.setVisibility(VISIBLE);
    }

    /**
     * 隐藏标题栏底部分隔线
     */
    public void hideTitleBarBottomLine() {
        // Detaching keeps the instance, so a later show reuses it.
        if (mTitleBarBottomLine != null)
            removeView(mTitleBarBottomLine);
    }

    /**
     * 设置标题栏底部分隔线颜色
     */
    public void setTitleBarBottomLineColor(@ColorInt int lineColor) {
        mTitleBarBottomLineColor = lineColor;
        // The colour is applied at once only while the line is attached; otherwise it waits for
        // showTitleBarBottomLine.
        if (mTitleBarBottomLine != null && indexOfChild(mTitleBarBottomLine) != -1)
            mTitleBarBottomLine.setBackgroundColor(mTitleBarBottomLineColor);
    }

    /**
     * 初始化头部
     */
    private void initView() {
        // The layout is inflated straight into this FrameLayout, so the lookups below find its
        // children.
        inflate(mContext, R.layout.title_bar_layout, this);
        mTitleBarLeftGroup = findViewById(R.id.title_bar_left_group);
        mTitleBarRightGroup = findViewById(R.id.title_bar_right_group);
        mTitleBarLeftTv = findViewById(R.id.title_bar_left_tv);
        mTitleBarRightTv = findViewById(R.id.title_bar_right_tv);

        mTitleBarTitleTv = findViewById(R.id.title_bar_title_tv);
        // Writing the size to the paint uses the pixel value exactly as it was read from the
        // attributes.
        mTitleBarTitleTv.getPaint().setTextSize(mTitleBarTitleTextSize);
        mTitleBarTitleTv.setTextColor(mTitleBarTitleTextColor);
        if (mTitleBarTitleTextBold)
            mTitleBarTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The marquee or ellipsis setup runs on each construction, so the default (true) gives a
        // scrolling title.
        setTitleBarTitleTextMarquee(mTitleBarTitleTextMarquee);

        mTitleBarLeftTv.getPaint().setTextSize(mTitleBarLeftTextSize);
        mTitleBarLeftTv.setTextColor(mTitleBarLeftTextColor);
        if (mTitleBarLeftTextBold)
            mTitleBarLeftTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTitleBarRightTv.getPaint().setTextSize(mTitleBarRightTextSize);
        mTitleBarRightTv.setTextColor(mTitleBarRightTextColor);
        if (mTitleBarRightTextBold)
            mTitleBarRightTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTitleBarLeftTv.setOnClickListener(this);
        mTitleBarRightTv.setOnClickListener(this);

        // A null attribute leaves the layout's own title text unchanged; for the side views, null
        // text also leaves them in their inflated visibility.
        if (mTitleBarTitleText != null)
            setTitleBarTitleText(mTitleBarTitleText);

        if (mTitleBarLeftText != null)
            setTitleBarLeftText(mTitleBarLeftText);

        if (mTitleBarLeftDrawable != null) {
            // An unset (0) size uses the drawable's intrinsic size; for example, a 48px icon with
            // leftDrawableWidth unset gets bounds 48 wide.
            setTextViewDrawable(mTitleBarLeftTv, mTitleBarLeftDrawable,
                    mTitleBarLeftDrawableWidth == 0 ? mTitleBarLeftDrawable.getIntrinsicWidth() : mTitleBarLeftDrawableWidth,
                    mTitleBarLeftDrawableHeight == 0 ? mTitleBarLeftDrawable.getIntrinsicHeight() : mTitleBarLeftDrawableHeight);
        }

        if (mTitleBarRightText != null)
            setTitleBarRightText(mTitleBarRightText);

        if (mTitleBarRightDrawable != null) {
            setTextViewDrawable(mTitleBarRightTv, mTitleBarRightDrawable,
                    mTitleBarRightDrawableWidth == 0 ? mTitleBarRightDrawable.getIntrinsicWidth() : mTitleBarRightDrawableWidth,
                    mTitleBarRightDrawableHeight == 0 ? mTitleBarRightDrawable.getIntrinsicHeight() : mTitleBarRightDrawableHeight);
        }

    }

    /**
     * 根据左右按钮宽度限制标题最大宽度
     */
    private void setTitleBarTitleTvMaxWidth() {
        // The nested posts run after the queued work of both side views, so their widths reflect
        // the new text or drawable. For example, with a bar width of 1080 and side views of 200
        // and 150, the title's maximum width becomes 730.
        mTitleBarLeftTv.post(() ->
                mTitleBarRightTv.post(() ->
                        mTitleBarTitleTv.setMaxWidth
                                (getWidth() - (mTitleBarLeftTv.getWidth() + mTitleBarRightTv.getWidth()))));
    }

    /**
     * 设置TextView左右Drawable
     */
    private void setTextViewDrawable(TextView textView, Drawable drawable, float drawableWidth, float drawableHeight) {
        if (textView.getVisibility() != VISIBLE)
            textView.setVisibility(VISIBLE);
        // Compound drawables are drawn at their bounds, so these set the displayed size;
        // fractional sizes are truncated toward zero.
        drawable.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        // The right view gets an end drawable and every other view gets a start drawable. Each
        // call replaces all four compound drawables of that view.
        if (textView == mTitleBarRightTv)
            textView.setCompoundDrawablesRelative(null, null, drawable, null);
        else
            textView.setCompoundDrawablesRelative(drawable, null, null, null);
        setTitleBarTitleTvMaxWidth();
    }

    public LinearLayout getTitleBarLeftGroup() {
        return mTitleBarLeftGroup;
    }

    public TextView getTitleBarLeftTv() {
        return mTitleBarLeftTv;
    }

    public LinearLayout getTitleBarRightGroup() {
        return mTitleBarRightGroup;
    }

    public TextView getTitleBarRightTv() {
        return mTitleBarRightTv;
    }

    public TextView getTitleBarTitleTv() {
        return mTitleBarTitleTv;
    }

    /**
     * Passing null restores the default start-tap behaviour of debounce then finish.
     */
    public void setOnTitleBarLeftClickListener(OnClickListener onTitleBarLeftClickListener) {
        mOnTitleBarLeftClickListener = onTitleBarLeftClickListener;
    }

    /**
     * Only taps on the end TextView itself reach this listener, not taps on the rest of its group.
     */
    public void setOnTitleBarRightClickListener(OnClickListener onTitleBarRightClickListener) {
        mOnTitleBarRightClickListener = onTitleBarRightClickListener;
    }

}
