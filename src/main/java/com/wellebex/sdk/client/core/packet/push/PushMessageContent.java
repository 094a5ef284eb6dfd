package com.wellebex.sdk.client.core.packet.push;

/**
 * 说明:消息推送内容详情 功能ID：731004
 *
 */
public final class PushMessageContent extends PushBaseMessage {
	/**
	 * 说明:消息推送内容详情
	 */
	public PushMessageContent(byte[] raw) {
		// The parsing form sets function id 731004 itself, because the base parsing constructor
		// does not.
		super(raw);
		// 功能id标识
		setFunctionId(731004);
	}

	public PushMessageContent() {
		super(731004);
	}

	/**
	 * 说明:【参数】消息ID
	 */
	public final void setPushMsgId(String data) {
		 // Writes to the single row, creating it on first use. This is a no-op when dataSet is
		 // null.
		 if (dataSet != null) {
		dataSet.addColumn("push_msg_id");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("push_msg_id", data);};
	}

	/**
	 * 说明:消息内容
	 */
	public final String getMsgContent() {
		// Returns "" only when dataSet is null.
		return dataSet != null ? dataSet.getString("msg_content") : "";
	}
}
