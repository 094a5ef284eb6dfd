/*
 * Shows a reused toast-style PopupWindow near the top of an activity and posts the caller's
 * runnable to run 1500 ms later. When config mystock_up_down_type is "1", every showPopup call,
 * dismissPopup included, first uploads the user's stock codes. refreshStockQuotes and
 * cancelStockQuotes act only while AppSettings.isUserInfoComplete is false. When setting
 * mystockdefendtype is "1" they use the current account's id, otherwise StringUtils.getUserId.
 */
package com.wellebex.winner.helper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public final class PopupHelper {
    public static void dismissPopup() {
        // With a null activity showPopup returns before touching any popup, so only the stock
        // upload step can run.
        showPopup(null, null, null, null);
    }

    public static PopupWindow showPopup(Activity a, Handler handler, Runnable runnable, PopupWindow pw) {
        if ("1".equals(AppContext.getInstance().getConfig().getValue("mystock_up_down_type"))) {
            refreshStockQuotes(handler);
        }
        if (a == null)
            return null;

        // A popup that is already showing is dismissed and its pending runnable removed, so the
        // 1500 ms delay restarts from this call. A non-null activity requires a non-null handler.
        if (pw != null) {
            if (pw.isShowing()) {
                handler.removeCallbacks(runnable);
                pw.dismiss();
            }
        }

        handler.postDelayed(runnable, 1500L);

        // The popup is created on the first call only. The caller keeps the returned window and
        // passes it back to reuse it; -2 is WRAP_CONTENT for both sizes.
        if (pw == null) {
            View v = View.inflate(a, R.layout.generic_toast, null);
            pw = new PopupWindow(v, -2, -2);
            pw.setBackgroundDrawable(new ColorDrawable());
        }

        // Placed horizontally centred, 203 dp below the top of the window's decor view.
        pw.showAtLocation(a.getWindow().getDecorView(),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, StringUtils.dipToPx(203F));

        return pw;
    }

    public static void refreshStockQuotes(Handler handler){
        AppContext ctx = AppContext.getInstance();
        ctx.getUserStore();
        if (!AppSettings.isUserInfoComplete()){
            // In account mode nothing is uploaded when there is no current account or its id is
            // empty.
            if ("1".equals(SettingsStore.getInstance(ctx.getContext()).getString("mystockdefendtype"))){
                String str = null;
                if (ctx.getQuoteStore().getCurrentAccount() != null)
                    str = ctx.getQuoteStore().getCurrentAccount().getAccountId();
                if (!TextUtils.isEmpty(str)){
                    String[] ss = ctx.getUserStore().getMyStockCodes();
                    List<ItemKey> keys = new ArrayList<ItemKey>();
                    // Codes that StringUtils.toItemKey turns into null are skipped rather than
                    // uploaded.
                    for(String s:ss){
                        ItemKey key = StringUtils.toItemKey(s);
                        if (key!=null){
                            keys.add(key);
                        }
                    }
                    TradeRequests2.uploadMyStocks(keys, str, handler);
                }
            }else {
                String[] ss = ctx.getUserStore().getMyStockCodes();
                List<ItemKey> keys = new ArrayList<ItemKey>();

                // A null code array still leads to an upload, with an empty key list, under the
                // user id.
                if (ss!=null){
                    for (String s:ss){
                        ItemKey key = StringUtils.toItemKey(s);
                        if (key!=null)
                            keys.add(key);
                    }
                }
                TradeRequests2.uploadMyStocks(keys,StringUtils.getUserId(),handler);
            }
        }
    }

    /**
     * Uses the same account choice as refreshStockQuotes, but calls downloadMyStocks for the account
     * instead.
     */
    public static void cancelStockQuotes(Handler handler){
        AppContext ctx = AppContext.getInstance();
        ctx.getUserStore();
        if (!AppSettings.isUserInfoComplete()){
            if ("1".equals(SettingsStore.getInstance(ctx.getContext()).getString("mystockdefendtype"))){

                String str = null;
                if (ctx.getQuoteStore().getCurrentAccount()!=null)
                    str = ctx.getQuoteStore().getCurrentAccount().getAccountId();

                // As in refreshStockQuotes, a missing account or empty id skips the download.
                if (!TextUtils.isEmpty(str)){
                    TradeRequests2.downloadMyStocks(str,handler);
                }
            }else {
                TradeRequests2.downloadMyStocks(StringUtils.getUserId(),handler);
            }
        }
    }
}
