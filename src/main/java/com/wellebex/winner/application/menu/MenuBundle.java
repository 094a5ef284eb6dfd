/*
 * Plain holder for the six menu item arrays that MenuConfig.buildMenuBundle fills for each mode.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.winner.model.IconMenuItem;

public final class MenuBundle {
    /**
     * 主页面,行情, 交易,资讯, 工具类页面和子菜单
     */
    public IconMenuItem[] mainMenus, quoteMenus, tradeMenus, infoMenus,
	    toolMenus, subMenus;
}
