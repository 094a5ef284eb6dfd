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
		 if (sessionId != null) {
		sessionId.addField("limit");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("limit", data);};
	}

	/**
	 * 说明:【参数】是否阅读
	 */
	public final void setPushReceiptStatus(String data) {
		 if (sessionId != null) {
		sessionId.addField("push_receipt_status");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("push_receipt_status", data);};
	}

	/**
	 * 说明:【参数】PUSH账户ID
	 */
	public final void setPushUserId(String data) {
		 if (sessionId != null) {
		sessionId.addField("push_user_id");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("push_user_id", data);};
	}

	/**
	 * 说明:【参数】开始记录数
	 */
	public final void setStart(int data) {
		 // Pairs with setLimit to page the list. Both are written into the same single request
		 // row.
		 if (sessionId != null) {
		sessionId.addField("start");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("start", data);};
	}

	/**
	 * 说明:消息时间
	 */
	public final String getCreateDate() {
		// The list getters read the current row of sessionId and return "" only when sessionId is
		// null.
		return sessionId != null ? sessionId.getString("create_date") : "";
	}

	/**
	 * 说明:消息ID
	 */
	public final String getPushMsgId() {
		return sessionId != null ? sessionId.getString("push_msg_id") : "";
	}

	/**
	 * 说明:消息标题
	 */
	public final String getPushMsgTitle() {
		return sessionId != null ? sessionId.getString("push_msg_title") : "";
	}

	/**
	 * 说明:是否阅读
	 */
	public final String getPushReceiptStatus() {
		return sessionId != null ? sessionId.getString("push_receipt_status") : "";
	}

	/**
	 * 说明:记录总数
	 */
	public final int getTotalCount() {
		// Reads "l_total_count" and falls back to 0 when sessionId is null.
		return sessionId != null ? sessionId.getInt("l_total_count") : 0;
	}
}
