/*
 * Moves a row's stock to the top of the watch list. The user store is first told to move the entry
 * at this position. Then the activity's code, market type and name lists are changed so index 0
 * holds that stock, and the adapter redraws.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class TopClickListener implements View.OnClickListener {

	TopClickListener(MyStockAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	final MyStockAdapter adapter;

	final int position;

	@Override
	public final void onClick(View view) {
		adapter.activity
				.getWinnerApplication().getUserStore().getStockCodes();

		// Code and market type are read before any list changes, because the removals below shift
		// the indexes.
		String code = adapter.activity.stockCodes
				.get(this.position);
		String marketType = adapter.activity.marketTypes
				.get(this.position);

		// 数据库置顶
		this.adapter.activity.getWinnerApplication().getUserStore()
				.moveStockToTop(this.position);

		// 这两行代码是为了置顶后的显示
		this.adapter.activity.stockCodes.remove(code);
		this.adapter.activity.stockCodes.add(0, code);
		// 先删除原位置的市场类型，不然置顶股票添加到数组开头的时候就添加了2个了。
		if ("xsdzq".equals(AppContext.getInstance()
				.getAppType()))
			this.adapter.activity.marketTypes.remove(this.position);
		else
			this.adapter.activity.marketTypes.remove(this.position);
		this.adapter.activity.marketTypes.add(0, marketType);
		// Names move only when the names list is long enough. Otherwise names stay as they are and
		// no tip is shown.
		if(this.adapter.activity.stockNames.size()>this.position){
			String name = this.adapter.activity.stockNames.get(this.position);
			this.adapter.activity.stockNames.remove(name);
			this.adapter.activity.stockNames.add(0,name);
			StringUtils.showTip( name + " 已经置顶");
		}
		this.adapter.notifyDataSetChanged();

	}
}
