/*
 * Binds RepairHardwareEntity items into rows showing a title and remaining count. Each row is
 * styled first by its selection and then by whether the count equals
 * CoinMachinePartManager.LIFECYCLE_LIMIT, which disables the row.
 */
package com.zalroria.sukimapad.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.model.entity.RepairHardwareEntity;

import javax.inject.Inject;

/**
 * <p>ハードウェア修理リストのコインタイプ選択リスト</p>
 */
public class RepairHardwareAdapter extends BaseQuickAdapter<RepairHardwareEntity, BaseViewHolder> {

    @Inject
    public RepairHardwareAdapter() {
        super(R.layout.item_repair_hardware);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepairHardwareEntity item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_count, String.format("交換まで　残り%s枚", item.getCoinCountLeft()));

        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.layout, R.drawable.shape_repair_select_item_bg);
            // setGone(id, false) shows the icon, and setGone(id, true) hides it.
            holder.setGone(R.id.iv_icon, false);
        } else {
            holder.setBackgroundResource(R.id.layout, R.drawable.shape_repair_unselect_item_bg);
            holder.setGone(R.id.iv_icon, true);
        }

        View layoutView = holder.getView(R.id.layout);

        // A count equal to LIFECYCLE_LIMIT disables the row and replaces the selection background,
        // so this check must stay after the selection block. Any other count enables the row and
        // keeps its selection background.
        if (item.getCoinCountLeft() == CoinMachinePartManager.LIFECYCLE_LIMIT) {
            layoutView.setEnabled(false);
            holder.setBackgroundResource(R.id.layout, R.drawable.shape_repair_enable_item_bg);
            holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_count, Color.parseColor("#999999"));
        } else {
            layoutView.setEnabled(true);
            holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_count, Color.parseColor("#ff8e8e8e"));
        }
    }
}
