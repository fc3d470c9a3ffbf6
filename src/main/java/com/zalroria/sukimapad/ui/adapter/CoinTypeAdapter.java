/*
 * Binds CoinTypeEntity items to rows of a BaseQuickAdapter list. Each row shows the item's coin
 * count followed by 枚, and its text colour, icon and background change with the item's selection
 * flag.
 */
package com.zalroria.sukimapad.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.model.entity.CoinTypeEntity;

import javax.inject.Inject;

public class CoinTypeAdapter extends BaseQuickAdapter<CoinTypeEntity, BaseViewHolder> {

    /**
     * The injectable constructor uses item_coin_type. The second constructor takes another layout,
     * which must still contain tv_store_name, iv_icon and layout views.
     */
    @Inject
    public CoinTypeAdapter() {
        super(R.layout.item_coin_type);
    }

    public CoinTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinTypeEntity item) {
        TextView tvCount = holder.getView(R.id.tv_store_name);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        View layout = holder.getView(R.id.layout);

        tvCount.setText(item.getCoinCount() + "枚");

        // Both branches set all three views because recycled holders keep whatever the previous
        // item set. For example, a reused selected row would otherwise keep its icon visible.
        if (item.isSelect()) {
            tvCount.setTextColor(Color.parseColor("#ffd24b5d"));
            iv_icon.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.drawable.shape_store_select_item_bg);
        } else {
            tvCount.setTextColor(Color.parseColor("#333333"));
            iv_icon.setVisibility(View.GONE);
            layout.setBackgroundResource(R.drawable.shape_store_normal_item_bg);

        }
    }
}
