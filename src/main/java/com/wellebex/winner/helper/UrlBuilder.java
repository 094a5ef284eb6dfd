/*
 * Turns a URL template from the watch-item config into a final URL by substituting stock codes,
 * the platform name and the device UUID. buildUrl fills the stock placeholders from a given
 * position or from the user's stock list. fillPlaceholders does only the platform and UUID
 * substitutions.
 */
package com.wellebex.winner.helper;

import android.content.Context;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;

public final class UrlBuilder {
    public static String buildUrl(Context context, String urlKey, StockPosition stockPosition) {
        StringBuffer stockCodes = new StringBuffer();
        // The same four-way test appears again below, and the joined list is used only when it
        // passes. For example, stocks named A and B give "A,B".
        if ((urlKey.equals(UrlConstants.mystockUrl))
                || (("htzq".equals(AppContext.getInstance().getAppType())) && (urlKey.equals(UrlConstants.webInfoUrl)))
                || (("xsdzq".equals(AppContext.getInstance().getAppType())) && (urlKey.equals(UrlConstants.webInfoUrl)))
                || (StringUtils.isMyStockWebInfoEnabled()) && (urlKey.equals(UrlConstants.webInfoUrl))) {
            ArrayList myStocks = AppContext.getInstance().getUserStore().getMyStockList();
            for (int i = 0; i < myStocks.size(); i++) {
                if (i == myStocks.size() - 1) {
                    stockCodes.append(((ItemKey) myStocks.get(i)).getName());
                } else {
                    stockCodes.append(((ItemKey) myStocks.get(i)).getName() + ",");
                }
            }
        }
        String str = AppContext.getInstance().getWatchItems().getValue(urlKey);
        if (stockPosition != null) {
            // When the template uses the "{jy:full_stock_code}" form, the position's symbol fills
            // it, leaving nothing for the stock-list replacement below.
            if (str.contains("{jy:full_stock_code}")) {
                str = str.replace("{jy:full_stock_code}", stockPosition.getQuoteSymbol());
            } else if ((stockPosition.getQuoteKind() & 0xFF00) == 4608) {
                str = str.replace("{full_stock_code}", stockPosition.getQuoteSymbol() + ".SZ");
            } else if ((stockPosition.getQuoteKind() & 0x1100) == 4352) {
                str = str.replace("{full_stock_code}", stockPosition.getQuoteSymbol() + ".SS");
            } else {
                str = str.replace("{full_stock_code}", stockPosition.getQuoteSymbol());
            }
        }
        if ((urlKey.equals(UrlConstants.mystockUrl))
                || (("htzq".equals(AppContext.getInstance().getAppType())) && (urlKey.equals(UrlConstants.webInfoUrl)))
                || (("xsdzq".equals(AppContext.getInstance().getAppType())) && (urlKey.equals(UrlConstants.webInfoUrl)))
                || (StringUtils.isMyStockWebInfoEnabled()) && (urlKey.equals(UrlConstants.webInfoUrl))) {
            // Replaces only a placeholder that survived the position step, as happens when
            // stockPosition is null.
            str = str.replace("{jy:full_stock_code}", String.valueOf(stockCodes));
        }
        str = str.replace("{app_type}", "android");
        DeviceId.getInstance(context);
        return str.replace("{openid}", DeviceId.getUuid());
    }

    public static String fillPlaceholders(Context context, String url) {
        // A null url is returned unchanged.
        if (url != null) {
            url = url.replace("{app_type}", "android");
            DeviceId.getInstance(context);
            url = url.replace("{openid}", DeviceId.getUuid());
        }
        return url;
    }
}
