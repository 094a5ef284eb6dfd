/*
 * Builds the receipt request for function 731009 by writing push_ctype, push_msg_id, push_user_id
 * and terminal_id into one dataSet row, and reads error_info from the reply.
 */
package com.wellebex.sdk.client.core.packet.push;

/**
 * 说明:上传消息回执 功能ID：731009
 *
 */
public final class PushReceiptMessage extends PushBaseMessage {
	/**
	 * 说明:上传消息回执
	 */
	public PushReceiptMessage() {
		super(731009);
	}

	/**
	 * 说明:【参数】系统类型
	 */
	public final void setPushCtype(String data) {
		 // Like the other setters, this is skipped entirely when dataSet is null.
		 if (dataSet != null) {
		dataSet.addColumn("push_ctype");
		// Whichever setter runs first appends the row and later ones reuse row 0, so the setters
		// can be called in any order.
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("push_ctype", data);};
	}

	/**
	 * 说明:【参数】消息ID
	 */
	public final void setPushMsgId(String data) {
		 if (dataSet != null) {
		dataSet.addColumn("push_msg_id");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("push_msg_id", data);};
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
	 * 说明:终端号
	 */
	public final void setTerminalId(String data) {
		 if (dataSet != null) {
		dataSet.addColumn("terminal_id");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("terminal_id", data);};
	}

	/**
	 * 说明:【返回】返回错误信息 
	 */
	@Override
	public final String getErrorInfo() {
		// Returns "" only when dataSet is null.
		return dataSet != null ? dataSet.getString("error_info") : "";
	}
}
