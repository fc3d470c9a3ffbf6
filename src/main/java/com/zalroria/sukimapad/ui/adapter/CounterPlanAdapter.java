/*
 * Renders CoinCounterPlanBean items through data binding and styles every row from one
 * adapter-wide task status plus the row's own selection. convert applies the status style first,
 * then lets the selection style override it, then sets the switch drawable and label from the
 * item's has500Coin flag. The serial number of the selected row is kept between binds; while
 * PAUSED, it decides which unselected rows show the switch. Tapping the switch updates the item in
 * place and reports the position and new value to an optional listener.
 */
package com.zalroria.sukimapad.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.databinding.ItemTaskBinding;
import com.zalroria.sukimapad.model.entity.CoinCounterPlanBean;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import javax.inject.Inject;

public class CounterPlanAdapter extends BaseQuickAdapter<CoinCounterPlanBean, BaseDataBindingHolder<ItemTaskBinding>> {
    /**
     * These are the values setStatus expects. PAUSE_ING and PAUSED share the same status style,
     * but only PAUSED also uses the remembered selected serial number.
     */
    public final static int NORMAL = 0;
    public final static int RUNNING = 1;
    public final static int PAUSE_ING = 2;
    public final static int PAUSED = 3;

    /**
     * Adapter-wide status applied to every row. It starts at 0, which equals NORMAL.
     */
    private int taskStatus;
    /**
     * Serial number of the most recently bound selected row, starting at 0. Unselected rows bound
     * while PAUSED compare against whatever value it holds at that moment, so bind order matters.
     */
    private int selectPlanSerialNumber;

    @Inject
    public CounterPlanAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemTaskBinding> holder, CoinCounterPlanBean item) {
        ItemTaskBinding dataBinding = holder.getDataBinding();

        // When the holder carries no binding, nothing is set for this row.
        if (dataBinding == null) {
            return;
        }

        dataBinding.setPlanBean(item);

        // Status pass. NORMAL shows the switch and hides the label; the other listed statuses
        // recolour the text and background and show the label instead of the switch. A value
        // outside the four constants skips this block, so the recycled view keeps its previous
        // look.
        if (taskStatus == NORMAL) {
            setTextColorForAllViews(dataBinding.taskLayout, Color.parseColor("#333333"));
            dataBinding.coin500Switch.setVisibility(View.VISIBLE);
            dataBinding.tvHasCoin500.setVisibility(View.GONE);
            dataBinding.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (taskStatus == RUNNING) {
            setTextColorForAllViews(dataBinding.taskLayout, Color.parseColor("#AAAAAA"));
            dataBinding.layout.setBackgroundColor(Color.parseColor("#BBBBBB"));
            dataBinding.coin500Switch.setVisibility(View.GONE);
            dataBinding.tvHasCoin500.setVisibility(View.VISIBLE);
        } else if (taskStatus == PAUSED || taskStatus == PAUSE_ING) {
            setTextColorForAllViews(dataBinding.taskLayout, Color.parseColor("#AAAAAA"));
            dataBinding.layout.setBackgroundColor(Color.parseColor("#BBBBBB"));
            dataBinding.coin500Switch.setVisibility(View.GONE);
            dataBinding.tvHasCoin500.setVisibility(View.VISIBLE);
        }

        boolean select = item.isSelect();

        // The selection pass runs after the status pass, so its background and text colours
        // replace the ones set above.
        if (select) {
            selectPlanSerialNumber = item.getSerialNumber();
            dataBinding.layout.setBackgroundColor(Color.parseColor("#D24B5D"));
            dataBinding.ivSelect.setVisibility(View.GONE);
            setTextColorForAllViews(dataBinding.taskLayout, Color.parseColor("#FFFFFF"));

            if (taskStatus == PAUSED) {
                dataBinding.coin500Switch.setVisibility(View.GONE);
                dataBinding.tvHasCoin500.setVisibility(View.VISIBLE);
            }

        } else {
            // Example while PAUSED with a remembered serial of 3: a row with serial 2 shows the
            // label, and rows with serial 3 or more show the switch.
            if (taskStatus == PAUSED) {
                if (item.getSerialNumber() < selectPlanSerialNumber) {
                    dataBinding.coin500Switch.setVisibility(View.GONE);
                    dataBinding.tvHasCoin500.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.coin500Switch.setVisibility((View.VISIBLE));
                    dataBinding.tvHasCoin500.setVisibility(View.GONE);
                }
            }
            dataBinding.ivSelect.setVisibility(View.GONE);
        }

        // The icon_coin_switch_on_white image is used only for a selected row whose flag is set.
        // Every other row gets the selector drawable, and its checked state follows the flag.
        if (item.getHas500Coin() && item.isSelect()) {
            dataBinding.coin500Switch.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.mipmap.icon_coin_switch_on_white));
        } else {
            dataBinding.coin500Switch.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.selector_coin_switch));
            dataBinding.coin500Switch.setChecked(item.getHas500Coin());
        }

        // The handler flips the item's own flag instead of reading the switch, so the model holds
        // the value. It repeats the drawable rule above because the tap does not rebind the row.
        dataBinding.coin500Switch.setOnClickListener(v -> {
            boolean newCheckedState = !item.getHas500Coin();
            item.setHas500Coin(newCheckedState);

            if (newCheckedState && item.isSelect()) {
                dataBinding.coin500Switch.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.mipmap.icon_coin_switch_on_white));
            } else {
                dataBinding.coin500Switch.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.selector_coin_switch));
                dataBinding.coin500Switch.setChecked(item.getHas500Coin());
            }

            // getItemPosition looks the item up in the current data at tap time, not at bind time.
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(getItemPosition(item), item.getHas500Coin());
        });

        // The label picks one of two localized strings from the flag value at bind time.
        dataBinding.tvHasCoin500.setText(MultiLangUtil.getString(item.getHas500Coin() ? "Namco_Coin_recycle_02_34" : "Namco_Coin_recycle_02_33"));
    }

    /**
     * Walks the view tree depth-first and recolours each TextView at any depth, including TextView
     * subclasses such as buttons and switches.
     */
    private void setTextColorForAllViews(ViewGroup viewGroup, int color) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                setTextColorForAllViews((ViewGroup) child, color);
            }
        }
    }

    /**
     * A status change rebinds every row because each row's style depends on it.
     */
    public void setStatus(int taskStatus) {
        this.taskStatus = taskStatus;
        notifyDataSetChanged();
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    /**
     * Optional; when it is null, a switch tap only updates the item.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * pos is the item's adapter position at tap time, and hasCoin is its new flag value.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(int pos, boolean hasCoin);
    }
}
