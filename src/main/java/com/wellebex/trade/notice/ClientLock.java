/*
 * Queries a client lock flag through function 710106 on module 100. The caller writes the app
 * client id, the service number, the parent service number and the user id as string columns, in
 * any order, all into the single row the first setter creates. The reply's lock_flag is read back
 * as a string.
 */
package com.wellebex.trade.notice;

// 获取客户锁标示
public final class ClientLock extends NoticeBase {

	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public ClientLock(byte[] buf) {
		super(buf);
		setFunctionId(710106);
	}

	public ClientLock() {
		super(710106);
	}

	/**
	 * 应用客户端编号
	 * 
	 * @param id
	 */
	public final void setAppClientId(String id) {
		if (dataSet != null) {
			dataSet.addColumn("app_client_id");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("app_client_id", id);
		}
	}

	/**
	 * 父业务号
	 * 
	 * @param no
	 */
	public final void setParentServiceNo(String no) {
		if (dataSet != null) {
			dataSet.addColumn("parent_service_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("parent_service_no", no);
		}
	}

	/**
	 * 锁定标志
	 * 
	 * @return
	 */
	public final String getLockFlag() {
		// Returns the flag as sent by the server, or an empty string when there is no dataSet.
		if (dataSet != null)
			return dataSet.getString("lock_flag");
		return "";
	}

	/**
	 * 业务号
	 * 
	 * @param value
	 */
	public final void setServiceNo(String value) {
		if (dataSet != null) {
			dataSet.addColumn("service_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("service_no", value);
		}
	}

	/**
	 * 用户编号
	 * 
	 * @param value
	 */
	public final void setUserId(String value) {
		if (dataSet != null) {
			dataSet.addColumn("user_id");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("user_id", value);
		}
	}
}
