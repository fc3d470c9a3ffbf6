package com.common.app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.app.utils.AntiShakeUtils;
import com.common.app.utils.ClickUtils;
import com.common.app.view.AppTitleBar;

/**
 * BindingAdapter的实现类，所有xxx.setXxxx()能实现的操作都可以在这里添加
 *  这里只做最普通的BindingAdapter，不和任何业务逻辑和ViewModel进行绑定
 */
@SuppressWarnings("unused")
public final class ViewAttributeBindingAdapter {
    /**
     * 防抖点击
     * @param view 需要点击的view
     * @param onClickListener 点击监听
     * @param rawClick 是否直接取消防抖点击
     */
    @BindingAdapter(value = {"viewOnClick", "rawClick"}, requireAll = false)
    public static void setViewOnClick(View view, final View.OnClickListener onClickListener, final boolean rawClick){
        // This replaces any existing click listener on the view, and onClickListener must be
        // non-null, as it is called with no check.
        view.setOnClickListener(v -> {
            // rawClick skips the repeat-click filter; otherwise AntiShakeUtils decides whether the
            // click is dropped.
            if (rawClick || !AntiShakeUtils.isInvalidClick(v)){
                onClickListener.onClick(v);
            }
        });
    }

    /**
     * View点击动画
     * @param view 需要点击的控件
     * @param scale 是否开启点击缩放效果
     * @param dark 是否开启点击背景变暗
     */
    @BindingAdapter(value = {"viewOnClickScale", "viewOnClickDark"}, requireAll = false)
    public static void setViewOnClick(View view, boolean scale, boolean dark){
        if (scale){
            ClickUtils.applyPressedViewScale(view);
        }
        if (dark){
            // 0.8F is the value passed for the darkened pressed background.
            ClickUtils.applyPressedBgDark(view, 0.8F);
        }
    }

    /**
     * 设置ImageView加载一个Url(需要添加依赖Glide)
     * @param imageView 需要设置的ImageView
     * @param srcUrlString url地址
     * @param defId 占位图
     * @param errorId 错误图
     */
    @BindingAdapter(value = {"srcUrlString", "defId", "errorId"}, requireAll = false)
    public static void setImageViewLoadUrl(ImageView imageView, final String srcUrlString, @Nullable final Drawable defId,
                                           @Nullable final Drawable errorId){
        //空的url直接显示占位图片
        if ((srcUrlString == null || srcUrlString.isEmpty()) && defId != null){
            // With an empty URL and no placeholder, Glide is still called with the empty or null
            // URL.
            imageView.setImageDrawable(defId);
            return;
        }
        // Glide is bound to the view's Context, so the request follows that context's lifecycle.
        RequestBuilder<Drawable> br = Glide.with(imageView.getContext()).load(srcUrlString);

        if (defId != null){
            br.placeholder(defId);
        }
        if (errorId != null){
            br.error(errorId);
        }

        br.into(imageView);
    }

    /**
     * TextView直接显示Html内容
     * @param textView 需要设置的 TextView
     * @param htmlString html字符串
     */
    @BindingAdapter(value = {"htmlToText"})
    public static void setTextViewFromHtml(TextView textView, String htmlString){
        // htmlString is passed straight to HtmlCompat with no null check.
        textView.setText(HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    /**
     * 设置自定义适配器 TitleBar 的 标题
     * @param appTitleBar TitleBar 的 view
     * @param titleBarTitleText 标题的文本
     */
    @BindingAdapter(value = {"app_titleBarTitleText"})
    public static void setAppTitleBarTitleText(AppTitleBar appTitleBar, String titleBarTitleText){
        appTitleBar.setTitleBarTitleText(titleBarTitleText);
    }

    /**
     * 设置自定义 TitleBar 的 左边点击监听事件
     * @param appTitleBar TitleBar 的 view
     * @param onTitleBarLeftClickListener 左边点击
     */
    @BindingAdapter(value = {"app_titleBarLeftClickListener"})
    public static void setOnAppTitleBarLeftClick(AppTitleBar appTitleBar, final View.OnClickListener onTitleBarLeftClickListener){
        appTitleBar.setOnTitleBarLeftClickListener(onTitleBarLeftClickListener);
    }

    /**
     * 设置自定义 TitleBar 的 右边点击监听事件
     * @param appTitleBar TitleBar 的 view
     * @param onTitleBarRightClickListener 右边点击
     */
    @BindingAdapter(value = {"app_titleBarRightClickListener"})
    public static void setOnAppTitleBarRightClick(AppTitleBar appTitleBar, final View.OnClickListener onTitleBarRightClickListener){
        appTitleBar.setOnTitleBarRightClickListener(onTitleBarRightClickListener);
    }

    /**
     * 设置自定义 TitleBar 的 左边按钮显示/隐藏
     * @param appTitleBar TitleBar 的 view
     * @param titleBarLeftVisibility 左边按钮显示/隐藏
     */
    @BindingAdapter(value = {"app_titleBarLeftVisibility"})
    public static void setAppTitleBarLeftVisibility(AppTitleBar appTitleBar, final int titleBarLeftVisibility){
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        appTitleBar.getTitleBarLeftTv().setVisibility(titleBarLeftVisibility);
    }

    /**
     * 设置自定义 TitleBar 的 右边按钮显示/隐藏
     * @param appTitleBar TitleBar 的 view
     * @param titleBarRightVisibility 右边按钮显示/隐藏
     */
    @BindingAdapter(value = {"app_titleBarRightVisibility"})
    public static void setAppTitleBarRightVisibility(AppTitleBar appTitleBar, final int titleBarRightVisibility){
        appTitleBar.getTitleBarRightTv().setVisibility(titleBarRightVisibility);
    }

    /**
     * 直接加载图片资源到ImageView
     * @param imageView 需要设置的ImageView
     * @param src 图片资源id
     */
    @BindingAdapter(value = {"app_imgSrc"})
    public static void setSrc(ImageView imageView, int src){
        // src must be a drawable resource id.
        imageView.setImageResource(src);
    }

    private ViewAttributeBindingAdapter(){
        //禁止构造方法，确保所有接口均为静态方法
    }
}
