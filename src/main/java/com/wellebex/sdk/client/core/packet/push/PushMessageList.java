package com.wellebex.sdk.client.core.packet.push;

/**
 * 说明:消息推送列表 功能ID：730003
 *
 */
public final class PushMessageList extends PushBaseMessage {
	/**
	 * 说明:消息推送列表 
	 */
	public PushMessageList(byte[] raw) {
		// The parsing form restores function id 730003 after the base sets module 115.
		super(raw);
		// 功能id标识
		setFunctionId(730003);
	}

	public PushMessageList() {
		super(730003);
	}

	/**
	 * 说明:【参数】最大记录数
	 */
	public final void setLimit(int data) {
		 // The value is stored as an int field. The same create-row-if-empty rule applies as for
		 // the other setters.
		 if (dataSet != null) {
		dataSet.addColumn("limit");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.setInt("limit", data);};
	}

	/**
	 * 说明:【参数】是否阅读
	 */
	public final void setPushReceiptStatus(String data) {
		 if (dataSet != null) {
		dataSet.addColumn("push_receipt_status");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("push_receipt_status", data);};
	}

	/**
	 * 说明:【参数】PUSH账户ID
	 */
	public final void setPushUserId(String data) {
		 if (dataSet != null) {
		dataSet.addColumn("push_user_id");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("push_user_id", data);};
	}

	/**
	 * 说明:【参数】开始记录数
	 */
	public final void setStart(int data) {
		 // Pairs with setLimit to page the list. Both are written into the same single request
		 // row.
		 if (dataSet != null) {
		dataSet.addColumn("start");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.setInt("start", data);};
	}

	/**
	 * 说明:消息时间
	 */
	public final String getCreateDate() {
		// The list getters read the current row of dataSet and return "" only when dataSet is
		// null.
		return dataSet != null ? dataSet.getString("create_date") : "";
	}

	/**
	 * 说明:消息ID
	 */
	public final String getPushMsgId() {
		return dataSet != null ? dataSet.getString("push_msg_id") : "";
	}

	/**
	 * 说明:消息标题
	 */
	public final String getPushMsgTitle() {
		return dataSet != null ? dataSet.getString("push_msg_title") : "";
	}

	/**
	 * 说明:是否阅读
	 */
	public final String getPushReceiptStatus() {
		return dataSet != null ? dataSet.getString("push_receipt_status") : "";
	}

	/**
	 * 说明:记录总数
	 */
	public final int getTotalCount() {
		// Reads "l_total_count" and falls back to 0 when dataSet is null.
		return dataSet != null ? dataSet.getInt("l_total_count") : 0;
	}

	/*
	 * 与 getPushMsgTitle 相同
	 */
	public final String getTitle() {
		return getPushMsgTitle();
	}

	/*
	 * 与 getPushMsgId 相同
	 */
	public final String getMessageId() {
		return getPushMsgId();
	}

	/*
	 * 与 getPushReceiptStatus 相同
	 */
	public final String getStatus() {
		return getPushReceiptStatus();
	}

	/*
	 * 与 setPushReceiptStatus 相同
	 */
	public final void setStatus(String value) {
		setPushReceiptStatus(value);
	}

	/*
	 * 消息内容
	 */
	public final String getContent() {
		return dataSet != null ? dataSet.getString("push_msg_content") : "";
	}

	/*
	 * 与 getRowCount 相同
	 */
	public final int getCount() {
		return getRowCount();
	}
}
