/*
 * Builds and reads the function-202 packet of the module-104 fund family: the no-argument
 * constructor starts an outgoing request, and the byte-array one wraps bytes already received. The
 * two setters write request columns into the inherited dataSet, and the two getters read reply
 * columns, each returning an empty string when there is no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 查询营业部
 */
public final class BranchQuery extends FundBase {
	public BranchQuery(byte[] buf) {
		super(buf);
		setFunctionId(202);
	}

	public BranchQuery() {
		super(202);
	}

	/**
	 * 公司编号置为0
	 */
	public final void clearCompanyId() {
		if (dataSet != null) {
			dataSet.addColumn("company_id");
			// A row is appended only when the set is empty, so a later setter writes into the same
			// row instead of adding another.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateLong("company_id", 0L);
		}
	}

	/**
	 * 标志
	 * 
	 * @param type
	 */
	public final void setType(String type) {
		if (dataSet != null) {
			dataSet.addColumn("type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("type", type);
		}
	}

	/**
	 * 营业部编号
	 */
	public final String getBranchId() {
		if (dataSet != null)
			return dataSet.getString("branch_id");
		return "";
	}

	/**
	 * 营业部名称
	 */
	public final String getName() {
		if (dataSet != null)
			return dataSet.getString("name");
		return "";
	}
}
