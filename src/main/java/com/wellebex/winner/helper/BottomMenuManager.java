/*
 * Builds the bottom menu once from the comma-separated "bottom_menu_function" config value,
 * mapping each code to a fixed MenuState item.
 */
package com.wellebex.winner.helper;

import java.util.ArrayList;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.MenuState;
import com.wellebex.winner.model.IconMenuItem;

public final class BottomMenuManager {
    private static BottomMenuManager instance;
    private static ArrayList<IconMenuItem> menuItems;

    /**
     * getMenuItems reads the static list that the constructor fills, so this must have been called
     * first.
     */
    public static BottomMenuManager getInstance() {
        if (instance == null) {
            instance = new BottomMenuManager();
        }
        return instance;
    }

    private BottomMenuManager() {
        String str = AppContext.getInstance().getConfig().getValue("bottom_menu_function");
        // With an empty config value the list is never created, and getMenuItems returns null.
        if (!StringUtils.isEmpty(str)) {
            menuItems = new ArrayList<IconMenuItem>();
            for (String s : str.split(",")) {
                // An unknown code adds null so positions still match the config, e.g. "1-4,1-7,9"
                // gives shouYe, ziXuan, null.
                menuItems.add(s.equals("1-4") ? MenuState.shouYe : s.equals("1-7") ? MenuState.ziXuan : s.equals("1-21-31") ? MenuState.quote : s.equals("1-21") ? MenuState.jiaoYi : s.equals("1-18") ? MenuState.ziXun : s.equals("1-50") ? MenuState.productStore : s.equals("1-52") ? MenuState.quanYouHui : s.equals("1-53") ? MenuState.myAccount : s.equals("1-55") ? MenuState.userInfo : null);
            }

        }
    }

    public static ArrayList<IconMenuItem> getMenuItems() {
        return menuItems;
    }

}
