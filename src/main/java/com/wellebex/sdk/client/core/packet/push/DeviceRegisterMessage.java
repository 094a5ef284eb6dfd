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
		 // Every setter does nothing when dataSet is null. Otherwise it adds the field and makes
		 // sure row 0 exists before writing, so the first setter called creates the row.
		 if (dataSet != null) {
		dataSet.addColumn("device_token");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("device_token", data);};
	}

	/**
	 * 说明:【参数】系统类型
	 */
	public final void setPushCtype(String data) {
		 if (dataSet != null) {
		dataSet.addColumn("push_ctype");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("push_ctype", data);};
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
		// Returns "" only when dataSet is null; a missing field yields whatever getString
		// returns.
		return dataSet != null ? dataSet.getString("error_info") : "";
	}
}
