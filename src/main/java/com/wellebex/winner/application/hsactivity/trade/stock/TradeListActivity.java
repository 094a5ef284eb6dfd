/*
 * Generic base for query-list screens whose rows are shown through a view type given as the
 * subclass's type argument. handleResponse caches the parsed reply and posts a refresh task to the
 * UI thread. showQueryResult fills the titles, shows the items and shows a toast when no rows came
 * back. showItems reads the type argument by reflection. If one is found, it builds an item
 * adapter with the column-name map and either checkboxes or per-item buttons; otherwise it falls
 * back to the base table display.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.widget.Toast;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.helper.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

/**
 * 查询列表
 */
public abstract class TradeListActivity<T extends SixTradeView> extends TradeAbstractListActivity {
	/**
	 * Passed to the adapter as its text map. It stays null unless setColumnNames is called.
	 */
	protected Map<Integer,String> columnNames;
	
	@Override
	public void onWellebexCreate(Bundle icicle) {
		super.onWellebexCreate(icicle);
	}
	
	@Override
	protected void handleResponse(byte[] data, int functionId) {
		response=new QueryResult(data);
		response.setFunctionId(functionId);
		runOnUiThread(new TradeListRefreshTask(this));
	}
	
	public final void showQueryResult(QueryResult response) {
		if(response!=null){
			fillTitles(response);
			//此处为对应的被委托人设置应该展示的数据,如果设置的话,自动将点击事件分发到两个按钮上.
			showItems(response);
			if (response.getRowCount()==0) {
				// An empty reply shows emptyMessage when it is set, and a generic no-records toast
				// otherwise.
				if (!StringUtils.isEmpty((CharSequence) emptyMessage)) {
					Toast.makeText(this, emptyMessage, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "无记录", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	protected Class<T> getEntityClass() {
		Class<T> cls=null;
		try{
		// This works only when the runtime class directly extends TradeListActivity with a
		// concrete type argument, as the withdraw screen does. For a deeper subclass, the
		// superclass is not a ParameterizedType, the cast throws, and null is returned.
		ParameterizedType parameterizedType = (ParameterizedType) getClass()
				.getGenericSuperclass();
		cls=(Class<T>) parameterizedType
				.getActualTypeArguments()[0];
		}catch(Exception e){
			
		}
		return cls;
	}
	
	protected void showItems(QueryResult response) {
		if(getEntityClass()==null){
			//如果没有指定实体,改用普通的返回表模式
			super.showResult(response);
			return;
		}
		ItemSelectAdapter<T> adapter;
		adapter = new ItemSelectAdapter<T>(TradeListActivity.this,getEntityClass());
		adapter.setTextMap(columnNames);
		//注意此处因为选中状态和点击功能的列表不应该同时出现,因而添加一个开关
		//如果为空则添加按钮
		//否则为列表添加复选框功能
		if(getCheckedChangeListener()!=null){
			adapter.setDataWithChecks(response,getCheckedChangeListener());
		}else {
			// The button listener and label come from subclass overrides, such as the cancel
			// listener and "撤单" label on the withdraw screen.
			adapter.setDataWithMenu(response, getButtonClickListener(), getExtraInfo());
		}
		setListAdapter(adapter);
	}

	public final Map<Integer, String> getColumnNames() {
		return columnNames;
	}

	public final void setColumnNames(Map<Integer, String> columnNames) {
		this.columnNames = columnNames;
	}

}
