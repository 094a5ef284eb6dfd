/*
 * Handles taps on a stock's bottom-menu items. Each menu view id maps to one navigation action for
 * the stock held by the owning BottomMenuView, and the popup that showed the item is then
 * dismissed. The quote items (detail, related block, F10) may log an analytics event when the
 * talkigdata_enable config value is "1", and they close popMenu. The margin and ordinary trade
 * items first record a default trade choice on BottomMenuView and close marginPopMenu. The
 * listener reads currentStock, defaultTradeType and both popups from its BottomMenuView, so those
 * must be set before a click arrives.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.UrlBuilder;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.TradeEntry;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

final class BottomMenuClickListener implements View.OnClickListener
{

    /**
     * Owning menu whose stock, trade-type setting and popups every branch reads.
     */
    final BottomMenuView bottomMenu;

    BottomMenuClickListener(BottomMenuView bottommenuview)
    {
        bottomMenu = bottommenuview;
    }

    public final void onClick(View view)
    {
        // Read once per click. The three quote branches compare it to "1" to decide whether to
        // log, and the trade branches ignore it.
        String s = AppContext.getInstance().getConfig().getValue("talkigdata_enable");
        switch(view.getId())
        {
        case R.id.widget_menu_mingxi:
            if(s.equals("1"))
                TCAgent.onEvent(view.getContext(), "200022", "\u660E\u7EC6");
            // A defaultTradeType of 0 opens the standard tick-detail screen. Any other value opens
            // the trade-detail activity and passes that value on as the per_hand extra.
            if(bottomMenu.defaultTradeType == 0)
            {
                Navigator.openTickDetail((Activity)bottomMenu.getContext(), (StockPosition)bottomMenu.currentStock);
            } else
            {
                Intent intent = new Intent(bottomMenu.getContext(), ChengjiaomingxiActivity.class);
                intent.putExtra("stock_key", bottomMenu.currentStock);
                intent.putExtra("info_site", "FA");
                intent.putExtra("per_hand", bottomMenu.defaultTradeType);
                Navigator.navigateTo(bottomMenu.getContext(), "1-6-4", intent);
            }
            bottomMenu.popMenu.dismiss();
            break;

        case R.id.widget_menu_guanlianbankuai:
            if(s.equals("1"))
                TCAgent.onEvent(view.getContext(), "200022", "\u5173\u8054\u677F\u5757");
            Navigator.openStockBlock((Activity)bottomMenu.getContext(), (StockPosition)bottomMenu.currentStock);
            bottomMenu.popMenu.dismiss();
            break;

        case R.id.widget_menu_f10:
            if(s.equals("1"))
                TCAgent.onEvent(view.getContext(), "200022", "F10");
            Intent intent1 = new Intent();
            // The F10 URL is built for the current stock and passed through fillMarketType. It is
            // then handed to the generic page route with F10 as the page title.
            String s1 = BottomMenuView.fillMarketType(bottomMenu, UrlBuilder.buildUrl(bottomMenu.getContext(), UrlConstants.f10Url, bottomMenu.currentStock));
            intent1.putExtra("key_url", s1);
            intent1.putExtra("activity_title_key", "F10");
            Navigator.navigateTo(bottomMenu.getContext(), "1-90", intent1);
            bottomMenu.popMenu.dismiss();
            break;

        case R.id.widget_menu_rzmr:
            // Both margin branches send tradeType 3 with the current stock and differ only in the
            // route code.
            BottomMenuView.setDefaultMarginTrade();
            HashMap hashmap = new HashMap();
            hashmap.put("ignore_rong", "true");
            Intent intent2 = new Intent();
            intent2.putExtra("tradeType", 3);
            intent2.putExtra("stock_key", bottomMenu.currentStock);
            ActivityNavigator.routeActivity(bottomMenu.getContext(), "1-21-9-2-1", intent2);
            bottomMenu.marginPopMenu.dismiss();
            break;

        case R.id.widget_menu_rqmc:
            BottomMenuView.setDefaultMarginTrade();
            HashMap hashmap1 = new HashMap();
            hashmap1.put("ignore_rong", "true");
            Intent intent3 = new Intent();
            intent3.putExtra("tradeType", 3);
            intent3.putExtra("stock_key", bottomMenu.currentStock);
            ActivityNavigator.routeActivity(bottomMenu.getContext(), "1-21-9-3-1", intent3);
            bottomMenu.marginPopMenu.dismiss();
            break;

        case R.id.widget_menu_commonbuy:
            BottomMenuView.setDefaultBuy();
            // Buy and sell differ only in the fifth openTrade argument: true here, false for sell.
            // The quote kind becomes a string by appending it to an empty builder.
            TradeEntry.getInstance().openTrade(bottomMenu.getContext(), bottomMenu.currentStock.getQuoteSymbol(), (new StringBuilder()).append("").append(bottomMenu.currentStock.getQuoteKind()).toString(), false, true, null);
            bottomMenu.marginPopMenu.dismiss();
            break;

        case R.id.widget_menu_commonsell:
            BottomMenuView.setDefaultBuy();
            TradeEntry.getInstance().openTrade(bottomMenu.getContext(), bottomMenu.currentStock.getQuoteSymbol(), (new StringBuilder()).append("").append(bottomMenu.currentStock.getQuoteKind()).toString(), false, false, null);
            bottomMenu.marginPopMenu.dismiss();
            break;

        default:
            break;
        }
    }
}
