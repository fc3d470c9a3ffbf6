/*
 * Shows three column tiles in a dialog that cannot be cancelled by back or an outside tap. Tapping
 * a tile restyles all three and stores the choice. Confirm passes the stored column to the
 * listener and closes the dialog, and cancel only closes it. The binding must exist before any
 * styling, so onCreateView sets it up before onViewCreated applies the labels and the initial
 * selection.
 */
package com.zalroria.sukimapad.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.zalroria.namco.coin.recycle.R;
import com.zalroria.sukimapad.databinding.DialogSelectColumnFragmentAlertBinding;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;

import java.util.Optional;

/**
 * Picks the 100-yen column (1 to 3) for a count; the chosen column goes to the confirm listener.
 */
public class SelectColumnAlertDialogFragment extends BaseVDBCommonDialogFragment<DialogSelectColumnFragmentAlertBinding> {

    /**
     * Set through the chained setter before showing. Without it, confirm does nothing.
     */
    private OnConfirmBtnClickListener mOnConfirmBtnClickListener;
    /**
     * Column 1 is preselected, so confirming without a tap reports 1.
     */
    private int selectedColumn = 1;

    public static SelectColumnAlertDialogFragment newInstance() {
        return new SelectColumnAlertDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's dialog style. It must be called before the dialog is created, which is
        // why it is in onCreate.
        setStyle(STYLE_NORMAL, R.style.MyAlertDialogFragmentStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false), this leaves only the two buttons able to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, com.zalroria.sukimapad.R.layout.dialog_select_column_fragment_alert, container, false);
        // The layout wires layout1-3 to onButtonClick through the dialog variable.
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The buttons are wired in code, unlike the tiles, and both go to the same onButtonClick
        // handler.
        binding.confirmBtn.setOnClickListener(this::onButtonClick);
        binding.cancelBtn.setOnClickListener(this::onButtonClick);
        binding.confirmBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_40"));
        binding.cancelBtn.setText(MultiLangUtil.getString("Namco_Coin_recycle_02_41"));
        String column = MultiLangUtil.getString("Namco_Coin_recycle_02_03");
        // String concatenation appends the number. For example, a label "Col " gives "Col 1", "Col
        // 2" and "Col 3".
        binding.tvSide1.setText(column + 1);
        binding.tvSide2.setText(column + 2);
        binding.tvSide3.setText(column + 3);
        // Re-applies the stored choice so the tiles show the selection when the view is
        // (re)created.
        selectColumn(selectedColumn);
    }

    @Override
    public void onStart() {
        super.onStart();
        Optional.ofNullable(getDialog()).map(Dialog::getWindow).ifPresent(window -> {
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 65% of the screen, for example 1280 px wide gives (int)(832.0) = 832 px.
            // The height wraps its content.
            window.setLayout((int) (dm.widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }

    public void onButtonClick(View view) {
        // Tiles are matched by reference, buttons by id. A view matching nothing is ignored.
        if (view == binding.layout1) {
            selectColumn(1);
        } else if (view == binding.layout2) {
            selectColumn(2);
        } else if (view == binding.layout3) {
            selectColumn(3);
        } else if (view.getId() == binding.confirmBtn.getId()) {
            // With no listener, the tap returns early and the dialog stays open.
            if (mOnConfirmBtnClickListener == null) return;
            mOnConfirmBtnClickListener.onConfirm(selectedColumn);
            dismiss();
        } else if (view.getId() == binding.cancelBtn.getId()) {
            dismiss();
        }
    }

    /**
     * Restyles the three columns so only the chosen one looks selected.
     */
    private void selectColumn(int column) {
        // Stored first, so confirm reports this value even if styling fails.
        selectedColumn = column;
        styleColumn(binding.layout1, binding.tvSide1, binding.ivIcon1, column == 1);
        styleColumn(binding.layout2, binding.tvSide2, binding.ivIcon2, column == 2);
        styleColumn(binding.layout3, binding.tvSide3, binding.ivIcon3, column == 3);
    }

    private static void styleColumn(RelativeLayout layout, TextView side, ImageView icon, boolean selected) {
        // The chosen tile gets the red text, the visible icon and the "selected" background. The
        // others get grey text, a hidden icon and the normal background.
        side.setTextColor(Color.parseColor(selected ? "#ffd24b5d" : "#333333"));
        icon.setVisibility(selected ? View.VISIBLE : View.GONE);
        layout.setBackgroundResource(selected ? com.zalroria.sukimapad.R.drawable.shape_store_select_item_bg
                : com.zalroria.sukimapad.R.drawable.shape_store_normal_item_bg);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public SelectColumnAlertDialogFragment setOnConfirmBtnClickListener(OnConfirmBtnClickListener onConfirmBtnClickListener) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener;
        return this;
    }

    public interface OnConfirmBtnClickListener {
        void onConfirm(int column);
    }
}
