/*
 * Adds press feedback to views in one of two ways. The first is a scale-down animation driven by a
 * touch listener. The second shows a darkened copy of the background in the pressed state, through
 * a StateListDrawable that replaces the view's background.
 */
package com.common.app.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击效果
 */
public final class ClickUtils {
    /**
     * While pressed, a view is drawn at 94% of its size.
     */
    private static final float PRESSED_SCALE = 0.94f;

    private ClickUtils() {
    }

    /**
     * 按下时缩小，抬起或取消时复原；不消费触摸事件，点击照常触发
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyPressedViewScale(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // setOnTouchListener replaces any touch listener the view already had.
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                }
                // Returning false leaves the event to the view's own handling, so pressed state
                // and click listeners still work.
                return false;
            });
        }
    }

    /**
     * 按下时背景亮度乘以 darkAlpha（如 0.8）；没有背景的 View 不变
     */
    public static void applyPressedBgDark(View view, float darkAlpha) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        // A drawable without a constant state cannot be copied, so the background is left as it
        // is.
        if (background == null || background.getConstantState() == null) {
            return;
        }
        // mutate() gives the copy its own state, so the color filter darkens only the pressed copy
        // and not the normal background it was cloned from.
        Drawable pressed = background.getConstantState().newDrawable().mutate();
        // For example, darkAlpha 0.8 gives 204, so the LightingColorFilter multiplies each color
        // channel by 204/255.
        int value = (int) (255 * darkAlpha);
        pressed.setColorFilter(new LightingColorFilter(Color.rgb(value, value, value), 0));
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // StateListDrawable uses the first entry that matches. The empty state set matches
        // everything, so it must come after the pressed entry.
        stateListDrawable.addState(new int[]{}, background);
        view.setBackground(stateListDrawable);
    }
}
