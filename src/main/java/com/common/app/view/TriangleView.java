/*
 * Draws a filled triangle that points up, down, right or left inside a box of fixed pixel size.
 * Only the two-argument constructor reads colour, colour state list, size and direction from XML;
 * the others keep a white 20 by 15 upward triangle. init sets the first paint colour, and
 * drawableStateChanged resolves the colour again from a stateful list when states such as pressed
 * or selected change. onDraw rebuilds the path from the current size and direction on every draw.
 */
package com.common.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.common.app.R;

public class TriangleView extends View {
    private final Paint mPaint = new Paint();
    /**
     * Fallback colour, used when no stateful list is set or the list has no entry for the current
     * state.
     */
    private int mColor = 0xFFFFFFFF;//填充色
    private int mWidth = 20;//三角形宽
    private int mHeight = 15;//三角形高
    private ColorStateList mColorStateList;//填充色

    private static final int TOP = 0;//上
    private static final int BOTTOM = 1;//下
    private static final int RIGHT = 2;//右
    private static final int LEFT = 3;//左

    /**
     * direction
     * 0:上
     * 1:下
     * 2:右
     * 3:左
     */
    private int mDirection = 0;

    private final Path mPath = new Path();

    public TriangleView(Context context) {
        super(context);
        init();
    }


    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Triangle, 0, 0);
            mColor = a.getColor(R.styleable.Triangle_triangle_color, mColor);
            mColorStateList = a.getColorStateList(R.styleable.Triangle_triangle_color_list);
            // getDimension returns pixels as a float, and the cast truncates it, so 10.5 px
            // becomes 10.
            mWidth = (int) a.getDimension(R.styleable.Triangle_triangle_resolutionWidth, mWidth);
            mHeight = (int) a.getDimension(R.styleable.Triangle_triangle_resolutionHeight, mHeight);
            // Values outside 0 to 3 match no case in onDraw, which leaves the path empty, so
            // nothing is drawn.
            mDirection = a.getInt(R.styleable.Triangle_triangle_direction, mDirection);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        init();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super runs first to satisfy the measure contract, then its result is overwritten with
        // the triangle size, so layout_width and layout_height have no effect.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        switch (mDirection) {
            case TOP:
                mPath.moveTo(0, mHeight);
                mPath.lineTo(mWidth, mHeight);
                // mWidth >> 1 is half the width in whole pixels: a width of 20 puts the apex at x
                // = 10, above a base along the bottom edge.
                mPath.lineTo(mWidth >> 1, 0);
                break;
            case BOTTOM:
                mPath.moveTo(0, 0);
                mPath.lineTo(mWidth >> 1, mHeight);
                mPath.lineTo(mWidth, 0);
                break;
            case RIGHT:
                mPath.moveTo(0, 0);
                mPath.lineTo(0, mHeight);
                // The apex sits at half the height on the right edge: a height of 15 gives y = 7.
                mPath.lineTo(mWidth, mHeight >> 1);
                break;
            case LEFT:
                mPath.moveTo(0, mHeight >> 1);
                mPath.lineTo(mWidth, mHeight);
                mPath.lineTo(mWidth, 0);

                break;
        }
        // close() adds the last edge from the third point back to the first, so the path is a full
        // triangle.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list needs resolving again; the colour is looked up for the current
        // drawable state with mColor as fallback, then invalidate redraws with it.
        if (mColorStateList != null && mColorStateList.isStateful()) {
            int color = mColorStateList.getColorForState(getDrawableState(), mColor);
            mPaint.setColor(color);
            invalidate();
        }
    }

    private void init() {
        // At construction time the colour is resolved against the view's current drawable state;
        // later changes go through drawableStateChanged.
        if (mColorStateList != null && mColorStateList.isStateful()) {
            int color = mColorStateList.getColorForState(getDrawableState(), mColor);
            mPaint.setColor(color);
        } else {
            // A list that is not stateful is never used here, so mColor wins even when such a list
            // was supplied.
            mPaint.setColor(mColor);
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
