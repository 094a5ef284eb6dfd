/*
 * Assembles the function-229 login request on module 104 by writing each client attribute
 * (account, client type and version, locus, mobile number, operation type, station) as a string
 * column. The action flag is written as a long instead. Each setter adds its column, appends one
 * row if the set is still empty and then writes, so calls may come in any order and all land in
 * one row. A reply's error text is read back through getErrorInfo.
 */
package com.wellebex.packet.request;

/**
 * 客户端登录请求
 * 
 */
public final class ClientLoginRequest extends FundBase {
	/**
	 * This class has no byte-array constructor, so a reply cannot be wrapped in it directly; it is
	 * only built empty for sending.
	 */
	public ClientLoginRequest() {
		super(229);
	}

	/**
	 * 操作标志置为1
	 */
	public final void setActionIn() {
		if (dataSet != null) {
			dataSet.addColumn("l_action_in");
			// Appends a row only for the first field written, so the later setters share that
			// single row.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			// The flag is fixed at 1, and no method here writes any other value.
			dataSet.updateLong("l_action_in", 1L);
		}
	}

	/**
	 * 帐号
	 * 
	 * @param account
	 */
	public final void setAccount(String account) {
		if (dataSet != null) {
			dataSet.addColumn("vc_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_account", account);
		}
	}

	/**
	 * 客户端类型
	 * 
	 * @param type
	 */
	public final void setClientType(String type) {
		if (dataSet != null) {
			dataSet.addColumn("vc_client_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_client_type", type);
		}
	}

	/**
	 * 客户端型号
	 * 
	 * @param version
	 */
	public final void setClientVersion(String version) {
		if (dataSet != null) {
			dataSet.addColumn("vc_client_version");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_client_version", version);
		}
	}

	/**
	 * 客户端归属地标志
	 * 
	 * @param locus
	 */
	public final void setLocus(String locus) {
		if (dataSet != null) {
			dataSet.addColumn("vc_locus");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_locus", locus);
		}
	}

	/**
	 * 手机号
	 * 
	 * @param tel
	 */
	public final void setMobileTel(String tel) {
		if (dataSet != null) {
			dataSet.addColumn("vc_mobile_tel");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_mobile_tel", tel);
		}
	}

	/**
	 * 手机处理类型
	 * 
	 * @param type
	 */
	public final void setOpType(String type) {
		if (dataSet != null) {
			dataSet.addColumn("vc_op_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_op_type", type);
		}
	}

	/**
	 * 站点信息
	 * 
	 * @param station
	 */
	public final void setStation(String station) {
		if (dataSet != null) {
			dataSet.addColumn("vc_station");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_station", station);
		}
	}

	/**
	 * 错误信息
	 * 
	 */
	@Override
	public final String getErrorInfo() {
		if (dataSet != null)
			return dataSet.getString("error_info");
		return "";
	}
}
