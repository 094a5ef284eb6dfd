/*
 * Shows new-share trade query results in a list. handleResponse parses the raw reply into the
 * shared response field, stamps the function id, and posts a refresh runnable to the UI thread.
 * handleQueryResult fills the titles and then chooses a display path. If the subclass names a
 * concrete item view type as its generic argument, rows go into an ItemSelectAdapter, either with
 * check boxes or with a button menu. Otherwise the base showResult is used, and an empty result
 * raises a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.widget.Toast;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixNewStockTradeView;
import com.wellebex.winner.helper.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class NewStockTradeListActivity<T extends SixNewStockTradeView>
		extends TradeAbstractListActivity {

	/**
	 * Passed as the adapter's text map on the item-view path only.
	 */
	protected Map<Integer, String> fieldNames;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected void handleResponse(byte[] paramArrayOfByte, int paramInt) {
		this.response = new QueryResult(paramArrayOfByte);
		// The function id is not in the byte payload, so it is set separately from paramInt.
		this.response.setFunctionId(paramInt);
		runOnUiThread(new NewStockTradeRefreshRunnable(this));
	}

	/**
	 *                顯示列表
	 */
	public final void handleQueryResult(QueryResult paramQueryResult) {
		if (paramQueryResult != null) {
			fillTitles(paramQueryResult);
			// A null item class means the base list display handles the result.
			if (getItemClass() == null) {
				super.showResult(paramQueryResult);
			} else {
				ItemSelectAdapter localItemSelectAdapter = new ItemSelectAdapter(
						getApplicationContext(), getItemClass());
				localItemSelectAdapter.setTextMap(this.fieldNames);

				// A check-change listener takes priority; only without one are rows shown with a
				// button menu and the extra info.
				if (getCheckedChangeListener() != null)
					localItemSelectAdapter.setDataWithChecks(paramQueryResult,
							getCheckedChangeListener());
				else {
					localItemSelectAdapter.setDataWithMenu(paramQueryResult,
							getButtonClickListener(), getExtraInfo());
				}

				updateListAdapter(localItemSelectAdapter);
			}

			// This toast fires on either display path; a blank emptyMessage falls back to "无记录".
			if (paramQueryResult.getRowCount() == 0) {
				if (!StringUtils.isEmpty(this.emptyMessage))
					Toast.makeText(this, this.emptyMessage, Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(this, "无记录", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private Class<T> getItemClass() {
		Class itemTypeClass;
		try {
			// For class Foo extends NewStockTradeListActivity<BarView>, the type argument is
			// BarView.class. A raw superclass, a further subclass of Foo, or a type-variable
			// argument makes a cast fail, and the result becomes null.
			Type superClass = getClass().getGenericSuperclass();
			itemTypeClass = (Class) ((ParameterizedType) superClass)
					.getActualTypeArguments()[0];
		} catch (Exception e) {
			itemTypeClass = null;
		}
		return (Class<T>) itemTypeClass;
	}
}
