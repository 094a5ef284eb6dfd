package com.wellebex.winner.model;

/**
 * 登录账号类型的一项，由配置中"名称:类型代码:内容类型"描述；inputContent 为用户输入的内容。
 */
public final class AccountItem {

	public String name;
	public String typeCode;
	public String contentType;
	public String inputContent;

	public AccountItem(String name, String typeCode, String contentType) {
		this.name = name;
		this.typeCode = typeCode;
		this.contentType = contentType;
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
