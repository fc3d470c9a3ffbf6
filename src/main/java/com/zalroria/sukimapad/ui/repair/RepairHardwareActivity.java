/*
 * Shows six coin-machine parts with how many coins each can still handle, and lets the user pick
 * one and confirm its replacement. initView reads each part's usage count from
 * CoinMachinePartManager and gives the rows to the injected adapter. The row click listener clears
 * any earlier pick before marking the tapped row and turns on the confirm button. Confirming in
 * the dialog finds the picked row, resets that part in the manager and redraws the row. onDataBind
 * uses mAdapter at once, so the field must already be injected when it runs.
 */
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

public class RepairHardwareActivity extends Hilt_RepairHardwareActivity<ActivityRepairHardwareBinding, RepairHardwareViewModel> implements View.OnClickListener {

    /**
     * Set through injectMAdapter before onDataBind runs, and kept non-private so that injector can
     * assign it directly.
     */
    @Inject
    RepairHardwareAdapter mAdapter;

    /**
     * Becomes true on the first row tap and is never set back to false in this class; until then
     * the confirm button does nothing.
     */
    private boolean select;

    /**
     * Opens this screen from the given context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RepairHardwareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the window fullscreen, keeps the screen on while it is shown and hides the navigation
     * bar, then hands over to the base class.
     */
    @Override
    protected void setSystemBarColor() {
        SystemBarUtils.transparentStatusBar(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideBottom();
        super.setSystemBarColor();
    }

    /**
     * Sticky immersive mode lets a swipe show the system bars briefly; they hide again afterwards
     * without these flags being set again.
     */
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

        // Keeps a single pick. Example: with row 2 marked, tapping row 4 clears and redraws row 2,
        // then marks row 4. Tapping row 2 while it is marked first clears it, then finds it
        // unmarked and marks it again, so it stays picked.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Gives the confirm button its active look on the first pick, and it keeps that look
            // afterwards.
            binding.tvSure.setBackgroundResource(R.drawable.selector_confirm_btn);
            select = true;
            List<RepairHardwareEntity> list = mAdapter.getData();
            // Stays -1 when no row is marked yet; the loop stops at the first marked row.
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

        // Each count is how many coins that part has handled so far, and the manager is fetched
        // again for each part.
        int recognizerWheelUsed = CoinMachinePartManager.getInstance(this).getPartUsageCount(CoinMachinePartManager.KEY_RECOGNIZER_WHEEL);
        int recognizerBoxUsed = CoinMachinePartManager.getInstance(this).getPartUsageCount(CoinMachinePartManager.KEY_RECOGNIZER_BOX);
        int dispenserWheel1Used = CoinMachinePartManager.getInstance(this).getPartUsageCount(CoinMachinePartManager.KEY_DISPENSER_WHEEL_1);
        int dispenserWheel2Used = CoinMachinePartManager.getInstance(this).getPartUsageCount(CoinMachinePartManager.KEY_DISPENSER_WHEEL_2);
        int dispenserWheel3Used = CoinMachinePartManager.getInstance(this).getPartUsageCount(CoinMachinePartManager.KEY_DISPENSER_WHEEL_3);
        int dispenserWheel4Used = CoinMachinePartManager.getInstance(this).getPartUsageCount(CoinMachinePartManager.KEY_DISPENSER_WHEEL_4);

        // Logs the raw usage counts before they are turned into remaining counts.
        AppLogUtils.i("coin 1:" + recognizerWheelUsed + " coin 2:" + recognizerBoxUsed + " dispenser 1:" + dispenserWheel1Used + " dispenser 2:" + dispenserWheel2Used + " dispenser 3:" + dispenserWheel3Used + " dispenser 4:" + dispenserWheel4Used);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mAdapter);

        // Passes 15 dp, converted to pixels for this display, to the row spacing decoration.
        binding.recycleView.addItemDecoration(new SpacesItemDecoration(AppSizeUtils.dp2px(15.0F)));

        // Each dispenser title is two localized strings joined by a space, followed by the wheel
        // number. Example: wheel 3 reads as string 16, a space, string 17, then 3.
        String dispenserWheel1Title = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "1";
        String dispenserWheel2Title = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "2";
        String dispenserWheel3Title = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "3";
        String dispenserWheel4Title = MultiLangUtil.getString("Namco_Coin_recycle_06_16") + " " + MultiLangUtil.getString("Namco_Coin_recycle_06_17") + "4";

        // Remaining count per part: a part lasts 1000000 coins minus what it has already handled
        List<RepairHardwareEntity> list = Arrays.asList(
                new RepairHardwareEntity(CoinMachinePartManager.KEY_RECOGNIZER_WHEEL, MultiLangUtil.getString("Namco_Coin_recycle_06_14"), CoinMachinePartManager.LIFECYCLE_LIMIT - recognizerWheelUsed, 0),
                new RepairHardwareEntity(CoinMachinePartManager.KEY_RECOGNIZER_BOX, MultiLangUtil.getString("Namco_Coin_recycle_06_15"), CoinMachinePartManager.LIFECYCLE_LIMIT - recognizerBoxUsed, 1),
                new RepairHardwareEntity(CoinMachinePartManager.KEY_DISPENSER_WHEEL_1, dispenserWheel1Title, CoinMachinePartManager.LIFECYCLE_LIMIT - dispenserWheel1Used, 2),
                new RepairHardwareEntity(CoinMachinePartManager.KEY_DISPENSER_WHEEL_2, dispenserWheel2Title, CoinMachinePartManager.LIFECYCLE_LIMIT - dispenserWheel2Used, 3),
                new RepairHardwareEntity(CoinMachinePartManager.KEY_DISPENSER_WHEEL_3, dispenserWheel3Title, CoinMachinePartManager.LIFECYCLE_LIMIT - dispenserWheel3Used, 4),
                new RepairHardwareEntity(CoinMachinePartManager.KEY_DISPENSER_WHEEL_4, dispenserWheel4Title, CoinMachinePartManager.LIFECYCLE_LIMIT - dispenserWheel4Used, 5)
        );

        // The last argument of each entity is its row index, 0 to 5, in list order. replacePart
        // redraws a row by that index, so reordering these rows means renumbering them.
        mAdapter.setList(list);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == binding.ivBack.getId()) {
            finish();
            return;
        }
        // Logout clears the logged-in flag, opens the login screen and closes this one. There is
        // no return here, so the next check also runs, but it cannot match the same id.
        if(id == binding.ivLogout.getId()) {
            AccountManager.setLoggedIn(false);
            LoginActivity.start(this);
            finish();
        }
        if(id == binding.tvSure.getId()) {

            // Ignores the confirm button until a row has been tapped at least once.
            if(!select) return;

            // A part is replaced only from this dialog's confirm callback.
            AlertDialogFragment.newInstance()
                    .setMessage(MultiLangUtil.getString("Namco_Coin_recycle_06_11"))
                    .setConfirmText(MultiLangUtil.getString("Namco_Coin_recycle_06_12"))
                    .setCancelText(MultiLangUtil.getString("Namco_Coin_recycle_06_13"))
                    .setOnConfirmBtnClickListener(this::findReplacePart)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Takes the first marked row in the adapter data and replaces that part. When no row is
     * marked, for example after a replacement has already cleared the pick, nothing happens.
     */
    private void findReplacePart() {
        mAdapter.getData().stream()
                .filter(RepairHardwareEntity::isSelect)
                .findFirst()
                .ifPresent(this::replacePart);
    }

    /**
     * Resets the part's usage in the manager, then shows a full LIFECYCLE_LIMIT remaining without
     * reading the manager again. It clears the pick and redraws only that row, using the entity's
     * stored index.
     */
    private void replacePart(RepairHardwareEntity entity) {
        CoinMachinePartManager.getInstance(this).replacePart(entity.getKey());
        entity.setCoinCountLeft(CoinMachinePartManager.LIFECYCLE_LIMIT);
        entity.setSelect(false);
        mAdapter.notifyItemChanged(entity.getPosition());
    }


    /**
     * Layout resource that this activity's binding is built from.
     */
    @Override
    protected int getDataBindingLayoutResId() {
        return R.layout.activity_repair_hardware;
    }

}
