package com.wellebex.sdk.client.core.packet.push;

/**
 * 说明:设备方向注册 功能ID：731002
 *
 */
public final class DeviceRegisterMessage extends PushBaseMessage {
	/**
	 * 说明:设备方向注册
	 */
	public DeviceRegisterMessage() {
		// Request-only packet: there is no byte[] constructor, so it is built and never parsed.
		super(731002);
	}

	/**
	 * 说明:【参数】DeviceToken
	 */
	public final void setDeviceToken(String data) {
		 // Every setter does nothing when sessionId is null. Otherwise it adds the field and makes
		 // sure row 0 exists before writing, so the first setter called creates the row.
		 if (sessionId != null) {
		sessionId.addField("device_token");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("device_token", data);};
	}

	/**
	 * 说明:【参数】系统类型
	 */
	public final void setPushCtype(String data) {
		 if (sessionId != null) {
		sessionId.addField("push_ctype");
		if(this.sessionId.getRowCount() == 0){
			sessionId.appendRow();
		}
		sessionId.setValue("push_ctype", data);};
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
		// Returns "" only when sessionId is null; a missing field yields whatever getString
		// returns.
		return sessionId != null ? sessionId.getString("error_info") : "";
	}
}
