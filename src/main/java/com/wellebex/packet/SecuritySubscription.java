/*
 * Extends ItemKey with one extra string: the inherited name carries the security code and the new
 * field carries the display name. The two-argument constructor passes code to ItemKey, which
 * leaves the extra field null until setCode is called.
 */
package com.wellebex.packet;

public final class SecuritySubscription extends ItemKey {
	private String code;

	public SecuritySubscription() {
		super();
	}

	public SecuritySubscription(String code, short flag) {
		super(code, flag);
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setLabel(String label) {
		super.setName(label);
	}

	public final void setKind(short kind) {
		super.setType(kind);
	}

	/**
	 * 证券代码，即ItemKey的name
	 */
	public final String getStockCode() {
		return getName();
	}

	/**
	 * 证券名称，即setCode设置的值
	 */
	public final String getStockName() {
		return code;
	}
}
