package com.zalroria.sukimapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextView extends AppCompatTextView {

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int lineCount = getLineCount();
        float sizeFloat = getTextSize();
        // Shrink the text one pixel per draw until it fits on a single line.
        if (lineCount > 1 && sizeFloat > 1) {
            // Setting a new size triggers another layout and draw, so the text shrinks one pixel
            // per pass and stops shrinking once it fits on one line or reaches one pixel.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFloat - 1);
        }
    }

}
