/*
 * Fills the list of shares that can be bought today. It asks for up to 200 entries and, for each
 * one, builds both a display row and an IpoStockInfo, so items and infoList match by index. When
 * an activity has been set, it runs TodayCalendarShowLoadingTask on the UI thread for a non-empty
 * reply and TodayCalendarHideLoadingTask otherwise. After any exception it calls
 * setPurchaseEnabled(false) on that activity. Rows reach the adapter through
 * TodayCalendarAdapterRefreshTask posted to handler.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.app.Activity;
import android.content.Context;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.bus.ipo.activity.IPOCalendarActivity;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.views.listview.ColumnText;
import com.wellebex.winner.trade.views.listview.TitleColumns;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日可申购的股票
 * 
 * 
 */
public class TodayCalendarListView extends CalendarListView {
	protected TitleListAdapter adapter;
	protected JsonArray dataArray;
	protected ArrayList<TitleListItem> items;
	/**
	 * Optional. Must be an IPOCalendarActivity, because the error path casts it.
	 */
	protected Activity activity;

	public TodayCalendarListView(Context context) {
		super(context);
	}

	/**
	 * Parallel to items: index i describes row i.
	 */
	protected List<IpoStockInfo> infoList = new ArrayList<IpoStockInfo>();

	@Override
	protected final void onDataReceived(NewShareQueryPacket packet) {
		// items and infoList are rebuilt for each reply.
		items = new ArrayList<TitleListItem>();
		infoList = new ArrayList<IpoStockInfo>();

		
		JSONObject json = packet.getBody();
		try {
			// Expects {"data":[{"k":[row, ...]}]} and reads the array under the first key of the
			// first element.
			JSONObject json1 = json.optJSONArray("data").getJSONObject(0);
			JsonArray array = json1.optJSONArray(json1.names().optString(0));
			
			dataArray = array;
			
			// A null or empty array takes the hide branch. With a null array the loop below then
			// throws, and the catch disables purchase.
			if (dataArray!=null&&dataArray.length()!=0) {
				if(activity != null){
					Runnable runnable= new TodayCalendarShowLoadingTask(this); 
					activity.runOnUiThread(runnable);
				}
			}else {
				if(activity != null){
					activity.runOnUiThread(new TodayCalendarHideLoadingTask(this));
				}
			}
			
			for (int i = 0; i < dataArray.length(); i++) {
				IpoStockInfo info = new IpoStockInfo();
				
				JSONObject detail = dataArray.getJSONObject(i);
				CalendarItem item = new CalendarItem();
				
				ColumnText column1;
				ColumnText column2;
				ColumnText column3;
				ColumnText column4;
				ColumnText column5;
				ColumnText column6;
				ColumnText column7;
				ColumnText column8;
				column1 = new ColumnText(detail.optString("prod_name"));
				info.setName(detail.optString("prod_name"));
				item.setColumn1(column1);
				
				 column2 = new ColumnText(detail.optString("prod_code"));
				 info.setCode(detail.optString("prod_code"));
				 item.setColumn2(column2);
	 
				  
				 String issue_price = detail.optString("issue_price");
				 // The info gets formatNumber with 2 decimals, while the row uses priceFormat
				 // below.
				 info.setIssuePrice(StringUtils.formatNumber(issue_price, 2));
				 // An empty or non-numeric price is shown as received.
				 try {
					 issue_price = priceFormat.format(Double.valueOf(issue_price));
				 } catch (NumberFormatException e) {
				 }
				  column3 = new ColumnText(issue_price);
				  item.setColumn3(column3);
				  
				  String diluted_pe_ratio = detail.optString("diluted_pe_ratio");
				  try {
					  diluted_pe_ratio = priceFormat.format(Double.valueOf(diluted_pe_ratio));
				  } catch (NumberFormatException e) {
				  }
					  column4 = new ColumnText(diluted_pe_ratio);
				  item.clearColumn4();
	 
				  String allot_max = detail.optString("allot_max");
				  // The info keeps the raw allot_max text as received.
				  info.setAllotMax(allot_max);
				  allot_max = StringUtils.formatNumber(allot_max, 0);
				  column5 = new ColumnText(allot_max);
				  ColumnText prospectusDate = new ColumnText(StringUtils.convertDateFormat(detail.optString("prospectus_date"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
				  info.setMarket(StringUtils.convertMarket(detail.optString("secu_market")));
				  // Column 5 shows the prospectus date without its time part.
				  item.setColumn5(prospectusDate);
				  
				  String worth_value = detail.optString("worth_value");
				  worth_value = StringUtils.formatNumber(worth_value, 2);
				  column6 = new ColumnText(worth_value);
				  // Columns 6-8 stay null, so a row shows only name, code, price and date.
				  item.setColumn6(null);
				  
				  String issue_vol = detail.optString("issue_vol");
				  issue_vol = StringUtils.formatNumber(issue_vol, 2);
				  column7 = new ColumnText(issue_vol);
				  item.setColumn7(null);
				  
				  column8 = new ColumnText(StringUtils.convertDateFormat(detail.optString("prospectus_date"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
				  info.setMarket(StringUtils.convertMarket(detail.optString("secu_market")));
				  item.setColumn8(null);
				  
				  items.add(item);
				  
				  // Added at the same point as the row, which keeps both lists the same length.
				  infoList.add(info);
			}
			handler.post(new TodayCalendarAdapterRefreshTask(this));
		} catch (Exception e) {
			e.printStackTrace();
			if (activity != null) {
				((IPOCalendarActivity)activity).setPurchaseEnabled(false);
			}
		}

	}

	@Override
	protected void setupAdapter() {
		adapter = new TitleListAdapter(getContext());
		adapter.setItemListener(new TodayCalendarItemListener(this));
		adapter.setTitleInfo(new TitleColumns("申购代码", null, "发行价", null, "申购日期",
				null, null, null));
		titleList.setAdapter(adapter);
	}

	@Override
	protected void requestData() {
		// Asks for the "purchase_today" category with a page count of 200.
		NewShareQueryPacket p = new NewShareQueryPacket("purchase_today");
		p.setPageCount("200");
		HttpManager.getInstance().send(p, callback);
	}


	public final List<IpoStockInfo> getInfoList() {
		// Returns the current list object. Each reply replaces it, so a reference kept by a caller
		// stops updating.
		return infoList;
	}
	
	public final void setActivity(Activity activity) {
		// Call this before a reply arrives, or that reply neither toggles loading nor disables
		// purchase.
		this.activity = activity;
	}
}
