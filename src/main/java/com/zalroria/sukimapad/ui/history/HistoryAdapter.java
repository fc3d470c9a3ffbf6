/*
 * Binds each RecycleRecord to one history row: a column label, coin counts, mode text, time, user,
 * discharge count and four editable fields. When a record carries update-list JSON, the row's own
 * fields are struck through and its edit icon is hidden. The parsed edits are then shown in a
 * nested RecyclerView through a new HistoryUpdateItemAdapter, where only the last entry is marked
 * editable. Taps on the edit icon inside that nested list go to the listener set by
 * setOnInnerItemClickListener, tagged with this outer row's position.
 */
package com.zalroria.sukimapad.ui.history;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.app.utils.GsonUtils;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.constant.ColumnConvert;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.List;

import javax.inject.Inject;

public class HistoryAdapter extends BaseQuickAdapter<RecycleRecord, BaseViewHolder> {

    /**
     * Stays null until setOnInnerItemClickListener is called, and nested taps are dropped while it
     * is null.
     */
    private OnClickListener onClickListener;

    /**
     * position is the outer history row's index, not the index inside the nested list.
     */
    public interface OnClickListener {
        void onClick(int position, View view);
    }

    @Inject
    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecycleRecord recycle) {
        // When the converted column string contains a comma, only its first two parts are shown,
        // one per line, each after the same label. An empty string or one without a comma falls to
        // the else branch, which shows the raw column index.
        String columnInfo = ColumnConvert.intToCommaString(recycle.getColumnIndex());
        if (!TextUtils.isEmpty(columnInfo) && columnInfo.contains(",")) {
            String[] split = columnInfo.split(",");
            holder.setText(R.id.tv_column_num, String.format("%s\n%s", MultiLangUtil.getString("Namco_Coin_recycle_03_03") + split[0], MultiLangUtil.getString("Namco_Coin_recycle_03_03") + split[1]));
        } else {
            holder.setText(R.id.tv_column_num, MultiLangUtil.getString("Namco_Coin_recycle_03_03") + recycle.getColumnIndex());
        }
        String coinText = "";
        int coinCount100 = recycle.getCoinCount100();
        int coinCount500 = recycle.getCoinCount500();
        // Both counts non-zero give a two-line text, and a single non-zero count gives just its
        // own line.
        if (coinCount100 != 0 && coinCount500 != 0) {

            coinText = String.format("100円 %d枚\n500円 %d枚", coinCount100, coinCount500);
        } else {
            if (coinCount100 != 0) {
                coinText = String.format("100円 %d枚", coinCount100);

            } else if (coinCount500 != 0) {
                coinText = String.format("500円 %d枚", coinCount500);

            } else {
                // When both counts are zero, the denomination comes from the column index. Above 4
                // gives 100円, exactly 4 gives 500円, and 3 or below gives 100円. Example: index 4
                // fails the first test and passes the second, so the row shows 500円 0枚.
                coinText = recycle.getColumnIndex() > 4 ? "100円 0枚" : (recycle.getColumnIndex() > 3 ? "500円 0枚" : "100円 0枚");
            }
        }
        holder.setText(R.id.tv_coin, coinText);
        TextView tvSerialNumber = holder.getView(R.id.tv_serialNumber);
        TextView tvShelf = holder.getView(R.id.tv_shelf);
        TextView tvLayer = holder.getView(R.id.tv_layer);
        TextView tvOrientation = holder.getView(R.id.tv_orientation);
        // The icon shows only when the record allows editing, and this is overridden below for
        // records that have an update list.
        holder.setGone(R.id.iv_serialnumber_edit, !recycle.canEdit());

        // Category 4 shows a fixed literal, category 1 uses one language key, and any other value
        // uses the second key.
        if (recycle.getResume_category() == 4) {
            holder.setText(R.id.tv_mode, "識別");
        } else {
            holder.setText(R.id.tv_mode, MultiLangUtil.getString(recycle.getResume_category() == 1 ? "Namco_Coin_recycle_03_26" : "Namco_Coin_recycle_03_27"));
        }

        holder.setText(R.id.tv_time, recycle.getOperate_data());
        holder.setText(R.id.tv_user, recycle.getOperate_user());
        holder.setText(R.id.tv_discharge_count, recycle.getDischarge_counter() + "");
        holder.setText(R.id.tv_serialNumber, recycle.getManagement_code());
        holder.setText(R.id.tv_shelf, recycle.getShelf_number());
        holder.setText(R.id.tv_layer, recycle.getLayer());
        holder.setText(R.id.tv_orientation, recycle.getDirection());

        // Strike-through is cleared first because view holders are reused, and a holder last bound
        // to an edited record would otherwise keep its struck-through styling.
        handleTextView(tvSerialNumber, true);
        handleTextView(tvShelf, true);
        handleTextView(tvLayer, true);
        handleTextView(tvOrientation, true);


        // Hiding the nested list here also undoes a visible list left by an earlier binding of the
        // same holder.
        if (TextUtils.isEmpty(recycle.getUpdateListJson())) {//没有修改记录，不需要显示recycleView
            holder.setGone(R.id.recycleView, true);
            return;
        }

        // The record's own values are struck through because the nested list holds the newer
        // edits.
        handleTextView(tvSerialNumber, false);
        handleTextView(tvShelf, false);
        handleTextView(tvLayer, false);
        handleTextView(tvOrientation, false);


        // Editing moves into the nested list, so the outer icon is hidden whatever canEdit
        // returns.
        holder.setGone(R.id.iv_serialnumber_edit, true);

        List<RecycleRecord> recycleItems = GsonUtils.fromJsonList(recycle.getUpdateListJson(), RecycleRecord.class);
        // Each parsed edit takes the outer record's batch number, so the whole group shares one
        // batch code.
        recycleItems.stream().forEach(item->{
            item.setBatchNumber(recycle.getBatchNumber());//同一组的batch_code保存成同一个
        });
        RecyclerView recyclerView = holder.getView(R.id.recycleView);
        recyclerView.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are attached on every bind, replacing whatever the
        // reused holder had before.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HistoryUpdateItemAdapter historyUpdateItemAdapter = new HistoryUpdateItemAdapter();
        recyclerView.setAdapter(historyUpdateItemAdapter);
        // Expects at least one parsed entry. The last entry is the one made editable, and
        // HistoryUpdateItemAdapter strikes through the others.
        RecycleRecord lastRecycleItem = recycleItems.get(recycleItems.size() - 1);
        lastRecycleItem.setItemCanEdit(true);
        historyUpdateItemAdapter.setList(recycleItems);

        historyUpdateItemAdapter.addChildClickViewIds(R.id.iv_serialnumber_edit);
        // The inner position argument is not used. The outer record's position from
        // getItemPosition is reported instead, together with the tapped view.
        historyUpdateItemAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (onClickListener == null) {
                return;
            }
            onClickListener.onClick(getItemPosition(recycle), view);
        });
    }

    /**
     * true restores plain text and false applies strike-through, and the text colour changes along
     * with the paint flag.
     */
    private void handleTextView(TextView view, boolean flag) {
        if (flag) {
            removeCenterLineOnTextView(view);
        } else {
            addCenterLineOnTextView(view);
        }

    }

    private void addCenterLineOnTextView(TextView textView) {
        // ORs only the strike-through bit into the existing flags, so other paint flags are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTextColor(Color.parseColor("#B9B9B9"));
    }

    private void removeCenterLineOnTextView(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTextColor(Color.parseColor("#343434"));
    }

    /**
     * Replaces any earlier listener, and passing null stops the forwarding of taps.
     */
    public void setOnInnerItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
