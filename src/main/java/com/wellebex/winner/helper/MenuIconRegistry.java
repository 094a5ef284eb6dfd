/*
 * Builds icon menu items for a section's "main_function" group, pairing each function's caption
 * and id with a drawable from a static id-to-icon map. It then drops items the database helper
 * lists as hidden unless they are also listed as added. The map is filled only in the private
 * constructor, so getInstance must run at least once before buildMenuItems; until then iconMap.get
 * yields null for every code.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class MenuIconRegistry {

    /**
     * Several ids share a drawable, and any id not listed here gets a null icon in buildMenuItems.
     */
    private MenuIconRegistry() {
        iconMap.put("1-21-4", R.drawable.mi_btn_zhengquan);
        iconMap.put("1-21-4-27", R.drawable.mi_btn_zhengquan);
        iconMap.put("1-21-5", R.drawable.mi_btn_jijin);
        iconMap.put("1-21-8", R.drawable.mi_btn_sanban);
        iconMap.put("1-21-30", R.drawable.mi_btn_sanban);
        iconMap.put("1-21-11",
                R.drawable.mi_btn_baojiahuigou);
        iconMap.put("1-21-7",
                R.drawable.mi_btn_duoyinhang);
        iconMap.put("1-21-6",
                R.drawable.mi_btn_yinzhengzhuanzhang);

        iconMap.put("1-21-9", R.drawable.mi_btn_rzrq);
        iconMap.put("1-21-17",
                R.drawable.mi_btn_xianjinbao);
        iconMap.put("1-21-52", R.drawable.ipo_xgsg);
        iconMap.put("1-21-13",
                R.drawable.mi_btn_moneyary_fund);
        iconMap.put("1-21-20",
                R.drawable.mi_btn_anquan);
        iconMap.put("1-21-3", R.drawable.mi_btn_zhuxiao);
        iconMap.put("1-21-2", R.drawable.mi_btn_mimaxiugai);

        iconMap.put("1-21-21",
                R.drawable.mi_btn_duojinrongchanping);
        iconMap.put("1-21-22-2",
                R.drawable.mi_zhuanrongtongyueding);
        iconMap.put("1-21-22-1", R.drawable.mi_zhuanrongtongchujie);
        iconMap.put("1-21-22-3", R.drawable.mi_zhuanxiangrongzirongquan);
        iconMap.put("1-21-23", R.drawable.mi_btn_xianjinbao);
        iconMap.put("1-21-24", R.drawable.mi_btn_xianjinbao);
        iconMap.put("1-21-10", R.drawable.mi_btn_zhanghaoqiehuan);
        iconMap.put("1-51", R.drawable.menu_gupiaozhiya);
        iconMap.put("1-21-39", R.drawable.mi_hugangtong);
        iconMap.put("1-21-58", R.drawable.mi_shengangtong);
        iconMap.put("1-21-33", R.drawable.mi_xinyirong);
        iconMap.put("1-21-34", R.drawable.mi_kuaiyirong);
    }

    private static MenuIconRegistry instance;

    /**
     * Created on the first call; later calls return the same instance, so the map is filled once.
     */
    public static MenuIconRegistry getInstance() {
        if (instance == null) {
            instance = new MenuIconRegistry();
        }
        return instance;
    }

    private static HashMap<String, Integer> iconMap = new HashMap<String, Integer>();

    public static ArrayList<IconMenuItem> buildMenuItems(String section) {
        // Items keep the order of the functions in the group.
        ArrayList<com.wellebex.winner.tradeaccount.TradeMenuItem> ebs = AppContext.getInstance().getQuoteCache().getFunctionsInGroup(section, "main_function");
        ArrayList<IconMenuItem> items = new ArrayList<IconMenuItem>();
        for (int i = 0; i < ebs.size(); i++) {
            // "1-21-3" is always left out, even when the group contains it.
            if (!ebs.get(i).name.equals("1-21-3")) {
                String code = ebs.get(i).name;
                String titles = ebs.get(i).caption;
                items.add(new IconMenuItem(titles, iconMap.get(code),
                        code));
            }
        }
        removeHiddenItems(items);
        return items;
    }

    private static void removeHiddenItems(List<IconMenuItem> items) {
        Set<String> hiddenCodes = AppContext.getInstance().getDbHelper().getFunctionIds();
        HashMap<String, String> hiddenMap = AppContext.getInstance().getDbHelper().getAddedFunctions();
        for (int i = 0; i < items.size(); i++) {
            String code = items.get(i).getTag();
            // An item is dropped only when its tag is non-empty, appears in getFunctionIds and is
            // not a key of getAddedFunctions.
            if (code != null && !"".equals(code) && hiddenCodes.contains(code)
                    && !hiddenMap.containsKey(code)) {
                items.remove(i);
                // Steps back so the element that shifted into slot i is also checked.
                i--;
            }
        }
    }
}
