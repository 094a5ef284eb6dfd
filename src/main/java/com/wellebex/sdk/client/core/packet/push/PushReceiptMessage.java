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
		// Request-only packet with function id 731009; there is no parsing constructor.
		super(731009);
	}

	/**
	 * 说明:【参数】系统类型
	 */
	public final void setPushCtype(String data) {
		 // Like the other setters, this is skipped entirely when sessionId is null.
		 if (sessionId != null) {
		sessionId.addField("push_ctype");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("push_ctype", data);};
	}

	/**
	 * 说明:【参数】消息ID
	 */
	public final void setPushMsgId(String data) {
		 if (sessionId != null) {
		sessionId.addField("push_msg_id");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("push_msg_id", data);};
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
	 * 说明:终端号
	 */
	public final void setTerminalId(String data) {
		 if (sessionId != null) {
		sessionId.addField("terminal_id");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("terminal_id", data);};
	}

	/**
	 * 说明:【返回】返回错误信息 
	 */
	@Override
	public final String getErrorInfo() {
		// Returns "" only when sessionId is null.
		return sessionId != null ? sessionId.getString("error_info") : "";
	}
}
