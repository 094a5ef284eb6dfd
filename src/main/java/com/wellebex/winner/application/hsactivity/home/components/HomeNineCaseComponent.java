/*
 * Builds a grid of home shortcut buttons from a comma list of "id:title" entries. Each entry gets
 * an icon chosen by its id, and in one case also by its title. Each entry also gets a Bundle that
 * always holds the id as "jumpId" and the title as "title_name", and for some ids also holds
 * market fields. The bundle becomes the item view's tag, and the component itself is every item's
 * click listener, so a click hands over the view that carries the bundle.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

public final class HomeNineCaseComponent extends HomeFunctionButtons {

	protected NineCaseGridView nineCaseGrid;

	/**
	 * Item views in config order, filled by createView and given to ViewListAdapter as the grid's
	 * contents.
	 */
	protected ArrayList<View> functionItems;
	private String functionConfig;

	public HomeNineCaseComponent(Activity context, Handler hostHandler) {
		super(context, hostHandler);
	}

	@Override
	public final void createView(ViewGroup target) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With target as root, inflate attaches the layout and returns target itself, so the grid
		// is looked up inside target.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.home_ninecase_layout, target);
		nineCaseGrid = (NineCaseGridView) root
				.findViewById(R.id.ninecase);

		functionItems = new ArrayList<View>();

		// setFunctionConfig must be called before createView. A null config throws here.
		String[] functionArray = functionConfig.split(",");
		for (int i = 0; i < functionArray.length; i++) {

			int image;
			Bundle extras;
			String strTitle;
			String functionId;

			// For example, "1-7:Mine" gives the id "1-7", the title "Mine" and the my-stock icon.
			// An empty entry, such as the one between ",,", is skipped, and so is an entry without
			// a colon.
			String value = functionArray[i];

			if (value == null)
				continue;

			if (value.length() <= 0)
				continue;

			// Only the first two parts are read, so any text after a second colon is dropped.
			String[] list = value.split(":");
			if (list.length < 2)
				continue;

			functionId = list[0];
			strTitle = list[1];

			extras = new Bundle();

			// The first id that matches sets the icon and any extra fields. An id that matches
			// none of them gets the home_trade drawable and only the two common extras.
			if (functionId.equals("1-7")) {
				image = R.drawable.icon_home_mystock;
			} else if (functionId.equals(BottomMenuConfig.quoteMenuKey)) {
				// Under the quote menu key, only the title "沪港通" adds an index and a market name;
				// any other title gets just the quote icon.
				if (strTitle.equals("沪港通")) {
					extras.putInt("index", 1);
					extras.putString("market_name", strTitle);
					image = R.drawable.icon_home_shconnection;
				} else
					image = R.drawable.icon_home_hsquote;
			} else if (functionId.equals(BottomMenuConfig.hkShMenuKey)) {
				extras.putString("market_name", strTitle);
				image = R.drawable.icon_home_shconnection;
			} else if (functionId.equals(BottomMenuConfig.hkSzMenuKey)) {
				extras.putString("market_name", strTitle);
				image = R.drawable.home_shengangtong;
			} else if (functionId.equals("trade")
					|| functionId.equals("1-21")) {
				image = R.drawable.icon_home_trade;
			} else if (functionId.equals(BottomMenuConfig.regionMenuKey)) {
				extras.putString("market_name", strTitle);
				extras.putInt("market_type", 42244);
				if (StringUtils.isUsingNewStyle()) {
					image = R.drawable.icon_home_industry_plate;
				} else {
					image = R.drawable.home_blockstock;
				}
			} else if (functionId.equals(BottomMenuConfig.quoteListMenuKey)) {
				extras.putString("market_name", strTitle);
				extras.putByte("upDownType", (byte) 1);
				extras.putInt("sequenceId", 10057);
				extras.putInt("market_type", 4865);
				image = R.drawable.icon_home_uplist;
			} else if (functionId.equals("1-18")) {
				image = R.drawable.icon_home_comprehensive_info;
			} else if (functionId.equals("1-19")) {
				image = R.drawable.icon_home_help;
			} else if (functionId.equals(BottomMenuConfig.indexMenuKey)) {
				if (StringUtils.isUsingNewStyle())
					image = R.drawable.icon_home_da_pan;
				else
					image = R.drawable.icon_home_da_pan;
			} else if (functionId.equals(BottomMenuConfig.rankingMenuKey)) {
				image = R.drawable.icon_home_uplist;
			} else if (functionId.equals("1-35")) {
				image = R.drawable.hs_newfutures_marketed;
			} else if (functionId.equals("1-17")) {
				image = R.drawable.hs_newfound_market;
			} else if (functionId.equals("1-21-52")) {
				image = R.drawable.icon_home_newstock;
			} else if (functionId.equals("1-20")) {
				image = R.drawable.icon_home_setting;
			} else if (functionId.equals("1-22")) {
				image = R.drawable.icon_home_news_center;
			} else if (functionId.equals("1-13")) {
				image = R.drawable.icon_home_qihuo;
			} else if (functionId.equals("1-27")) {
				image = R.drawable.icon_home_delisting;
			} else if (functionId.equals("1-48")) {
				image = R.drawable.icon_home_rank_gz;
			} else if (functionId.equals("1-63")) {
				image = R.drawable.icon_home_app_integration;
			} else if (functionId.equals("1-64")) {
				image = R.drawable.icon_home_new_stock_calendar;
			} else if (functionId.equals("1-65")) {
				image = R.drawable.icon_home_select_stock;
			} else if (functionId.equals("1-66")) {
				image = R.drawable.icon_home_stock_school;
			} else if (functionId.equals("1-21-4-6")) {
				image = R.drawable.icon_home_hold;
			} else if (functionId.equals("2-38")) {
				image = R.drawable.icon_home_shangcheng;
			} else if (functionId.equals("1-60")) {
				image = R.drawable.icon_home_kaihu;
			} else if (functionId.equals("1-21-17-9")) {
				image = R.drawable.icon_home_xjb;
			} else if (functionId.equals("1-67")) {
				image = R.drawable.icon_home_zhengu;
			} else if (functionId.equals("1-62")) {
				image = R.drawable.icon_home_zhangting;
			} else if (functionId.equals("1-69")) {
				image = R.drawable.icon_home_wenba;
			} else if (functionId.equals("1-70")) {
				image = R.drawable.icon_home_kefu;
			} else {
				image = R.drawable.home_trade;
			}

			LinearLayout item = (LinearLayout) activity
					.getLayoutInflater().inflate(R.layout.home_function_item, null);
			ImageView imageview = (ImageView) item
					.findViewById(R.id.iv_icon_home);
			imageview.setImageResource(image);
			TextView textView = (TextView) item.findViewById(R.id.tv_icon_home);
			textView.setText(strTitle);

			// These two keys are added to every bundle, after any branch-specific fields.
			extras.putString("jumpId", functionId);
			extras.putString("title_name", strTitle);

			item.setTag(extras);
			item.setOnClickListener(this);

			if (item != null)
				functionItems.add(item);
		}

		// The adapter receives this component, the activity and the item list in config order.
		nineCaseGrid
				.setAdapter(new ViewListAdapter(this, activity, functionItems));
	}

	/**
	 * Returns the grid created by createView, or null if createView has not run.
	 */
	public final GridView refreshDefaultAccount() {

		return nineCaseGrid;
	}

	/**
	 * Stores the raw comma list. It is read only inside createView, so calling this afterwards
	 * does not rebuild the grid.
	 */
	public final void setFunctionConfig(String config) {
		this.functionConfig = config;
	}

}
