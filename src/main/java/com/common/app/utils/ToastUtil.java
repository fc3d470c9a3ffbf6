/*
 * Shows one toast at a time, centered, using the application context from Utils. A single static
 * Toast is kept, and every show cancels the previous one first, so rapid calls replace messages
 * rather than queue them. Once setView has inflated the custom layout, each later toast reuses
 * that same view and writes its text into the tvText child. Before that, a standard text toast is
 * made.
 */
package com.common.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.R;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * class Toast封装
 */
public class ToastUtil {
    private static final int DEFAULT_BG_COLOR = 0xbf000000;
    private static final int DEFAULT_COLOR = 0xffff0000;
    private static final int messageColor = 0xffff0000;
    /**
     * The toast last shown, or null after cancel. It is shared by all callers.
     */
    private static Toast sToast;
    /**
     * The custom layout reused by every later toast. Because it is public, it can also be replaced
     * or cleared from outside, which switches back to standard toasts when set to null.
     */
    public static View sCustomView;

    /**
     * 使用自定义布局 view_toast_custom
     */
    public static void setView()
    {
        // Inflated with no parent, so the layout params of the root of view_toast_custom are not
        // applied.
        sCustomView = ((LayoutInflater) Utils.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_toast_custom, null);
    }

    /**
     * 展示toast
     *
     * @param text 文本
     * @param duration 时长
     * @param customized 自定义
     */
    private static void show(CharSequence text, int duration, boolean customized) {
        // Cancelling first dismisses any toast still on screen, so the new one appears at once.
        cancel();

        if (sCustomView!=null) {
            sToast = new Toast(Utils.getContext());
            sToast.setView(sCustomView);
            sToast.setDuration(duration);
            // view_toast_custom must contain a TextView with id tvText. Otherwise findViewById
            // returns null and setText throws.
            TextView tvText = sCustomView.findViewById(R.id.tvText);
            tvText.setText(text);
        } else {
            sToast = Toast.makeText(Utils.getContext(), text, duration);
        }
        // Centering applies to both the custom and the standard toast.
        sToast.setGravity(Gravity.CENTER, 0, 0);
        show();
    }

    /**
     * 取消
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Relies on sToast having just been assigned by the three-argument show.
     */
    private static void show() {
        sToast.show();
    }

    /**
     * 显示短时间的文本toast
     *
     * @param text 文本
     */
    public static void showShort(final CharSequence text) {
        // Short duration. The call goes through the same cancel-then-show path as showLong.
        show(text, Toast.LENGTH_SHORT, true);
    }

    /**
     * 显示延长文本toast
     *
     * @param text 文本
     */
    public static void showLong(final CharSequence text) {
        show(text, Toast.LENGTH_LONG, true);
    }

}
