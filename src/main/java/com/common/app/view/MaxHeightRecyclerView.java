/*
 * Caps a RecyclerView's height at a pixel limit taken from the maxHeight layout attribute or set
 * in code. While a limit is set, measuring swaps the parent's height constraint for an AT_MOST
 * spec of that size, so the list grows with its content up to the limit.
 */
package com.common.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;

/**
 * @desc 最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Height cap in pixels; zero or less means no cap, and the parent's height spec is used
     * unchanged.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }


    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, 0, 0);
            mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example: a cap of 600 px gives AT_MOST 600, so content needing 900 px is held to 600
        // while 300 px of content stays at 300.
        int newSpec = (mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightSpec);
        super.onMeasure(widthSpec, newSpec);
    }

    /**
     * Only stores the value, which is used on the next measure pass; it does not request a layout
     * itself.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }
}
