/*
 * Shows a popup of new-share entries fetched with a purchase_today query. loadNotice builds the
 * 300 by 300 dp popup once, wiring its close and purchase-all buttons and its dismiss listener,
 * then sends the query, whose response goes to requestListener. parseStocks turns such a response
 * into IpoStockInfo rows. showPopup dims the activity window one step and shows the popup, and
 * dismissing it brightens the window one step again, so the two alpha steps stay paired.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NewStockNoticePopup {

   Activity activity;
   PopupWindow popup;
   ListView listView;
   ArrayList<Map<String, Object>> stockItems;
   List<IpoStockInfo> stocks;
   /**
    * Guards showPopup so that a second call while this is true neither dims the window again nor
    * shows the popup again.
    */
   boolean showing;

   public NewStockNoticePopup(Context context) {
       this.activity = ((Activity)context);
   }

   private HttpCallback requestListener = new NewStockResponseCallback(this);

   final boolean hasStocks() {
      return this.stocks != null && this.stocks.size() > 0;
   }

   final void showPopup() {
      if (!this.showing) {
         setWindowAlpha(0);
         // Gravity 17 is Android's centre value, so the popup is centred over the window holding
         // the title view, with no offset.
         this.popup.showAtLocation((View) this.activity.findViewById(R.id.title), 17, 0, 0);
         this.showing = true;
      }
   }

   public final void loadNotice() {

      if(this.popup == null)
      {
         View popContentView = LayoutInflater.from(this.activity).inflate(R.layout.home_new_stock_notice_view, null);
         this.popup = new PopupWindow(popContentView);
         this.popup.setWidth(StringUtils.dpToPx(300.0F));
         this.popup.setHeight(StringUtils.dpToPx(300.0F));
         this.popup.setOnDismissListener(new PopupDismissListener(this));

         ((Button) popContentView.findViewById(R.id.btn_close)).setOnClickListener(new PopupCloseListener(this));
         ((Button) popContentView.findViewById(R.id.btn_purchase_all)).setOnClickListener(new NewStockClickListener(this));
         this.listView = ((ListView)popContentView.findViewById(R.id.lv_new_stocks));
      }
      NewShareQueryPacket request = new NewShareQueryPacket("purchase_today");
      request.setPageCount("200");
      HttpManager.getInstance().send(request, this.requestListener);
   }

   // mode 0 dims the window, mode 1 brightens it again
   final void setWindowAlpha(int mode)
   {
      Window window = this.activity.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // Example: from full opacity, mode 0 gives 0.5 and a second mode 0 gives 0.4; mode 1 then
      // steps 0.4 to 0.5 and 0.5 to 1.0. Any other alpha, or any other mode, leaves alpha
      // unchanged.
      if (mode == 0)
      {
         if (params.alpha == 1.0F)
            params.alpha = 0.5F;
         else if (params.alpha == 0.5)
            params.alpha = 0.4F;
      }
      else if (mode == 1)
      {
         if (params.alpha == 0.5)
            params.alpha = 1.0F;
         else if (params.alpha == 0.4F)
            params.alpha = 0.5F;
      }
      // Flag value 2 is FLAG_DIM_BEHIND; the changed attributes only take effect once
      // setAttributes applies them.
      window.addFlags(2);
      window.setAttributes(params);
   }

   static List<IpoStockInfo> parseStocks(NewShareQueryPacket response)
   {
      JSONObject responseBody = response.getBody();
      List stockList = null;
      try
      {
         // Expects the body's data array to hold, in its first object, the row array under that
         // object's first key, e.g. {"data":[{"k":[rows]}]}.
         JSONObject resultSet = responseBody.optJSONArray("data").getJSONObject(0);

         JsonArray dataArray = resultSet.optJSONArray(resultSet.names().getString(0));
         if ((dataArray != null) && (dataArray.length() != 0))
         {
            // The list is created before the loop, so an exception on a later row returns the rows
            // already parsed, while an empty or absent array or an earlier exception returns null.
            stockList = new ArrayList();
            for (int i = 0; i < dataArray.length(); i++)
            {
               IpoStockInfo stock = new IpoStockInfo();
               JSONObject row = dataArray.getJSONObject(i);
               stock.setName(row.optString("prod_name"));
               stock.setCode(row.optString("prod_code"));
               stock.setIssuePrice(StringUtils.formatDecimal(row.optString("issue_price"), 2));
               stock.setAllotMax(row.optString("allot_max"));
               stock.setMarket(StringUtils.parseMarket(row.optString("secu_market")));
               stockList.add(stock);
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return stockList;
   }
}
