/*
 * Fills the appearance fields inherited from BaseTheme with this skin's colors, drawables and
 * sizes, all in the constructor. ThemeFactory creates it and supplies the Activity whose resources
 * load the divider drawable.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.stockwinner.ajzq.R;

public final class Skin2Theme extends BaseTheme {
    final ThemeFactory factory;

    public Skin2Theme(ThemeFactory factory) {
        // Base setup must run first since getColor comes from BaseTheme.
        super(factory);
        this.factory = factory;

        // 指数名称颜色
        indexNameColor = getColor(R.color.skin2_home_zs_name_color);
        // 在一个指数里面股价text
        indexMoneyColor = getColor(R.color.skin2_home_zs_money_color);

        backgroundRes = R.drawable.s_skin2background;

        // zhishu small flag
        flagRes = R.drawable.skin2zsflag;

        // quote tab ,rect selectted
        tabSelectedLeftRes = R.drawable.s_select_tab;
        tabSelectedCenterRes = R.drawable.s_select_tab;
        tabSelectedRightRes = R.drawable.s_select_tab;

        // Like the selected tabs above, unselected tabs use one drawable for all three positions.
        tabLeftRes = R.drawable.noselect_tab;
        tabCenterRes = R.drawable.noselect_tab;
        tabRightRes = R.drawable.noselect_tab;
        // listview selector
        listSelectorRes = R.drawable.skin2listviewbg;

        // xuxian fenge
        dividerDrawable = factory.activity.getResources().getDrawable(R.drawable.xuxian);

        dividerHeight = 1;
        newListTextColor = getColor(R.color.skin2_home_new_listtext_color);
        newBgColor = getColor(R.color.skin2_home_new_bg_color);
        functionButtonRes = R.drawable.skin2functionbtnbg;
        functionTextColor = getColor(R.color.skin2_home_function_text_color);
        functionTextSize = 12;
        // Must come after the newBgColor assignment because it copies that value; sections share
        // the new-list background.
        sectionBgColor = newBgColor;

        // The stock list colors are all loaded through BaseTheme.getColor from this skin's color
        // resources.
        myStockNameColor = getColor(R.color.skin2_home_mystock_name_color);
        myStockCodeColor = getColor(R.color.skin2_home_mystock_code_color);
        myStockPriceColor = getColor(R.color.skin2_home_mystock_price_color);
        myStockChangeColor = getColor(R.color.skin2_home_mystock_updownpercent_color);
        noticeTextColor = getColor(R.color.skin2_home_notice_text_color);

    }
}
