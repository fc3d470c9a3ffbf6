/*
 * A text span that takes up a fixed number of pixels and paints nothing, leaving a gap of that
 * width in place of the covered characters.
 */
package com.zalroria.sukimapad.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the spanned text as empty space of a fixed width (in pixels).
 */
public class SpaceSpan extends ReplacementSpan {

    private final int width;

    public SpaceSpan(int width) {
        this.width = width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Returns the same width whatever the text, range or paint. The font metrics are left
        // unchanged, so the line height is not affected.
        return width;
    }

    /**
     * Left empty on purpose in effect: the covered characters are never drawn.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
    }
}
