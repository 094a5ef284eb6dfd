/*
 * Assembles a function 10492 request from a set of order, product and related-party strings, each
 * written by its own setter into the dataSet inherited from BaseRequest. The entrust_no value is
 * then read back from the same dataset by its getter. Setters can be called in any order because
 * each one registers its column and appends a row only when the dataset has none. When dataSet is
 * null every setter is skipped and the getter returns an empty string. The buffer constructor
 * restores a serialized request and then applies id 10492, matching the no-argument constructor.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustPriceRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public EntrustPriceRequest(byte[] buffer) {
		super(buffer);
		// Runs after super(buffer) so that the rebuilt request ends up with id 10492.
		setFunctionId(10492);
	}

	/**
	 * 构造函数
	 */
	public EntrustPriceRequest() {
		super(10492);
	}

	/**
	 * 设置 委托数量
	 * 
	 * @param field
	 *            委托数量
	 */
	public final void setEntrustAmount(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("entrust_amount");
			// Appending only into an empty dataset keeps every field of this request in one row,
			// whichever setter runs first.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			// The amount stays a string, and no numeric validation is done before it is stored.
			this.dataSet.updateString("entrust_amount", field);
		}
	}

	/**
	 * 设置 委托价格
	 * 
	 * @param field
	 *            委托价格
	 */
	public final void setEntrustPrice(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("entrust_price");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_price", field);
		}
	}

	/**
	 * 设置 投资者承诺书编号
	 * 
	 * @param field
	 *            投资者承诺书编号
	 */
	public final void setInvPromiseNo(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("inv_promise_no");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			// The promise number is copied as given, so an empty or null string is passed straight
			// to updateString.
			this.dataSet.updateString("inv_promise_no", field);
		}
	}

	/**
	 * 设置 对方席位号
	 * 
	 * @param field
	 *            对方席位号
	 */
	public final void setOppoSeatno(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("oppo_seatno");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("oppo_seatno", field);
		}
	}

	/**
	 * 设置 基金代码
	 * 
	 * @param field
	 *            基金代码
	 */
	public final void setProdCode(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_code");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_code", field);
		}
	}

	/**
	 * 设置 基金属性
	 * 
	 * @param field
	 *            基金属性
	 */
	public final void setProdProp(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_prop");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_prop", field);
		}
	}

	/**
	 * 设置 销售商代码
	 * 
	 * @param field
	 *            销售商代码
	 */
	public final void setProdtaNo(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prodta_no");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prodta_no", field);
		}
	}

	/**
	 * 返回 委托序号
	 * 
	 * @return 委托序号
	 */
	public final String getEntrustNo() {
		// Reads entrust_no from the same dataset the setters write to, falling back to an empty
		// string when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("entrust_no");
		}
		return field;
	}

	/**
	 * 设置 关联人姓名
	 * 
	 * @param field
	 *            关联人姓名
	 */
	public final void setRelationName(String field) {
		// Setters declared after the getter behave the same way, adding their column and reusing
		// the existing row.
		if (this.dataSet != null) {
			this.dataSet.addColumn("relation_name");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("relation_name", field);
		}
	}

	/**
	 * 设置 关联人联系电话
	 * 
	 * @param field
	 *            关联人联系电话
	 */
	public final void setRelationTel(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("relation_tel");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			// The phone number is stored as a raw string with no format check.
			this.dataSet.updateString("relation_tel", field);
		}
	}

	/**
	 * 设置 理财账号
	 * 
	 * @param field
	 *            理财账号
	 */
	public final void setSecumAccount(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("secum_account");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			// Like the other setters, this silently drops the value when dataSet is null.
			this.dataSet.updateString("secum_account", field);
		}
	}

}
