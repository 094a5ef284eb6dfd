/*
 * Plain holder of the three parts of one account-type entry; the public fields can be changed
 * after construction.
 */
package com.wellebex.winner.model;

/**
 * 登录账号类型的一项，由配置中"名称:输入内容类别:内容类型"描述（如 资金账号:6:0）。
 */
public final class AccountItem {

	public String name;
	public String inputContent;
	public String contentType;

	public AccountItem(String name, String inputContent, String contentType) {
		this.name = name;
		this.inputContent = inputContent;
		this.contentType = contentType;
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
