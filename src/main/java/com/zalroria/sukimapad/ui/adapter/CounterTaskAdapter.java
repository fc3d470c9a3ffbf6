/*
 * Shows RecycleEntity tasks in a plain RecyclerView, with each row as tall as half of the screen
 * height minus 85dp. Status text and colour come from a two-character status code.
 * onBindViewHolder resets every optional control before deciding whether to show it, so recycled
 * rows never keep another task's buttons. Clear and stop taps go to one OnClickListener with the
 * tapped view and the bound position. setShowStopButton switches the enabled look of visible stop
 * buttons across all rows.
 */
package com.zalroria.sukimapad.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.utils.AppSizeUtils;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.model.entity.RecycleEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * コインカウンタ　タスクリスト
 */
public class CounterTaskAdapter extends RecyclerView.Adapter<CounterTaskAdapter.MyViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it directly.
     */
    private List<RecycleEntity> items;

    /**
     * Maps status codes to labels, which are looked up once at construction rather than on each
     * bind. A code missing from the map yields null, which the TextView shows as empty text.
     */
    private final Map<String, String> mStatusMap = new HashMap<String, String>() {{
        put("01", MultiLangUtil.getString("Namco_Coin_recycle_02_31"));
        put("02", MultiLangUtil.getString("Namco_Coin_recycle_02_05"));
        put("03", MultiLangUtil.getString("Namco_Coin_recycle_02_08"));
        put("04", MultiLangUtil.getString("Namco_Coin_recycle_02_19"));
    }};

    private OnClickListener onClickListener;

    /**
     * Starts true and affects only rows whose stop button is shown.
     */
    private boolean showStopButton = true;

    @Inject
    public CounterTaskAdapter(List<RecycleEntity> items) {
        this.items = items;
    }

    public void setList(List<RecycleEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the root view LayoutParams, which
        // the height change below needs.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle, parent, false);

        //设置Item的高度
        int screenHeight = parent.getContext().getResources().getDisplayMetrics().heightPixels;

        // Example: with a 1920px screen and dp2Px(85) returning 170, each row is (1920 - 170) / 2
        // = 875px.
        int itemHeight = (screenHeight - AppSizeUtils.dp2Px(85)) / 2;

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.height = itemHeight;
        inflate.setLayoutParams(layoutParams);

        View clearView = inflate.findViewById(R.id.tv_clear_task);
        ViewGroup.LayoutParams clearLayoutParams = clearView.getLayoutParams();
        // The clear button becomes a square half the row height minus 15dp; for example, 875px
        // rows and dp2Px(15) = 30 give (875 - 30) / 2 = 422px. The same params object is then set
        // on tv_blank, so both views get that size.
        clearLayoutParams.height = (itemHeight - AppSizeUtils.dp2Px(15)) / 2;
        clearLayoutParams.width = (itemHeight - AppSizeUtils.dp2Px(15)) / 2;
        inflate.findViewById(R.id.tv_blank).setLayoutParams(clearLayoutParams);

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Listeners are replaced on every bind and capture this bind's position. They call
        // onClickListener directly, so setOnClickListener must be called before any row is tapped.
        holder.tv_clear_task.setOnClickListener(v -> {
            onClickListener.onClick(holder.tv_clear_task, position);
        });
        holder.layout_stop.setOnClickListener(v -> {
            onClickListener.onClick(holder.layout_stop, position);
        });
        holder.tv_state.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_04") + ": ");

        RecycleEntity recycleEntity = items.get(position);

        //コラム：列
        holder.tv_column_num.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_03") + recycleEntity.getTaskIndex());
        // The colour is reset first so that a recycled selected row does not keep the selected
        // colour.
        holder.tv_column_num.setTextColor(Color.parseColor("#3C3C3C"));
        if (recycleEntity.isSelect()) {
            holder.tv_column_num.setTextColor(Color.parseColor("#D24B5D"));
        }

        //状態: status
        holder.tv_status.setText(mStatusMap.get(recycleEntity.getTaskStatus()));
        // Codes other than 01, 03 and 04 fall through to the same colour as 02.
        switch (recycleEntity.getTaskStatus()) {
            case "01":
                holder.tv_status.setTextColor(Color.parseColor("#8E8E8E"));
                break;
            case "03":
                holder.tv_status.setTextColor(Color.parseColor("#F36700"));
                break;
            case "04":
                holder.tv_status.setTextColor(Color.parseColor("#009631"));
                break;
            case "02":
            default:
                holder.tv_status.setTextColor(Color.parseColor("#1840B9"));
                break;
        }

        //コインのクリア　
        holder.tv_clear_task.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_11"));
        // The clear button shows only for status 02, and it is hidden again once isSendClear is
        // true.
        holder.tv_clear_task.setVisibility(View.GONE);
        if ("02".equals(recycleEntity.getTaskStatus())) {
            holder.tv_clear_task.setVisibility(View.VISIBLE);
            if (recycleEntity.isSendClear()) {
                holder.tv_clear_task.setVisibility(View.GONE);
            }
        }

        //ストップボタン
        holder.layout_stop.setVisibility(View.GONE);
        // The stop button shows only for status 03 until isSendStop is true. showStopButton then
        // picks the enabled or disabled look, which is applied even when the button is hidden.
        if ("03".equals(recycleEntity.getTaskStatus())) {
            holder.layout_stop.setVisibility(View.VISIBLE);
            if (recycleEntity.isSendStop()) {
                holder.layout_stop.setVisibility(View.GONE);
            }

            if (showStopButton) {
                holder.layout_stop.setEnabled(true);
                holder.iv_stop.setImageResource(R.mipmap.icon_stop_coin);
                holder.tv_stop.setTextColor(Color.parseColor("#ffaa2e3f"));
            } else {
                holder.layout_stop.setEnabled(false);
                holder.iv_stop.setImageResource(R.mipmap.icon_stop_coin_enable);
                holder.tv_stop.setTextColor(Color.parseColor("#a6a6a6"));
            }
        }

        //管理コード：
        holder.tv_serialNumber.setText("");
        holder.iv_serialNumber.setVisibility(View.GONE);
        if (recycleEntity.getSerialNumber() > 0) {
            holder.iv_serialNumber.setVisibility(View.VISIBLE);
            holder.tv_serialNumber.setText(String.valueOf(recycleEntity.getManagementCode()));
            holder.tv_serialNumber.setTextColor(Color.parseColor("#666666"));
            holder.iv_serialNumber.setImageResource(R.mipmap.icon_task_not_select);
            if (recycleEntity.isSelect()) {
                holder.iv_serialNumber.setImageResource(R.mipmap.icon_task_select);
                holder.tv_serialNumber.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        // The isEnable check runs after this, so when it is true, shape_recycle_item_gray_bg
        // replaces the selection background.
        if (recycleEntity.isSelect()) {
            holder.item.setBackgroundResource(R.drawable.shape_recycle_current_item_bg);
        } else {
            holder.item.setBackgroundResource(R.drawable.shape_recycle_other_item_bg);
        }

        //設定可否: あり＝なし
        if (recycleEntity.isEnable()) {
            holder.item.setBackgroundResource(R.drawable.shape_recycle_item_gray_bg);
        }

        // Only non-zero counts are listed. For example, counts 12 and 0 give "100円: 12枚", and two
        // zero counts give the fixed "0円: 0枚".
        boolean hasCoin100 = recycleEntity.getCoinCount100() != 0;
        boolean hasCoin500 = recycleEntity.getCoinCount500() != 0;

        if (hasCoin100) {
            if (hasCoin500) {
                holder.tv_coin_status.setText(String.format("100円: %d枚\n500円: %d枚", recycleEntity.getCoinCount100(), recycleEntity.getCoinCount500()));
            } else {
                holder.tv_coin_status.setText(String.format("100円: %d枚", recycleEntity.getCoinCount100()));
            }
        } else {
            if (hasCoin500)
                holder.tv_coin_status.setText(String.format("500円: %d枚", recycleEntity.getCoinCount500()));
            else {
                holder.tv_coin_status.setText("0円: 0枚");
            }
        }

        holder.tv_discharge_count.setText(recycleEntity.getDischargeCount() + "枚");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds all rows because the enabled state is applied only during binding.
     */
    public void setShowStopButton(boolean showStopButton) {
        this.showStopButton = showStopButton;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<RecycleEntity> getData() {
        return items;
    }

    /**
     * Looks up the row's views once per holder so that binding avoids repeated findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View item;
        public TextView tv_state;
        public TextView tv_column_num;
        public TextView tv_serialNumber;
        public TextView tv_status;
        public TextView tv_coin_status;
        public TextView tv_clear_task;
        public View layout_stop;
        public TextView tv_blank;
        public TextView tv_discharge_count;
        public ImageView iv_serialNumber;
        public TextView tv_stop;
        public ImageView iv_stop;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_column_num = itemView.findViewById(R.id.tv_column_num);
            tv_serialNumber = itemView.findViewById(R.id.tv_serialNumber);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_coin_status = itemView.findViewById(R.id.tv_coin_status);
            tv_clear_task = itemView.findViewById(R.id.tv_clear_task);
            layout_stop = itemView.findViewById(R.id.layout_stop);
            tv_blank = itemView.findViewById(R.id.tv_blank);
            tv_discharge_count = itemView.findViewById(R.id.tv_discharge_count);
            iv_serialNumber = itemView.findViewById(R.id.iv_serialNumber);
            tv_stop = itemView.findViewById(R.id.tv_stop);
            iv_stop = itemView.findViewById(R.id.iv_stop);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * v is the tapped clear or stop view, and position is the adapter position captured at bind
     * time.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
