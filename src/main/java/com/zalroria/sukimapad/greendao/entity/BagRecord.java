package com.zalroria.sukimapad.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
*  @功能说明:  保存每次存币撤币的批次
*/
@Entity
public class BagRecord {
  

	@Id
	private Long id;
	/**
	 * 操作时间
	 */
	private String operate_data;

	/**
	 * 哪个电机
	 */
	private int columnIndex;
	/**
	 * 100日元的袋子类型
	 * 预定的
	 */
	private int coin100BagType;

	/**
	 * 500日元的袋子类型
	 * 预定的
	 */
	private int coin500BagType;
	/**
	 * 门店名称
	 */
	private String storeName;

	/**
	 * 店长/負責者
	 */
	private String inChargeUserAccount;

	/**
	 * 作業者
	 */
	private String operate_user;
	/**
	 * 机器机种
	 */
	private String machineTypeName;

	/**
	 * 分割计数（100円）
	 */
	private int coinCount100;
	/**
	 * 
	 * 分割计数（500円）
	 */
	private int coinCount500;
	/**
	 * 批次
	 */

	private String batchNumber;
	/**
	 * 上传状态
	 */
	private int uploadStatus;
	@Generated(hash = 1674345444)
	public BagRecord(Long id, String operate_data, int columnIndex,
			int coin100BagType, int coin500BagType, String storeName,
			String inChargeUserAccount, String operate_user,
			String machineTypeName, int coinCount100, int coinCount500,
			String batchNumber, int uploadStatus) {
		this.id = id;
		this.operate_data = operate_data;
		this.columnIndex = columnIndex;
		this.coin100BagType = coin100BagType;
		this.coin500BagType = coin500BagType;
		this.storeName = storeName;
		this.inChargeUserAccount = inChargeUserAccount;
		this.operate_user = operate_user;
		this.machineTypeName = machineTypeName;
		this.coinCount100 = coinCount100;
		this.coinCount500 = coinCount500;
		this.batchNumber = batchNumber;
		this.uploadStatus = uploadStatus;
	}
	@Generated(hash = 2082668211)
	public BagRecord() {
	}
	public String getBatchNumber() {
		return batchNumber;
	}
	public int getCoin100BagType() {
		return coin100BagType;
	}
	public int getCoin500BagType() {
		return coin500BagType;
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
	public Long getId() {
		return id;
	}
	public String getInChargeUserAccount() {
		return inChargeUserAccount;
	}
	public String getMachineTypeName() {
		return machineTypeName;
	}
	public String getOperate_data() {
		return operate_data;
	}
	public String getOperate_user() {
		return operate_user;
	}
	public String getStoreName() {
		return storeName;
	}
	public int getUploadStatus() {
		return uploadStatus;
	}
	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}
	public void setCoin100BagType(int coin100BagType) {
		this.coin100BagType = coin100BagType;
	}
	public void setCoin500BagType(int coin500BagType) {
		this.coin500BagType = coin500BagType;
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
	public void setId(Long id) {
		this.id = id;
	}
	public void setInChargeUserAccount(String inChargeUserAccount) {
		this.inChargeUserAccount = inChargeUserAccount;
	}
	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}
	public void setOperate_data(String operate_data) {
		this.operate_data = operate_data;
	}
	public void setOperate_user(String operate_user) {
		this.operate_user = operate_user;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
}
