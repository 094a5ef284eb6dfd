/*
 * Home entry for the new-share calendar. createView inflates a clickable block tagged with a
 * Bundle jump id, and onStart asks over HTTP for today's purchasable new shares. The reply goes to
 * IpoCountCallback, which counts the rows with parseIpoList and shows the count in countView.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class IpoCalendarComponent extends HomeFunctionButtons {

	private Activity activity;
	/**
	 * Set by IpoCountCallback just before it posts IpoCountUpdater, which reads it.
	 */
	int newStockCount;
	private HttpCallback countCallback;
	/**
	 * Null until createView runs; IpoCountUpdater skips the update in that case.
	 */
	TextView countView;

	public IpoCalendarComponent(Activity context, Handler handler) {
		super(context, handler);
		this.countCallback = new IpoCountCallback(this);
		this.activity = context;
	}

	@Override
	public void createView(ViewGroup container) {
		View ipoLayout;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ipoLayout = inflater.inflate(
				R.layout.home_newstock_calendar_layout, container);
		// The component itself is the click listener, and the Bundle tag below carries a "jumpId"
		// value with the click.
		ipoLayout.findViewById(R.id.ipo_calendar).setOnClickListener(this);
		countView = (TextView) ipoLayout.findViewById(R.id.tv_new_stock_count);
		Bundle tag = new Bundle();
		tag.putString("jumpId", "1-64");
		ipoLayout.findViewById(R.id.ipo_calendar).setTag(tag);
	}

	@Override
	public void refresh() {
	}
	
	@Override
	public final void onStart() {
		// The today's-purchase query is sent on onStart, not refresh; up to 200 rows are asked
		// for, so the count shown tops out at 200.
		NewShareQueryPacket pack = new NewShareQueryPacket("purchase_today");
		pack.setPageCount("200");
		HttpManager.getInstance().send(pack, this.countCallback);
	}

	@Override
	public void onStop() {
	}

	/**
	 * 解析返回的新股报文
	 */
	protected static List<IpoStockInfo> parseIpoList(NewShareQueryPacket packet) {
		List<IpoStockInfo> ipoStockInfos = null;
		JSONObject body = packet.getBody();
		try {
			// Expects body.data[0] to be an object whose first key holds the row array; a missing
			// step throws and is caught below.
			JSONObject result = body.optJSONArray("data").getObject(0);

			JsonArray array = result.optJSONArray(result.names().getString(0));

			// No rows gives null rather than an empty list, which the callback treats the same as
			// a failure.
			if (array == null || array.length() == 0) {
				return null;
			}

			ipoStockInfos = new ArrayList<IpoStockInfo>();

			IpoStockInfo ipoStockInfo = null;
			JSONObject tempObj = null;

			// Each row's string fields are copied onto an IpoStockInfo, with the issue price
			// formatted to 2 decimals and the market string parsed.
			for (int i = 0; i < array.length(); i++) {
				ipoStockInfo = new IpoStockInfo();
				tempObj = array.getObject(i);
				ipoStockInfo.setName(tempObj.optString("prod_name"));
				ipoStockInfo.setCode(tempObj.optString("prod_code"));
				ipoStockInfo.setIssuePrice(StringUtils.formatDecimal(
						tempObj.optString("issue_price"), 2));
				ipoStockInfo.setAllotMax(tempObj.optString("allot_max"));
				ipoStockInfo.setMarket(StringUtils.parseMarket(tempObj
						.optString("secu_market")));
				
				ipoStockInfos.add(ipoStockInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 出错时返回已解析的部分结果
			return ipoStockInfos;
		}
	}
}
