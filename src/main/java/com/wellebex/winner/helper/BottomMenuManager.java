package com.wellebex.winner.helper;

import java.util.ArrayList;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.MenuState;
import com.wellebex.winner.model.MenuItem2;

/**
 * Menu items are parsed once from "bottom_menu_function" when the singleton is first built.
 */
public final class BottomMenuManager {
    private static BottomMenuManager instance;
    private static ArrayList<MenuItem2> menuItems;

    public static BottomMenuManager getInstance() {
        if (instance == null) {
            instance = new BottomMenuManager();
        }
        return instance;
    }

    private BottomMenuManager() {
        String str = AppContext.getInstance().getConfig().getValue("bottom_menu_function");
        if (!StringUtils.isEmpty(str)) {
            menuItems = new ArrayList<MenuItem2>();
            for (String s : str.split(",")) {
                // Unknown codes add null, so the list can contain null entries in the configured
                // positions.
                menuItems.add(s.equals("1-4") ? MenuState.ITEM_1_4 : s.equals("1-7") ? MenuState.ITEM_1_7 : s.equals("1-21-31") ? MenuState.ITEM_1_21_31 : s.equals("1-21") ? MenuState.ITEM_1_21 : s.equals("1-18") ? MenuState.ITEM_1_18 : s.equals("1-50") ? MenuState.ITEM_1_50 : s.equals("1-52") ? MenuState.ITEM_1_52 : s.equals("1-53") ? MenuState.ITEM_1_53 : s.equals("1-55") ? MenuState.ITEM_1_55 : null);
            }

        }
    }

    /**
     * Null until getInstance has run, and stays null when the setting is empty.
     */
    public static ArrayList<MenuItem2> getMenuItems() {
        return menuItems;
    }

}
