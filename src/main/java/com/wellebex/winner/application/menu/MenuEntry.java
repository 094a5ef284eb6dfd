/*
 * Pairs a menu title with the page class it opens; both values are set once in the constructor and
 * only read back through the two getters, since no setters exist.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.winner.application.base.BasePage;

/**
 * @description:菜单实体类
 */
public final class MenuEntry {

	/*
	 * 标题
	 */
	private String title;

	/*
	 * 系统菜单，指向目标界面
	 */
	private Class<? extends BasePage> targetClass;

	/** 构造方法 */
	public MenuEntry(String title, Class<? extends BasePage> targetClass) {

		this.title = title;

		this.targetClass = targetClass;

	}

	public final String getTitle() {
		return title;
	}

	public final Class<? extends BasePage> getTargetClass() {
		return targetClass;
	}

}
