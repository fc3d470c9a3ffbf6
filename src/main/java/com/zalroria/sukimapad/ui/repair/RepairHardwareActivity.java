package com.zalroria.sukimapad.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.AppSizeUtils;
import com.common.app.utils.SystemBarUtils;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.databinding.ActivityRepairHardwareBinding;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.model.entity.RepairHardwareEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.adapter.RepairHardwareAdapter;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.zalroria.sukimapad.ui.main.SpacesItemDecoration;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen for picking one coin-machine part and resetting its usage count after replacement. The
 * list is built once, when the data binding is set up.
 */
public class RepairHardwareActivity extends Hilt_RepairHardwareActivity<ActivityRepairHardwareBinding, RepairHardwareViewModel> implements View.OnClickListener {

    @Inject
    RepairHardwareAdapter mAdapter;

    /**
     * Becomes true on the first item tap and is never cleared, so after a replacement the confirm
     * button still opens the dialog. With nothing selected, the confirm callback then does
     * nothing.
     */
    private boolean select;

    public static void start(Context context) {
        Intent intent = new Intent(context, RepairHardwareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.transparentStatusBar(this);
        // Fullscreen and keep-screen-on are set before the base class applies its own system bar
        // handling.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideBottom();
        super.setSystemBarColor();
    }

    private void hideBottom(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onDataBind() {
        binding.ivBack.setOnClickListener(this);
        binding.ivLogout.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);

        initView();

        // Keeps at most one selected item: the earlier selection is cleared before the tapped one
        // is marked. Tapping the item that is already selected clears it and then marks it again,
        // so it stays selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Gives the confirm button its active look once any item has been tapped.
            binding.tvSure.setBackgroundResource(R.drawable.selector_confirm_btn);
            select = true;
            List<RepairHardwareEntity> list = mAdapter.getData();
            int oldSelectPosition = -1;
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isSelect()) {
                    oldSelectPosition = i;
                    break;
                }
            }

            RepairHardwareEntity entity = list.get(position);

            if(oldSelectPosition != -1) {
                list.get(oldSelectPosition).setSelect(false);
                mAdapter.notifyItemChanged(oldSelectPosition);
            }
            if (!entity.isSelect()) {
                entity.setSelect(true);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initView() {
        binding.tvStoreSelect.setText(MultiLangUtil.getString("Namco_Coin_recycle_06_06"));
        binding.tvSure.setText(MultiLangUtil.getString("Namco_Coin_recycle_06_10"));

        // Each key read here must match the key of the entity built for that part below, since
        // replacePart resets by the entity key.
        int value1 = CoinMachinePartManager.getInstance(this).getPartUsageCount("coinRecognizerWheelCount");
        int value2 = CoinMachinePartManager.getInstance(this).getPartUsageCount("coinRecognizerBoxCount");
        int value3 = CoinMachinePartManager.getInstance(this).getPartUsageCount("coinDispenserWheelCount1");
        int value4 = CoinMachinePartManager.getInstance(this).getPartUsageCount("coinDispenserWheelCount2");
        int value5 = CoinMachinePartManager.getInstance(this).getPartUsageCount("coinDispenserWheelCount3");
        int value6 = CoinMachinePartManager.getInstance(this).getPartUsageCount("coinDispenserWheelCount4");

        AppLogUtils.i("coin 1:" + value1 + " coin 2:" + value2 + " dispenser 1:" + value3 + " dispenser 2:" + value4 + " dispenser 3:" + value5 + " dispenser 4:" + value6);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mAdapter);

        binding.recycleView.addItemDecoration(new SpacesItemDecoration(AppSizeUtils.dp2px(15.0F)));

        String str1 = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "1";
        String str2 = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "2";
        String str3 = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "3";
        String str4 = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "4";

        // Remaining count per part: a part lasts 1000000 coins minus what it has already handled
        List<RepairHardwareEntity> list = Arrays.asList(
                new RepairHardwareEntity("coinRecognizerWheelCount", MultiLangUtil.getString("Namco_Coin_recycle_06_14"), 1000000 - value1, 0),
                new RepairHardwareEntity("coinRecognizerBoxCount", MultiLangUtil.getString("Namco_Coin_recycle_06_15"), 1000000 - value2, 1),
                new RepairHardwareEntity("coinDispenserWheelCount1", str1, 1000000 - value3, 2),
                new RepairHardwareEntity("coinDispenserWheelCount2", str2, 1000000 - value4, 3),
                new RepairHardwareEntity("coinDispenserWheelCount3", str3, 1000000 - value5, 4),
                new RepairHardwareEntity("coinDispenserWheelCount4", str4, 1000000 - value6, 5)
        );

        mAdapter.setList(list);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == binding.ivBack.getId()) {
            finish();
            return;
        }
        if(id == binding.ivLogout.getId()) {
            // There is no return here, so after logout the confirm branch is still checked. That
            // check cannot match, because the ids are different.
            AccountManager.setLoggedIn(false);
            LoginActivity.start(this);
            finish();
        }
        if(id == binding.tvSure.getId()) {

            // The confirm button does nothing until some item has been tapped.
            if(!select) return;

            AlertDialogFragment.newInstance()
                    .setMessage(MultiLangUtil.getString("Namco_Coin_recycle_06_11"))
                    .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_06_12"))
                    .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_06_13"))
                    .setOnConfirmBtnClickListener(this::findReplacePart)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Replaces the first selected part, if there is one. When nothing is selected, the confirm
     * action makes no change.
     */
    private void findReplacePart() {
        mAdapter.getData().stream()
                .filter(RepairHardwareEntity::isSelect)
                .findFirst()
                .ifPresent(this::replacePart);
    }

    /**
     * Resets the stored count through the manager, then sets the displayed remaining count back to
     * the full 1000000 and clears the selection. The select flag stays true.
     */
    private void replacePart(RepairHardwareEntity entity) {
        CoinMachinePartManager coinMachinePartManager = CoinMachinePartManager.getInstance(this);
        coinMachinePartManager.replacePart(entity.getKey());
        entity.setCoinCountLeft(1000000);
        entity.setSelect(false);
        mAdapter.notifyItemChanged(entity.getPosition());
    }


    @Override
    protected int getDataBindingLayoutResId() {
        return R.layout.activity_repair_hardware;
    }

}
