/*
 * Builds a title bar by inflating a shared layout into this ConstraintLayout and keeping
 * references to its back icon, title, left text, right icon, right text, extra right text and
 * bottom line. When an AttributeSet is given, the first title, icons and right text come from XML
 * attributes; without one, the back icon is hidden. The bar is painted in the main colour and
 * padded at the top by the status bar height, and onMeasure fixes its height to 44dp plus that
 * same height, so the content area stays 44dp. Both steps cast the context to Activity, so the bar
 * must be created with an Activity context.
 */
package com.common.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.app.R;
import com.gyf.immersionbar.ImmersionBar;

public class TitleBar extends ConstraintLayout {
    private View mLayoutBack;
    private ImageView mRightIv, mIcon;
    private TextView mTitle, tvRightName, tvLeftName, tvRightExtra;
    private View titleLine;
    private static int EXT_PADDING_TOP;
    public TitleBar(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        Context context = getContext();
        // attachToRoot is true, so the inflated children become direct children of this view and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.frame_include_title, this, true);
        mTitle = findViewById(R.id.tv_titleName);
        mIcon = findViewById(R.id.iv_back);
        mLayoutBack = findViewById(R.id.layout_back);
        mRightIv = findViewById(R.id.iv_right);
        tvRightName = findViewById(R.id.tv_rightName);
        tvLeftName = findViewById(R.id.tv_leftName);
        titleLine = findViewById(R.id.titleLine);
        tvRightExtra = findViewById(R.id.tv_rightExtra);
        if (attrs != null) {
            // The style arguments let theme or style defaults fill any attribute missing from XML;
            // the array is recycled once the four values are read, before they are applied.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyle, defStyleRes);
            String titleStr = a.getString(R.styleable.TitleBar_aTitle);
            Drawable iconDrawable = a.getDrawable(R.styleable.TitleBar_aIcon);
            Drawable rightIconDrawable = a.getDrawable(R.styleable.TitleBar_aRightIcon);
            String rightNameStr = a.getString(R.styleable.TitleBar_aRightName);
            a.recycle();
            mTitle.setText(titleStr);
            // A missing aIcon attribute gives null, which clears the image but leaves the icon's
            // visibility as the layout set it.
            mIcon.setImageDrawable(iconDrawable);
            // The right icon is only made visible when the attribute is present; otherwise it
            // keeps the visibility the layout gave it.
            if (rightIconDrawable != null) {
                mRightIv.setImageDrawable(rightIconDrawable);
                mRightIv.setVisibility(VISIBLE);
            }
            // rightNameStr is a String, so the String overload runs; null or empty text hides the
            // right label.
            setRightName(rightNameStr);
        } else {
            mIcon.setVisibility(GONE);
        }
        setBackgroundColor(getResources().getColor(R.color.main_color));
        int l = getLeft(), b = getBottom(), r = getRight();
        // Top padding equal to the status bar height pushes the children below the status bar
        // while the background colour extends behind it.
        setPadding(l, ImmersionBar.getStatusBarHeight((Activity) getContext()), r, b);

    }

    public void setTitle(CharSequence title) {
        // Appending an empty string turns a null title into the text "null" instead of clearing
        // it.
        mTitle.setText(title + "");
    }

    /**
     * An id of zero or less hides the icon, so passing 0 removes it.
     */
    public void setIcon(int resid) {
        if (resid <= 0) {
            mIcon.setVisibility(View.GONE);
            return;
        }
        mIcon.setImageResource(resid);
        mIcon.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int resid) {
        if (resid <= 0) {
            mRightIv.setVisibility(View.GONE);
            return;
        }
        mRightIv.setImageResource(resid);
        mRightIv.setVisibility(View.VISIBLE);
    }


    /**
     * Same behaviour as the String overload; a call with a String argument picks that one instead.
     */
    public void setRightName(CharSequence rightName) {
        if (TextUtils.isEmpty(rightName)) {
            tvRightName.setVisibility(View.GONE);
            return;
        }
        tvRightName.setText(rightName);
        tvRightName.setVisibility(View.VISIBLE);
    }

    public void setRightExtraName(String value) {
        if (TextUtils.isEmpty(value)) {
            tvRightExtra.setVisibility(GONE);
        } else {
            tvRightExtra.setText(value);
            tvRightExtra.setVisibility(VISIBLE);
        }
    }

    public void setRightName(String title) {
        if (TextUtils.isEmpty(title)) {
            tvRightName.setVisibility(View.GONE);
        } else {
            tvRightName.setText(title);
            tvRightName.setVisibility(VISIBLE);
        }
    }

    /**
     * Left text and back icon take turns: non-empty text hides the icon, and empty text shows the
     * icon again and clears the text.
     */
    public void setLeftName(String title) {
        if (TextUtils.isEmpty(title)) {
            mIcon.setVisibility(VISIBLE);
            tvLeftName.setVisibility(View.GONE);
            tvLeftName.setText("");
        } else {
            tvLeftName.setText(title);
            mIcon.setVisibility(View.GONE);
            tvLeftName.setVisibility(VISIBLE);
        }
    }

    public void setRightNameClickListener(OnClickListener onClickListener) {
        tvRightName.setOnClickListener(onClickListener);
    }

    public void setRightExtraClickListener(OnClickListener onClickListener) {
        tvRightExtra.setOnClickListener(onClickListener);
    }

    public void setRightIconClickListener(OnClickListener onClickListener) {
        mRightIv.setOnClickListener(onClickListener);
    }

    /**
     * Set on both the icon and the back layout around it, so a tap on either area runs the same
     * listener.
     */
    public void setIconOnClickListener(OnClickListener l) {
        mIcon.setOnClickListener(l);
        mLayoutBack.setOnClickListener(l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // fixed 44dp bar plus the status bar height
        int height = (int) (44 * getResources().getDisplayMetrics().density
                + ImmersionBar.getStatusBarHeight((Activity) getContext()));
        // The parent's height spec is ignored; for example, density 3 and a 72 px status bar give
        // 44*3+72 = 204 px exactly, whatever layout_height says.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * These getters return the inflated child views so callers can restyle them directly, for
     * example to hide the bottom line.
     */
    public View getTitleBarBottomLine() {
        return titleLine;
    }

    public ImageView getTitleLeftIconView() {
        return mIcon;
    }

    public TextView getTitleLeftView() {
        return tvLeftName;
    }

    public TextView getTitleNameView() {
        return mTitle;
    }

    public ImageView getTitleRightIconView(){
        return mRightIv;
    }

    public TextView getTitleRightView() {
        return tvRightName;
    }
}
