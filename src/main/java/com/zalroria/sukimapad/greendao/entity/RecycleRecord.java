package com.zalroria.sukimapad.greendao.entity;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * @功能说明: 每次点击开始清点生成出来一条记录数据
 */
@Entity()
public class RecycleRecord implements Cloneable{
	@Id
	private Long id;

	/**
	 * communicate server id
	 */
	private long communicate_id;

	/**
	 * 设备ID
	 */
	private String deviceId;

	/**
	 * 操作时间
	 */
	private String operate_data;
	/**
	 * 二维码信息
	 */
	private String qrcode;

	/**
	 * 选择哪个电机
	 */
	private int columnIndex;
	/**
	 * 币种100 计数
	 */
	private int coinCount100;

	/**
	 * 币种 500 计数
	 */
	private int coinCount500;
	/**
	 * 总货币分币机计数
	 */
	private int dispenser_counter;

	/**
	 * 排出口硬币计数（机器计数）
	 */
	private int discharge_counter;


	/**
	 * 现在定义 0：表，1：裏
	 */
	private int side;

	/**
	 * 门店ID
	 */
	private int storeId;

	/**
	 * 门店名称
	 */
	private String storeName;
	/**
	 * 机种
	 */
	private String machineTypeName;

	/**
	 * 商品
	 */
	private String productName;

	/**
	 * 作業者
	 */
	private String operate_user;

	/**
	 * 批次编号
	 */
	private String batchNumber;

	/**
	 * 一个袋子装多少个
	 */
	private int bagMaxCount;

	/**
	 * 0:没有上传，1:上传成功 ,2 上传失败
	 * 默认为0
	 */
	private int uploadStatus;
	private int page;
	private String machine_index;
	private String shelf_number;	//棚板ID
	private String layer;
	private String direction;
	private int resume_category;
	private String updateListJson;
	private boolean itemCanEdit;
	private String management_code;
	private boolean isSummarized;
	// 有批次编号的记录即为汇总数据
	public boolean getIsSummaryData() {
		return !TextUtils.isEmpty(batchNumber);
	}
	@Keep
	public boolean canEdit() {
		return getResume_category() == 1 && !getIsSummarized() && TextUtils.isEmpty(getUpdateListJson());
	}

	@Override
	public RecycleRecord clone (){
		try {
			return (RecycleRecord) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException("Clone not supported", e);
		}
	}
	@Generated(hash = 1049089699)
	public RecycleRecord(Long id, long communicate_id, String deviceId,
			String operate_data, String qrcode, int columnIndex, int coinCount100,
			int coinCount500, int dispenser_counter, int discharge_counter,
			int side, int storeId, String storeName, String machineTypeName,
			String productName, String operate_user, String batchNumber,
			int bagMaxCount, int uploadStatus, int page, String machine_index,
			String shelf_number, String layer, String direction,
			int resume_category, String updateListJson, boolean itemCanEdit,
			String management_code, boolean isSummarized) {
		this.id = id;
		this.communicate_id = communicate_id;
		this.deviceId = deviceId;
		this.operate_data = operate_data;
		this.qrcode = qrcode;
		this.columnIndex = columnIndex;
		this.coinCount100 = coinCount100;
		this.coinCount500 = coinCount500;
		this.dispenser_counter = dispenser_counter;
		this.discharge_counter = discharge_counter;
		this.side = side;
		this.storeId = storeId;
		this.storeName = storeName;
		this.machineTypeName = machineTypeName;
		this.productName = productName;
		this.operate_user = operate_user;
		this.batchNumber = batchNumber;
		this.bagMaxCount = bagMaxCount;
		this.uploadStatus = uploadStatus;
		this.page = page;
		this.machine_index = machine_index;
		this.shelf_number = shelf_number;
		this.layer = layer;
		this.direction = direction;
		this.resume_category = resume_category;
		this.updateListJson = updateListJson;
		this.itemCanEdit = itemCanEdit;
		this.management_code = management_code;
		this.isSummarized = isSummarized;
	}
	@Generated(hash = 173608673)
	public RecycleRecord() {
	}
	public int getBagMaxCount() {
		return bagMaxCount;
	}
	public String getBatchNumber() {
		return batchNumber;
	}
	public int getCoinCount100() {
		return coinCount100;
	}
	public int getCoinCount500() {
		return coinCount500;
	}
	public int getColumnIndex() {
		return columnIndex;
	}
	public long getCommunicate_id() {
		return communicate_id;
	}
	public String getDeviceId() {
		return deviceId;
	}

	public String getDirection() {
		return direction;
	}

	public int getDischarge_counter() {
		return discharge_counter;
	}
	public int getDispenser_counter() {
		return dispenser_counter;
	}
	public Long getId() {
		return id;
	}
	public boolean getIsSummarized() {
		return isSummarized;
	}
	public boolean getItemCanEdit() {
		return itemCanEdit;
	}

	public String getLayer() {
		return layer;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public String getMachine_index() {
		return machine_index;
	}

	public String getManagement_code() {
		return management_code;
	}

	public String getOperate_data() {
		return operate_data;
	}
	public String getOperate_user() {
		return operate_user;
	}
	public int getPage() {
		return page;
	}
	public String getProductName() {
		return productName;
	}
	public String getQrcode() {
		return qrcode;
    }
	public int getResume_category() {
		return resume_category;
	}
	public String getShelf_number() {
		return shelf_number;
	}
	public int getSide() {
		return side;
	}
	public int getStoreId() {
		return storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getUpdateListJson() {
		return updateListJson;
	}
	public int getUploadStatus() {
		return uploadStatus;
	}
	public boolean isItemCanEdit() {
		return itemCanEdit;
	}
	public void setBagMaxCount(int bagMaxCount) {
		this.bagMaxCount = bagMaxCount;
	}
	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}
	public void setCoinCount100(int coinCount100) {
		this.coinCount100 = coinCount100;
	}
	public void setCoinCount500(int coinCount500) {
		this.coinCount500 = coinCount500;
	}
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
	public void setCommunicate_id(long communicate_id) {
		this.communicate_id = communicate_id;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setDischarge_counter(int discharge_counter) {
		this.discharge_counter = discharge_counter;
	}
	public void setDispenser_counter(int dispenser_counter) {
		this.dispenser_counter = dispenser_counter;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIsSummarized(boolean isSummarized) {
		this.isSummarized = isSummarized;
	}
	public void setItemCanEdit(boolean itemCanEdit) {
		this.itemCanEdit = itemCanEdit;
	}
	public void setLayer(String layer) {
		this.layer = layer;
	}
	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}
	public void setMachine_index(String machine_index) {
		this.machine_index = machine_index;
	}
	public void setManagement_code(String management_code) {
		this.management_code = management_code;
	}
	public void setOperate_data(String operate_data) {
		this.operate_data = operate_data;
	}
	public void setOperate_user(String operate_user) {
		this.operate_user = operate_user;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public void setResume_category(int resume_category) {
		this.resume_category = resume_category;
	}
	public void setShelf_number(String shelf_number) {
		this.shelf_number = shelf_number;
	}
	public void setSide(int side) {
		this.side = side;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setUpdateListJson(String updateListJson) {
		this.updateListJson = updateListJson;
	}
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
}
