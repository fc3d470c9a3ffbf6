/*
 * Binds StoreEntity items to list rows that show the store name. The text colour, icon visibility
 * and background change with the item's selection flag.
 */
package com.zalroria.sukimapad.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.model.entity.StoreEntity;

import javax.inject.Inject;

/**
 * 店舗設定処理 - リスト
 */
public class StoreSetAdapter extends BaseQuickAdapter<StoreEntity, BaseViewHolder> {
    /**
     * The injectable constructor uses item_store. The second constructor takes another layout,
     * which must still contain tv_store_name, iv_icon and layout views.
     */
    @Inject
    public StoreSetAdapter() {
        super(R.layout.item_store);
    }

    public StoreSetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreEntity item) {
        TextView tv_store = holder.getView(R.id.tv_store_name);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        View layout = holder.getView(R.id.layout);

        tv_store.setText(item.getStoreName());

        // Both branches set all three views because recycled holders keep whatever the previous
        // item set. For example, a reused selected row would otherwise keep its icon visible.
        if (item.isSelect()) {
            tv_store.setTextColor(Color.parseColor("#ffd24b5d"));
            iv_icon.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.drawable.shape_store_select_item_bg);
        } else {
            tv_store.setTextColor(Color.parseColor("#333333"));
            iv_icon.setVisibility(View.GONE);
            layout.setBackgroundResource(R.drawable.shape_store_normal_item_bg);

        }
    }
}
