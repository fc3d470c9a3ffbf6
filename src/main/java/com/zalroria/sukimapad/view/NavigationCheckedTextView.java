/*
 * Resizes the top compound drawable of a checked text view between a normal and a checked pixel
 * size. The constructor reads both sizes from XML attributes. setChecked applies the matching size
 * and animates the view's scale. dispatchSetPressed shows the checked size while pressed and
 * restores the normal size on release, unless the view is checked. A size pair with either
 * dimension zero leaves the bounds unchanged.
 */
package com.zalroria.sukimapad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.zalroria.sukimapad.R;

public class NavigationCheckedTextView extends AppCompatCheckedTextView {

    /**
     * Pixel bounds for the top drawable when unchecked. They stay zero when the attribute is
     * unset, and zero means the bounds are not touched.
     */
    private int mNormalDrawableWidth;
    private int mNormalDrawableHeight;
    /**
     * Pixel bounds for the top drawable while pressed or checked, with the same zero rule as the
     * normal size.
     */
    private int mCheckedDrawableWidth;
    private int mCheckedDrawableHeight;

    public NavigationCheckedTextView(Context context) {
        this(context, null);
    }

    public NavigationCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes all four sizes stay zero, so neither method ever changes the
        // drawable's bounds.
        if (null == attrs) {
            return;
        }
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NavigationCheckedTextView, 0, 0);
            mNormalDrawableWidth = a.getDimensionPixelSize(R.styleable.NavigationCheckedTextView_normalDrawableWidth, 0);
            mNormalDrawableHeight = a.getDimensionPixelSize(R.styleable.NavigationCheckedTextView_normalDrawableHeight, 0);
            mCheckedDrawableWidth = a.getDimensionPixelSize(R.styleable.NavigationCheckedTextView_checkedDrawableWidth, 0);
            mCheckedDrawableHeight = a.getDimensionPixelSize(R.styleable.NavigationCheckedTextView_checkedDrawableHeight, 0);
        } finally {
            if (a != null) {
                // Recycling in finally returns the TypedArray to the framework even if reading an
                // attribute throws.
                a.recycle();
            }
        }
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        //指定compoundDrawable的大小。
        Drawable buttonDrawable = getCompoundDrawablesRelative()[1];
        if (buttonDrawable == null) {
            return;
        }
        buttonDrawable = buttonDrawable.mutate();
        if (pressed) {
            if (mCheckedDrawableWidth != 0 && mCheckedDrawableHeight != 0) {
                buttonDrawable.setBounds(0, 0, mCheckedDrawableWidth, mCheckedDrawableHeight);
            }
        } else {
            // Releasing a checked item keeps the checked size that setChecked applied instead of
            // shrinking it back to normal.
            if(isChecked()) {
                return;
            }
            if (mNormalDrawableWidth != 0 && mNormalDrawableHeight != 0) {
                buttonDrawable.setBounds(0, 0, mNormalDrawableWidth, mNormalDrawableHeight);
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        //指定compoundDrawable的大小。
        Drawable buttonDrawable = getCompoundDrawablesRelative()[1];
        if (buttonDrawable == null) {
            return;
        }
        buttonDrawable = buttonDrawable.mutate();
        if (checked) {
            if (mCheckedDrawableWidth != 0 && mCheckedDrawableHeight != 0) {
                buttonDrawable.setBounds(0, 0, mCheckedDrawableWidth, mCheckedDrawableHeight);
            }
        } else {
            if (mNormalDrawableWidth != 0 && mNormalDrawableHeight != 0) {
                buttonDrawable.setBounds(0, 0, mNormalDrawableWidth, mNormalDrawableHeight);
            }
        }

        // Example: checking animates the scale to 1.1, so a 100-pixel-wide view draws 110 pixels
        // wide over 120 ms, and unchecking returns it to 1.0. Scale applies at draw time and does
        // not change the measured layout size.
        float scale = (checked) ? 1.1f : 1.0f;
        animate().scaleX(scale).scaleY(scale).setDuration(120).start();
    }
}
