package com.zalroria.sukimapad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyLayout extends RelativeLayout {

    public MyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement Specification is a composite int. It consists of 2 bits
        // for measurement mode, and 30 bits for actual size in pixels.
        // The measured width is used for both dimensions, keeping the layout square.
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec), getDefaultSize(0,heightMeasureSpec));
        // The measured width becomes an EXACTLY spec that is passed as both width and height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Children are measured in a square whose side is the parent's width. The measured size is
        // reset here, replacing the value set just above.
        super.onMeasure(childWidthSpec, childWidthSpec);
    }
}
