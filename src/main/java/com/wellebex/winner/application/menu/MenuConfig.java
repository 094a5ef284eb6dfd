/*
 * Chooses which IconMenuItem arrays each page group shows, by menu mode. buildMenuBundle is static
 * and returns a new MenuBundle on each call. The singleton instance holds no state, and
 * defaultMode is a mutable static set to 2 that callers pass in.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.BottomMenuManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;

/**
 * 配置菜单模式.默认第二种.
 */
public final class MenuConfig {
	private static MenuConfig instance;

	private MenuConfig() {
	}

	public static MenuConfig getInstance() {
		if (instance == null)
			instance = new MenuConfig();
		return instance;
	}

	public static int defaultMode = 2;// 默认使用第二种菜单

	/**
	 * 按模式构建不同类型的菜单映射关系包
	 * @param mode 菜单模式
	 * @return
	 */
	public static MenuBundle buildMenuBundle(int mode) {
		MenuBundle menuBundle = new MenuBundle();
		// Mode 1 gives each page group its own MenuState array, and mode 3 leaves every array
		// null. Any other mode falls to default: mode 0, for example, gets tabs4 for four groups
		// and quoteSubTabs for tools and submenus.
		switch (mode) {
		case 1: {
			menuBundle.mainMenus = MenuState.tabs4;
			menuBundle.quoteMenus = MenuState.quoteTabs;
			menuBundle.tradeMenus = MenuState.tradeTabs;
			menuBundle.infoMenus = MenuState.tabsNav;
			menuBundle.toolMenus = MenuState.tabs5;
			menuBundle.subMenus = MenuState.quoteSubTabs;
			break;
		}
		case 2: {
			IconMenuItem[] menuItems;
			// 配置了底部菜单时使用配置的菜单项
			if (!StringUtils.isEmpty(AppContext.getInstance().getConfig().getString("bottom_menu_function")))  {
		        ArrayList<IconMenuItem> tmpList  = BottomMenuManager.getInstance().getMenuItems();
		        menuItems = tmpList.toArray(new IconMenuItem[tmpList.size()]);
	        } else {
	            menuItems = MenuState.tabs4;
	        }

			menuBundle.mainMenus = menuItems;
			menuBundle.quoteMenus = menuItems;
			menuBundle.tradeMenus = menuItems;
			menuBundle.infoMenus = menuItems;
			menuBundle.toolMenus = menuItems;
			menuBundle.subMenus = null;
			break;
		}
		case 3: {

			menuBundle.mainMenus = null;
			menuBundle.quoteMenus = null;
			menuBundle.tradeMenus = null;
			menuBundle.infoMenus = null;
			menuBundle.toolMenus = null;
			menuBundle.subMenus = null;
			break;
		}
		default: {
			menuBundle.mainMenus = MenuState.tabs4;
			menuBundle.quoteMenus = MenuState.tabs4;
			menuBundle.tradeMenus = MenuState.tabs4;
			menuBundle.infoMenus = MenuState.tabs4;
			menuBundle.toolMenus = MenuState.quoteSubTabs;
			menuBundle.subMenus = MenuState.quoteSubTabs;
			break;
		}
		}
		return menuBundle;
	}

}
