/*
 * Shows the store's coin-collection records for the current user one batch at a time, lets the
 * operator summarize the newest batch, page back through earlier batches and change the management
 * code of a record. On data bind it starts an upload of records not yet uploaded, loads every
 * record for the user and store, and takes the leading run that shares the first record's batch
 * number as the current batch, whose coin totals it shows. The left text button acts on
 * summaryDataStatus: it does nothing with no data, starts a summary when the current batch is not
 * summarized, and starts paging when it is. Paging state (curPage, totalPage) is only set by
 * getSortRecycleRecord, so the arrow buttons do nothing until that left-button path has run once.
 * A summary is uploaded through the view model first; only its success callback writes the summary
 * locally, marks bag and recycle records and switches the button state.
 */
package com.zalroria.sukimapad.ui.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.app.constant.BackendConfig;
import com.common.app.manager.EventBusManager;
import com.common.app.ui.dialog.AlertDialogFragment;
import com.common.app.uistate.UIState;
import com.common.app.utils.AppLogUtils;
import com.common.app.utils.GsonUtils;
import com.common.app.utils.NetWorkUtil;
import com.common.app.utils.SystemBarUtils;
import com.common.app.utils.TimeUtil;
import com.common.app.utils.ToastUtil;
import com.zalroria.sukimapad.MyApp;
import com.zalroria.sukimapad.R;
import com.zalroria.sukimapad.constant.AppData;
import com.zalroria.sukimapad.constant.BatteryConstant;
import com.zalroria.sukimapad.databinding.ActivityHistoryBinding;
import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.controller.SummaryRecordController;
import com.zalroria.sukimapad.greendao.entity.BagRecord;
import com.zalroria.sukimapad.greendao.entity.RecycleRecord;
import com.zalroria.sukimapad.greendao.entity.SummaryRecord;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.entity.event.CoinCountClearEventMessage;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.dialog.EditSerialNumberDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class HistoryActivity
    extends Hilt_HistoryActivity<ActivityHistoryBinding, HistoryViewModel> {

  /**
   * Starts the screen with no extras; everything shown is loaded from the view model and the local
   * record controllers.
   */
  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, HistoryActivity.class);
    context.startActivity(intent);
  }

  /**
   * Left-button states kept in summaryDataStatus: initData picks one of the three, and a
   * successful summary upload switches it to Has_Summary_Data.
   */
  private final int No_Data = 0,
      No_Summary_Data = 1,
      Has_Summary_Data = 2;
  private int summaryDataStatus;

  /**
   * One-based batch page numbers; both stay 0 until getSortRecycleRecord runs, and page totalPage
   * is the batch that comes first in the query order.
   */
  private int curPage, totalPage;
  /**
   * curSummaryRecycleRecordList is the current batch built in initData and is not replaced by
   * paging; editSerialNumber and the summary success path read it. totalSummaryRecycleRecord is
   * the full list tagged with page numbers.
   */
  private List<RecycleRecord> curSummaryRecycleRecordList, totalSummaryRecycleRecord;
  /**
   * One summary object reused for every attempt; uploadSummaryData overwrites each field it sends.
   */
  private final SummaryRecord mSummaryRecord = new SummaryRecord();

  /**
   * Totals of whatever list was last passed to processRecycleData; summaryRecord reads the old
   * values before recomputing them.
   */
  private int coin100Count, coin500Count, coinTotalPrice;
  private String machineTypeName;
  /**
   * Batch number of the first record found in initData; the summary query and the uploaded summary
   * both use it.
   */
  private String batchNumber;
  @Inject
  HistoryAdapter historyAdapter;

  /**
   * Communicate id of the edited record before its clone gets a new one, so the modify request can
   * name the original.
   */
  private long originalCommunicateId;
  @Override
  protected void setSystemBarColor() {
    SystemBarUtils.transparentStatusBar(this);
    //全屏显示
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    //保持屏幕亮起来
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    hideBottom();
    super.setSystemBarColor();
  }

  @Override
  protected void initViewModel() {
    super.initViewModel();
  }

  @Override
  protected void onDataBind() {
    binding.setActivity(this);
    binding.setViewModel(viewModel);
    // Observer and adapter are set up before initData, which starts an upload through the view
    // model and fills the adapter; setText runs last and does not touch tvLeft, whose text
    // initData chooses.
    setLiveDataObserver();
    initView();
    initData();
    initListener();
    setText();
  }

  private void setText(){
    binding.tvMode.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_21"));
    binding.tvTime.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_01"));
    binding.tvSerialNumber.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_22"));
    binding.tvShelf.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_23"));
    binding.tvLayer.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_24"));
    binding.tvDirection.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_25"));
    binding.tvColumn.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_03"));
    binding.tvCoinCount.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_04"));
    binding.tvDischargeCount.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_20"));
    binding.tvUser.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_05"));
    binding.tvRight.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_08"));
  }

  private void hideBottom() {
    View mDecorView = getWindow().getDecorView();
    // Sticky immersive mode hides the status and navigation bars; a swipe shows them only for a
    // moment.
    int systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    mDecorView.setSystemUiVisibility(systemUiVisibility);
  }

  private void setLiveDataObserver() {
    viewModel.getUIStateResult().observe(this, uiState -> {
      // Only these three actions are handled; any other UI state is ignored.
      switch (uiState.getAction()) {
        case UIState.SHOW_LOADING_DIALOG:
          showLoadingDialog("");
          break;
        case UIState.DISMISS_LOADING_DIALOG:
          dismissLoadingDialog();
          break;
        case UIState.SHOW_TOAST:
          ToastUtils.showShort(uiState.getMessage());
          break;
      }
    });
  }

  private void initView() {
    binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    binding.recycleView.setAdapter(historyAdapter);
  }

  private void initData() {
    String power = AppData.getInstance().getPower();
    if (!TextUtils.isEmpty(power)) {
      binding.tvPower.setText(power);
      // The stored level is parsed as an int to pick the battery icon, so a non-numeric value
      // would throw NumberFormatException here.
      binding.ivBattery.setImageResource(BatteryConstant.getBatteryRes(Integer.parseInt(power)));
    }

    String userId = viewModel.getUserId();
    String storeName = viewModel.getStoreName();
    //先上传未上传的数据，不用等待上传完成即获取记录表数据
      List<RecycleRecord> unUploadRecycleRecords =
              RecycleRecordController.getInstance(this).searchUnUploadData(userId, storeName);
    // The upload is not awaited; the record list below is read from the database straight away.
    processUnUploadRecycleData(unUploadRecycleRecords);

    List<RecycleRecord> totalRecycleRecordList =
        RecycleRecordController.getInstance(this).searchAllRecord(userId, storeName);
    AppLogUtils.i("testLog:","店铺总数据大小："+ totalRecycleRecordList.size());
    List<BagRecord> bagRecords = BagRecordController.getInstance(this).searchAll(userId, storeName);
    AppLogUtils.i("testLog","装袋数据："+ GsonUtils.toJson(bagRecords));
    // With no records the button gets a label but its click handler returns at once for No_Data.
    if(totalRecycleRecordList.isEmpty()){
      summaryDataStatus = No_Data;
      binding.tvLeft.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_14"));
      binding.tvLeft.setVisibility(View.VISIBLE);
    }else {
      RecycleRecord firstItem = totalRecycleRecordList.get(0);
      batchNumber = firstItem.getBatchNumber();
      boolean isSummarized = firstItem.getIsSummarized();
      curSummaryRecycleRecordList = new ArrayList<>();
      // Collects only the leading run with the first record's batch number and stops at the first
      // different one; for batches A, A, B, A the current batch holds two records.
      for (int i = 0; i < totalRecycleRecordList.size(); i++) {
        RecycleRecord record = totalRecycleRecordList.get(i);
        if (batchNumber.equals(record.getBatchNumber())) {
          curSummaryRecycleRecordList.add(record);
        } else {
          //不相等说明没有了，停止循环
          break;
        }
      }
      historyAdapter.setList(curSummaryRecycleRecordList);
      processRecycleData(curSummaryRecycleRecordList);
      AppLogUtils.i("testLog:","第一条记录数据："+ GsonUtils.toJson(firstItem));
      // Summary state is taken from the first record alone.
      if (isSummarized) {
          summaryDataStatus = Has_Summary_Data;
          String showSummaryText = MultiLangUtil.getString("Namco_Coin_recycle_03_19");
          binding.tvLeft.setText(showSummaryText);
          binding.tvLeft.setVisibility(View.VISIBLE);
        showSummaryRecord(batchNumber);
      } else {
        summaryDataStatus = No_Summary_Data;
        binding.tvLeft.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_14"));
            binding.tvLeft.setVisibility(View.VISIBLE);
      }
    }
  }

  private void processRecycleData(List<RecycleRecord> totalRecycleRecordList) {
    // Counts are reset, then summed; machineTypeName ends as the last record's value and is kept
    // unchanged for an empty list. For records (3,1) and (2,0) the totals are 5 and 1, so
    // coinTotalPrice is 5*100 + 1*500 = 1000.
    coin100Count = 0;
    coin500Count = 0;
    for (int i = 0; i < totalRecycleRecordList.size(); i++) {
      RecycleRecord recycleRecord = totalRecycleRecordList.get(i);
      coin100Count += recycleRecord.getCoinCount100();
      coin500Count += recycleRecord.getCoinCount500();
      machineTypeName = recycleRecord.getMachineTypeName();
    }
    binding.tvTotal100.setText(String.format("100円合計: %d枚", coin100Count));
    binding.tvTotal500.setText(String.format("500円合計: %d枚", coin500Count));
    coinTotalPrice = coin100Count * 100 + coin500Count * 500;
  }

  private void processUnUploadRecycleData(List<RecycleRecord> uploadRecycleRecordList) {
      // Each record is turned into an upload entity by the view model and the whole list is sent
      // as one JSON array.
      List<Object> uploadList = new ArrayList<>();
      for (RecycleRecord item : uploadRecycleRecordList){
        Object uploadRecycleEntity = viewModel.getUploadRecycleEntity(item);
        uploadList.add(uploadRecycleEntity);
      }
      AppLogUtils.i("上传数据包:"+uploadList.size());
      if(!uploadList.isEmpty()){
          //上传成功后标记为已上传（1）
          String uploadOneItemsJson = GsonUtils.toJson(uploadList);
          // Only the success callback sets upload status 1 and writes the records back; otherwise
          // they stay unmarked.
          viewModel.uploadCounter(uploadOneItemsJson, ()->{
              for (RecycleRecord item: uploadRecycleRecordList){
                  item.setUploadStatus(1);
              }
              RecycleRecordController.getInstance(this).insertOrReplaceList(uploadRecycleRecordList);
          });
      }
  }

  private void showSummaryData(
      int coin100Bags, int coin500Bags, int boxCoin100Count, int boxCoin500Count,
      int coin100Remaining, int coin500Remaining
  ) {
    try {
      // 加载 Footer 视图布局
      View footerView = LayoutInflater.from(this).inflate(R.layout.item_summary_data, null);

      // 检查是否已经有 Footer，如果有则先清空再添加新的
      if (historyAdapter.hasFooterLayout()) {
        historyAdapter.removeAllFooterView();
        binding.recycleView.post(() -> historyAdapter.addFooterView(footerView));
      } else {
        historyAdapter.addFooterView(footerView);
      }

      binding.recycleView.post(() ->
          binding.recycleView.smoothScrollToPosition(historyAdapter.getItemCount() - 1)
      );

      // 找到并更新 Footer 内部视图的内容
      TextView tvTotal = footerView.findViewById(R.id.tv_total);
      TextView textViewBag100 = footerView.findViewById(R.id.tv_100);
      TextView textViewBag500 = footerView.findViewById(R.id.tv_500);

      // coinTotalPrice comes from the last processRecycleData call, which for a page is that
      // page's records.
      tvTotal.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_15") + ": " + coinTotalPrice + "円");

      // Denomination, bag count, counted total, remaining; for 3 bags, 1200 coins and 45 left this
      // reads "100円: 3袋   合計: 1200枚   残数: 45枚".
      textViewBag100.setText(String.format(
          "%s円: %s袋   合計: %s枚   残数: %s枚",
          100, coin100Bags, boxCoin100Count, coin100Remaining)
      );

      textViewBag500.setText(String.format(
          "%s円: %s袋   合計: %s枚   残数: %s枚",
          500, coin500Bags, boxCoin500Count, coin500Remaining)
      );
    } catch (Exception e) {
      AppLogUtils.i("错误："+ e.toString());
    }
  }

  private void initListener() {
    // Both the child-click and the inner-item listener send the edit icon to editSerialNumber,
    // passing a runnable that refreshes that row after a successful change.
    historyAdapter.addChildClickViewIds(R.id.iv_serialnumber_edit);
    historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      int viewId = view.getId();
      if (viewId == R.id.iv_serialnumber_edit) {
        RecycleRecord clickedItem = (RecycleRecord) adapter.getData().get(position);
        Runnable runnable = () -> adapter.notifyItemChanged(position);
        editSerialNumber(clickedItem, runnable);
      }
    });
    historyAdapter.setOnInnerItemClickListener((position, view) -> {
      int viewId = view.getId();
      if (viewId == R.id.iv_serialnumber_edit) {
        RecycleRecord clickedItem = historyAdapter.getData().get(position);
        Runnable runnable = () -> historyAdapter.notifyItemChanged(position);
        editSerialNumber(clickedItem, runnable);
      }
    });
    binding.tvRight.setOnClickListener(v -> finish());
    binding.tvLeft.setOnClickListener(v -> {
      if(summaryDataStatus == No_Data){
        return;
      }
      if(summaryDataStatus == Has_Summary_Data){
        // Re-reads and re-tags all records on each click, which resets curPage to totalPage, so
        // the step below shows the second page. With 3 batches curPage goes 3 to 2; with one batch
        // nothing changes and tvLeft stays visible.
        totalSummaryRecycleRecord = getSortRecycleRecord();
        //规则：每个批次为一页
        if(curPage > 1){
          // From here the text button is hidden and the arrow buttons take over paging.
          binding.tvLeft.setVisibility(View.GONE);
          binding.ivLeft.setVisibility(View.VISIBLE);
          binding.ivRight.setVisibility(View.VISIBLE);
          curPage -= 1;
          //根据页数重新展示对应内容,然后更新合计
          List<RecycleRecord> recordYouWant = showRecycleRecord(totalSummaryRecycleRecord, curPage);
          processRecycleData(recordYouWant);
          if(!recordYouWant.isEmpty()){
            showSummaryRecord(recordYouWant.get(0).getBatchNumber());
          }
          //判断左按钮是否需要置灰
          if(curPage == 1){
            binding.ivLeft.setImageResource(R.drawable.icon_left_gray);
          }else {
            binding.ivLeft.setImageResource(R.drawable.icon_left_red);
          }
        }
        return;
      }
      if(summaryDataStatus == No_Summary_Data){
        //进行总结，网络未连接时弹出提示对话框
        if (!BackendConfig.isLocalBackend() && !NetWorkUtil.isConnected()) {
          showAlertDialog();
          return;
        }
        //清空金额总数
        EventBusManager.post(new CoinCountClearEventMessage());
        summaryRecord();
      }
    });
    binding.ivLeft.setOnClickListener(v -> {
      if(curPage > 1){
        curPage -= 1;
        // Moving back loads the older batch's records, its totals and, if a summary exists for it,
        // its footer.
        List<RecycleRecord> recordYouWant = showRecycleRecord(totalSummaryRecycleRecord, curPage);
        processRecycleData(recordYouWant);
        if(!recordYouWant.isEmpty()){
          showSummaryRecord(recordYouWant.get(0).getBatchNumber());
        }
        //判断左按钮是否需要置灰
        if(curPage == 1){
          binding.ivLeft.setImageResource(R.drawable.icon_left_gray);
        }else {
          binding.ivLeft.setImageResource(R.drawable.icon_left_red);
        }
      }
    });
    binding.ivRight.setOnClickListener(v -> {
      if(curPage < totalPage){
        curPage += 1;
        List<RecycleRecord> recordYouWant = showRecycleRecord(totalSummaryRecycleRecord, curPage);
        processRecycleData(recordYouWant);
        if(!recordYouWant.isEmpty()){
          showSummaryRecord(recordYouWant.get(0).getBatchNumber());
        }
        // After moving forward there is always an earlier page, so the left arrow is shown active.
        binding.ivLeft.setImageResource(R.drawable.icon_left_red);
      }
    });
  }

  public void editSerialNumber(RecycleRecord clickedItem, Runnable runnable){
      // Editing needs the backend, so without a connection (and a non-local backend) only the
      // alert is shown.
      if (!BackendConfig.isLocalBackend() && !NetWorkUtil.isConnected()) {
        showAlertDialog();
        return;
      }
      String updateListJson = clickedItem.getUpdateListJson();
      // Parsed list of records stored on the clicked item; after a successful modify the new
      // record is appended and the list is saved back.
      List<RecycleRecord> recycleRecords = GsonUtils.fromJsonList(updateListJson, RecycleRecord.class);

      // 获取最小值和最大值
      Pair<Integer, Integer> minMax = viewModel.findMinMaxSerialNumber(curSummaryRecycleRecordList);
      EditSerialNumberDialogActivity.start(this, minMax.first, minMax.second, updateManagementCode -> {
        //查找是否有对应的managementCode
        RecycleRecord itemSelected = curSummaryRecycleRecordList.stream()
                .filter(clickedData -> clickedData.getManagement_code().equals(updateManagementCode))
                .findFirst()
                .map(updateRecord -> {
                  // 创建基于原始记录的新记录
                  RecycleRecord clonedRecord = clickedItem.clone();
                  originalCommunicateId = clonedRecord.getCommunicate_id();
                  // 更新新记录的属性
                  clonedRecord.setMachine_index(updateRecord.getMachine_index());
                  clonedRecord.setManagement_code(updateRecord.getManagement_code());
                  clonedRecord.setShelf_number(updateRecord.getShelf_number());
                  clonedRecord.setLayer(updateRecord.getLayer());
                  clonedRecord.setDirection(updateRecord.getDirection());
                  long communicateId = System.currentTimeMillis();
                  String operateDate = TimeUtil.getDateToString(communicateId);
                  clonedRecord.setCommunicate_id(communicateId);
                  clonedRecord.setOperate_data(operateDate);
                  clonedRecord.setItemCanEdit(false);
                  return clonedRecord;
                }).orElse(null);
        if(itemSelected == null){
          ToastUtil.showLong("管理番号が見つかりません");
          return;
        }
        // The request pairs the original communicate id with the modified clone.
        String recordJson = GsonUtils.toJson(viewModel.getUploadRecycleEntity(originalCommunicateId, itemSelected));
        // On success the clone is appended to the clicked record's list, that record is saved and
        // its row refreshed; an error message is shown as a toast.
        viewModel.modifyCounter(recordJson, () -> {
          //更改完成后更新本地记录
          recycleRecords.add(itemSelected);
          clickedItem.setUpdateListJson(GsonUtils.toJson(recycleRecords));
          RecycleRecordController.getInstance(MyApp.getInstance()).updateData(clickedItem);
          runnable.run();
        }, ToastUtils::showShort);
      });
  }

  private void showAlertDialog() {
    // An empty cancel text is passed, leaving only the confirm action.
    AlertDialogFragment.newInstance()
        .setMessage("Wi-Fi未接続")
        .setConfirmText("確認")
        .setCancelText("")
        .show(getSupportFragmentManager());
  }

  private List<RecycleRecord> showRecycleRecord(List<RecycleRecord> sortRecycleRecord, int pageNum){
    // Replaces the adapter's list; the footer is left as it is unless showSummaryRecord finds a
    // summary for the new batch.
    List<RecycleRecord> recordYouWant = getRecycleRecordByPage(sortRecycleRecord, pageNum);
    historyAdapter.setList(recordYouWant);
    return recordYouWant;
  }

  private void showSummaryRecord(String batchCode){
    String userId = viewModel.getUserId();
    String storeName = viewModel.getStoreName();
    // The footer is only built when a summary row exists for this batch, user and store.
    SummaryRecord summaryRecord = SummaryRecordController.getInstance(this).searchSummaryData(batchCode, userId, storeName);
    if(summaryRecord != null){
      int coin100Bags = summaryRecord.getCoin_100_bag_count();
      int coin500Bags = summaryRecord.getCoin_500_bag_count();
      int boxCoin100Count = summaryRecord.getCoin_100_counter();
      int boxCoin500Count = summaryRecord.getCoin_500_counter();
      int coin100Remaining = summaryRecord.getCoin_100_last_bag_count();
      int coin500Remaining = summaryRecord.getCoin_500_last_bag_count();
      showSummaryData(coin100Bags, coin500Bags, boxCoin100Count, boxCoin500Count, coin100Remaining, coin500Remaining);
    }
  }

  private List<RecycleRecord> getSortRecycleRecord(){
    String userId = viewModel.getUserId();
    String storeName = viewModel.getStoreName();
    List<RecycleRecord> totalRecycleRecordList =
        RecycleRecordController.getInstance(this).searchAllRecord(userId, storeName);
      // 使用 LinkedHashSet 来保留批次代码的顺序
      Set<String> batchCodeSet = new LinkedHashSet<>();
      for (RecycleRecord recycleRecord : totalRecycleRecordList) {
        batchCodeSet.add(recycleRecord.getBatchNumber());
      }
      totalPage = batchCodeSet.size();  // 获取总页数
      // Paging restarts at the first batch every time the list is rebuilt.
      curPage = totalPage;
      Map<String, Integer> batchCodeToPageMap = new HashMap<>();
      int currentPage = totalPage;
      for (String batchCode : batchCodeSet) {
        batchCodeToPageMap.put(batchCode, currentPage);
        currentPage--;  // 按顺序从总页数开始递减设置页码
      }
      // 给每条记录设置页码
      for (RecycleRecord recycleRecord : totalRecycleRecordList) {
        Integer page = batchCodeToPageMap.get(recycleRecord.getBatchNumber());
        // Page numbers are set on the record objects themselves, and getRecycleRecordByPage
        // filters on them.
        recycleRecord.setPage(page);
      }
      return totalRecycleRecordList;
  }

  // 获取指定页面的记录
  private List<RecycleRecord> getRecycleRecordByPage(List<RecycleRecord> sortRecycleRecord, int pageNum) {
    List<RecycleRecord> recordsForPage = new ArrayList<>();
    for (RecycleRecord record : sortRecycleRecord) {
      if (record.getPage() == pageNum) {
        recordsForPage.add(record);
      }
    }
    return recordsForPage;
  }

  private void summaryRecord(){
    String userId = viewModel.getUserId();
    String storeName = viewModel.getStoreName();
    // Each unsummarized bag adds its coins to the bagged totals; columns 1, 2 and 3 count as
    // 100-yen bags and every other column as a 500-yen bag.
    List<BagRecord> bagRecordList =
        BagRecordController.getInstance(this).searchNotSummaryBagData(userId, storeName);
    List<RecycleRecord> recycleRecordList =
        RecycleRecordController.getInstance(this).searchAllNotSummaryRecord(userId, storeName, batchNumber);
    int coin100Bags = 0, coin500Bags = 0;
    int coin100Count = 0, coin500Count = 0;
    if(!bagRecordList.isEmpty()){
        for (int i = 0; i < bagRecordList.size(); i++) {
            BagRecord bagRecord = bagRecordList.get(i);
            coin100Count += bagRecord.getCoinCount100();
            coin500Count += bagRecord.getCoinCount500();
            int columnIndex = bagRecord.getColumnIndex();
            if (columnIndex == 1 || columnIndex == 2 || columnIndex == 3) {
                coin100Bags += 1;
            } else {
                coin500Bags += 1;
            }
        }
    }
    // Uses the fields from the last processRecycleData call, before they are recomputed; 1250
    // counted 100-yen coins with 1200 in bags leaves 50, which is sent as the last-bag count and
    // shown as remaining.
    int boxCoin100Count = this.coin100Count - coin100Count;
    int boxCoin500Count = this.coin500Count - coin500Count;
    AppLogUtils.i("总结1");
    // Recomputes the totals from the unsummarized records; uploadSummaryData sends these fields as
    // the counter values.
    processRecycleData(recycleRecordList);
    uploadSummaryData(coin100Bags, coin500Bags, boxCoin100Count, boxCoin500Count);
  }

  private void uploadSummaryData(int coin100Bags, int coin500Bags, int boxCoin100Count, int boxCoin500Count){
    // One timestamp serves as the communicate id and, formatted, as the creation time.
    long communicateId = System.currentTimeMillis();
    String dateString = TimeUtil.getDateToString(communicateId);
    mSummaryRecord.setDevice_id(AppData.getAndroidId());
    mSummaryRecord.setStore_id(viewModel.getStoreId());
    mSummaryRecord.setStore_id(viewModel.getStoreId());
    mSummaryRecord.setStore_name(viewModel.getStoreName());
    mSummaryRecord.setIn_charge_user_account("sample_account");
    mSummaryRecord.setIn_charge_user_name(viewModel.getUserId());
    mSummaryRecord.setMachine_type_name(machineTypeName);
    mSummaryRecord.setCoin_100_counter(coin100Count);
    mSummaryRecord.setCoin_500_counter(coin500Count);
    mSummaryRecord.setCoin_100_bag_count(coin100Bags);
    mSummaryRecord.setCoin_500_bag_count(coin500Bags);
    mSummaryRecord.setCoin_100_last_bag_count(boxCoin100Count);
    mSummaryRecord.setCoin_500_last_bag_count(boxCoin500Count);
    mSummaryRecord.setCreate_datetime(dateString);
    mSummaryRecord.setBatch_code(batchNumber);
    mSummaryRecord.setCommunicate_id(communicateId);
    AppLogUtils.i("总结2");
    //每次点击均为覆盖作用
    showLoadingDialog("");
    String uploadSummaryDataJson = GsonUtils.toJson(mSummaryRecord);
    // Success: the summary is saved locally, bag records get the batch code, recycle records are
    // flagged and the stored batch code is cleared. Any exception there returns early, leaving the
    // state at No_Summary_Data so the button summarizes again.
    viewModel.uploadSummaryData(uploadSummaryDataJson, ()->{
        dismissLoadingDialog();
        try{
            SummaryRecordController.getInstance(this).insertOrReplace(mSummaryRecord);
            //修改bag_register、record的批次号
            updateRecordsAndBatchNumber(batchNumber);
            // 清空批次号
            AccountManager.setBatchCode(viewModel.getStoreId(), "");
        } catch (Exception e){
            AppLogUtils.e("总结本地保存失败: "+ e);
            ToastUtils.showShort(e.toString());
            return;
        }
        // Flags the in-memory current batch and refreshes rows 0 to n-1.
        for (int i = 0; i < curSummaryRecycleRecordList.size(); i++) {
            RecycleRecord clickedData = curSummaryRecycleRecordList.get(i);
            clickedData.setIsSummarized(true);
            historyAdapter.notifyItemChanged(i);
        }
        summaryDataStatus = Has_Summary_Data;
        binding.tvLeft.setText(MultiLangUtil.getString("Namco_Coin_recycle_03_19"));
        binding.tvLeft.setVisibility(View.VISIBLE);
        // The footer shows the recomputed counter totals and the box counts as remaining.
        showSummaryData(coin100Bags, coin500Bags, this.coin100Count, this.coin500Count, boxCoin100Count, boxCoin500Count);
    }, ()->{
        // On failure only the dialog is dismissed; nothing is saved and the button state is
        // unchanged.
        dismissLoadingDialog();
    });
  }

  /**
   * Bag records get the batch code, recycle records are only flagged as summarized, and objects of
   * other types are left untouched.
   */
  private <T> void updateBatchNumber(List<T> records, String batchCode) {
    for (T record : records) {
      if (record instanceof BagRecord) {
        ((BagRecord) record).setBatchNumber(batchCode);
        continue;
      }
      if (record instanceof RecycleRecord) {
        ((RecycleRecord) record).setIsSummarized(true);
      }
    }
  }

  /**
   * Uses the same unsummarized queries as summaryRecord, so it must run before anything else marks
   * those records; both lists are saved only after all are changed.
   */
  private void updateRecordsAndBatchNumber(String batchCode) {
    // Fetch and update BagRecords
    List<BagRecord> bagRecordList = BagRecordController.getInstance(this)
            .searchNotSummaryBagData(viewModel.getUserId(), viewModel.getStoreName());
    updateBatchNumber(bagRecordList, batchCode);

    // Fetch and update RecycleRecords
    List<RecycleRecord> recycleRecordList =
        RecycleRecordController.getInstance(this)
            .searchAllNotSummaryRecord(viewModel.getUserId(), viewModel.getStoreName(), batchCode);
    updateBatchNumber(recycleRecordList, batchCode);

    // Save updated records to the local database
    BagRecordController.getInstance(this).insertOrReplaceList(bagRecordList);
    RecycleRecordController.getInstance(this).insertOrReplaceList(recycleRecordList);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Controllers are closed after the superclass teardown; any later use of them goes through
    // getInstance again.
    RecycleRecordController.getInstance(this).close();
    BagRecordController.getInstance(this).close();
  }

  @Override
  protected int getDataBindingLayoutResId() {
    return R.layout.activity_history;
  }
}
