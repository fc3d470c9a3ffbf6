package com.zalroria.sukimapad.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * @项目名: sukimapad
 * @包名: com.zalroria.sukimapad.greendao.entity
 * @功能说明: 清点完以后点“完了”生成一条数据
 */
@Entity
public class SummaryRecord {
	
	@Id
	private Long id;
	/**
	 * communicate server id
	 */
	private long communicate_id;

	/**
	 * 收取店铺ID
	 */
	private int store_id;
	/**
	 * 门店名称
	 */
	private String store_name;
	/**
	 * 店长ID
	 */
	private String in_charge_user_account;
	/**
	 * 店长姓名
	 */
	private String in_charge_user_name;
	/**
	 * 机器类型（机种）
	 */
	private String machine_type_name;
	/**
	 * 100日元的总数
	 */
	private int coin_100_counter;
	/**
	 * 500日元的总数
	 */
	private int coin_500_counter;
	/**
	 * 100日元需要几个袋子
	 */
	private int coin_100_bag_count;
	/**
	 * 500日元需要几个袋子
	 */
	private int coin_500_bag_count;
	/**
	 * 100日元最后一个袋子里有几个
	 */
	private int coin_100_last_bag_count;
	/**
	 * 500日元最后一个袋子里有几个
	 */
	private int coin_500_last_bag_count;
	/**
	 * 批次编号
	 */
	private String batch_code;


	/**
	 * 设备编号
	 */
	private String device_id;


	/**
	 * 采集时间
	 */
	private String create_datetime;



	@Generated(hash = 1493359928)
	public SummaryRecord(Long id, long communicate_id, int store_id,
			String store_name, String in_charge_user_account,
			String in_charge_user_name, String machine_type_name,
			int coin_100_counter, int coin_500_counter, int coin_100_bag_count,
			int coin_500_bag_count, int coin_100_last_bag_count,
			int coin_500_last_bag_count, String batch_code, String device_id,
			String create_datetime) {
		this.id = id;
		this.communicate_id = communicate_id;
		this.store_id = store_id;
		this.store_name = store_name;
		this.in_charge_user_account = in_charge_user_account;
		this.in_charge_user_name = in_charge_user_name;
		this.machine_type_name = machine_type_name;
		this.coin_100_counter = coin_100_counter;
		this.coin_500_counter = coin_500_counter;
		this.coin_100_bag_count = coin_100_bag_count;
		this.coin_500_bag_count = coin_500_bag_count;
		this.coin_100_last_bag_count = coin_100_last_bag_count;
		this.coin_500_last_bag_count = coin_500_last_bag_count;
		this.batch_code = batch_code;
		this.device_id = device_id;
		this.create_datetime = create_datetime;
	}

	@Generated(hash = 2133562270)
	public SummaryRecord() {
	}

	public String getBatch_code() {
		return batch_code;
	}

	public int getCoin_100_bag_count() {
		return coin_100_bag_count;
	}

	public int getCoin_100_counter() {
		return coin_100_counter;
	}

	public int getCoin_100_last_bag_count() {
		return coin_100_last_bag_count;
	}
	public int getCoin_500_bag_count() {
		return coin_500_bag_count;
	}
	public int getCoin_500_counter() {
		return coin_500_counter;
	}

	public int getCoin_500_last_bag_count() {
		return coin_500_last_bag_count;
	}

	public long getCommunicate_id() {
		return communicate_id;
	}

	public String getCreate_datetime() {
		return create_datetime;
	}

	public String getDevice_id() {
		return device_id;
	}

	public Long getId() {
		return id;
	}

	public String getIn_charge_user_account() {
		return in_charge_user_account;
	}

	public String getIn_charge_user_name() {
		return in_charge_user_name;
	}

	public String getMachine_type_name() {
		return machine_type_name;
	}

	public int getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setBatch_code(String batch_code) {
		this.batch_code = batch_code;
	}

	public void setCoin_100_bag_count(int coin_100_bag_count) {
		this.coin_100_bag_count = coin_100_bag_count;
	}

	public void setCoin_100_counter(int coin_100_counter) {
		this.coin_100_counter = coin_100_counter;
	}

	public void setCoin_100_last_bag_count(int coin_100_last_bag_count) {
		this.coin_100_last_bag_count = coin_100_last_bag_count;
	}

	public void setCoin_500_bag_count(int coin_500_bag_count) {
		this.coin_500_bag_count = coin_500_bag_count;
	}

	public void setCoin_500_counter(int coin_500_counter) {
		this.coin_500_counter = coin_500_counter;
	}

	public void setCoin_500_last_bag_count(int coin_500_last_bag_count) {
		this.coin_500_last_bag_count = coin_500_last_bag_count;
	}

	public void setCommunicate_id(long communicate_id) {
		this.communicate_id = communicate_id;
	}

	public void setCreate_datetime(String create_datetime) {
		this.create_datetime = create_datetime;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIn_charge_user_account(String in_charge_user_account) {
		this.in_charge_user_account = in_charge_user_account;
	}

	public void setIn_charge_user_name(String in_charge_user_name) {
		this.in_charge_user_name = in_charge_user_name;
	}

	public void setMachine_type_name(String machine_type_name) {
		this.machine_type_name = machine_type_name;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
}
