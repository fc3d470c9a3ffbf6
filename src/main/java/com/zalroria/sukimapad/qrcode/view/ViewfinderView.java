/*
 * A plain View with only the two-argument constructor, so it can be inflated from layout XML. It
 * adds no drawing of its own.
 */
package com.zalroria.sukimapad.qrcode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The scanner overlay of layout activity_capture (ActivityCaptureBinding.viewfinderView).
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
