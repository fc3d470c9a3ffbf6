/*
 * Binds each entry of a record's edit list to a row of the item_update_serial_number_history
 * layout. HistoryAdapter creates one of these adapters per nested list and marks only the last
 * entry editable. That entry is drawn as plain text and may show an edit icon, while the other
 * entries are struck through.
 */
package com.zalroria.sukimapad.ui.history;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;

import javax.inject.Inject;

public class HistoryUpdateItemAdapter extends BaseQuickAdapter<RecycleRecord, BaseViewHolder> {
    @Inject
    public HistoryUpdateItemAdapter() {
        super(R.layout.item_update_serial_number_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecycleRecord recycle) {
        // The icon is hidden for summary data and for every row once the list holds more than 4
        // entries. Example: with 5 entries, even the editable last entry shows no icon. With 3
        // entries, only an entry whose itemCanEdit is true shows it.
        if (recycle.getIsSummaryData() || getData().size() > 4) {
            holder.setGone(R.id.iv_serialnumber_edit, true);
        } else {
            holder.setGone(R.id.iv_serialnumber_edit, !recycle.isItemCanEdit());
        }
        holder.setText(R.id.tv_time, recycle.getOperate_data());
        holder.setText(R.id.tv_user, recycle.getOperate_user());
        holder.setText(R.id.tv_serialNumber, recycle.getManagement_code());
        holder.setText(R.id.tv_shelf, recycle.getShelf_number());
        holder.setText(R.id.tv_layer, recycle.getLayer());
        holder.setText(R.id.tv_orientation, recycle.getDirection());

        TextView tvSerialNumber = holder.getView(R.id.tv_serialNumber);
        TextView tvShelf = holder.getView(R.id.tv_shelf);
        TextView tvLayer = holder.getView(R.id.tv_layer);
        TextView tvOrientation = holder.getView(R.id.tv_orientation);


        // Both branches set the styling explicitly because holders are reused and would otherwise
        // keep a previous entry's strike-through.
        if (recycle.isItemCanEdit()) {
            removeCenterLineOnTextView(tvSerialNumber);
            removeCenterLineOnTextView(tvShelf);
            removeCenterLineOnTextView(tvLayer);
            removeCenterLineOnTextView(tvOrientation);


        } else {
            addCenterLineOnTextView(tvSerialNumber);
            addCenterLineOnTextView(tvShelf);
            addCenterLineOnTextView(tvLayer);
            addCenterLineOnTextView(tvOrientation);

        }
    }

    private void addCenterLineOnTextView(TextView textView) {
        // ORs in only the strike-through bit, so other paint flags are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTextColor(Color.parseColor("#B9B9B9"));
    }


    /**
     * 去除textView的中划线
     */
    private void removeCenterLineOnTextView(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTextColor(Color.parseColor("#343434"));
    }
}
