/*
 * Binds each row of a ResponsePacket to an item view of a configurable DataSetTableView class,
 * with extra state for checked rows, one open menu row and button callbacks. Each setData variant
 * stores the packet and its row count plus its listener or handler, then calls
 * notifyDataSetChanged and the onDataChanged hook that subclasses override. getView creates or
 * reuses the item view and picks a binding by the view's concrete type, so a listener given to a
 * setter only has an effect for the view types that read it. Checked rows are tracked by position
 * in checkedPositions.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.base.items.NavigationView;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTiQianGouHuiViewItem;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketQuoteView;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonFliterView;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonWithMenuName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

public class ItemSelectAdapter<T extends DataSetTableView> extends BaseAdapter {
	//公用的部分===================================================
	protected NavigationView navigationView;
	/**
	 * Shared packet whose row cursor is moved by getItem and getView.
	 */
	protected ResponsePacket data;
	protected Context context;
	private Class<T> viewClass;
	/**
	 * filterData and filterKey are handed only to SixTradeButtonFliterView items.
	 */
	private ResponsePacket filterData;
	private String 			filterKey;
	
	public ItemSelectAdapter(Context aContext, Class<T> cls) {
		context = aContext;
		viewClass = cls;
	}
	
	public final void setFilter(ResponsePacket filterData, String filterKey){
		this.filterData = filterData;
		this.filterKey = filterKey;
	}
	/**
	 * 设置数据后回调，子类可重写此方法
	 */
	public void onDataChanged() {	}
	
	
	protected boolean 		enabled = false;
	private int 		spanCount = 1;
	protected int[] positions = null;
	/**
	 * Incremented on every getView bind of a row with main_flag "1", so repeated binds of the same
	 * position count again.
	 */
	private int 		checkedCount = 0;
	private boolean 	showExtra = false;
	private ArrayList<Integer> checkedPositions = new ArrayList<Integer>();
	/**
	 * Position of the first bound row with main_flag "1" and money_type "0"; check, uncheck and
	 * toggleCheck ignore it.
	 */
	private int 		defaultPosition = -1;
	
	protected boolean 		stale = false;
	
	protected int 			focusPosition = -1;
	private int 			lastPosition = -1;
	protected int 			columnIndex = 0;
	private int 			rowCount = 0;
	
	protected int			anchorPosition = -1;
	
	/**
	 * Adds the position at most once; a non-null view must be a SixTradeCheckView because it is
	 * cast to one.
	 */
	public final void check(int position, T convertView){
		if(position == defaultPosition) return;
		if(!checkedPositions.contains(position))
			checkedPositions.add(position);
		if(convertView != null )
			((SixTradeCheckView)convertView).setChecked(true);
	}
	/**
	 * remove(Integer.valueOf(...)) removes by value; remove(int) would remove by list index
	 * instead.
	 */
	public final void uncheck(int position, T convertView){
		if(position == defaultPosition) return;
		if(checkedPositions.contains(position))
			checkedPositions.remove(Integer.valueOf(position));
		if(convertView != null )
			((SixTradeCheckView)convertView).setChecked(false);
	}
	/**
	 * Unlike check and uncheck, the view must be non-null here, because it is flipped through stcv
	 * after the list is updated.
	 */
	public final void toggleCheck(int position, T convertView){
		if(position == defaultPosition) return;
		SixTradeCheckView stcv = (SixTradeCheckView)convertView;
		if( isChecked(position) ){
			uncheck(position, null);
		} else {
			check(position, null);
		}
		stcv.toggleChecked();
	}
	
	public final boolean isChecked(int position){
		return checkedPositions.contains(position);
	}
	/**
	 * Creates the NavigationView lazily, once, and marks the adapter as not stale.
	 */
	public final void initNavigation(){
		stale = false;
		if(navigationView == null){
			navigationView = new NavigationView(context);
		}
	}
	
	public final int getDefaultPosition(){
		return defaultPosition;
	}
	
	@Override
	public int getCount() {
		// Gives 0 until a non-null packet has been set.
		return data == null ? 0: rowCount;
	}
	
	@Override
	public Object getItem(int position) {
		Object o = null;
		// Rows inside the packet return the repositioned shared packet; the single position just
		// past the end returns Integer 1 only when showExtra is set; anything else is null.
		if (position < data.getRowCount()) {
			data.setRowIndex(position);
			o = data;
		} else if (position == data.getRowCount() && showExtra) {
			o = Integer.valueOf(1);
		}
		return o;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private Handler handler;
	private CompoundButton.OnCheckedChangeListener checkListener;
	private View.OnClickListener clickListener;
	private String menuName;
	
	private Map<Integer, String> textMap;
	public final void setTextMap(Map<Integer, String> textMap){
		this.textMap = textMap;
	}
	public final void setColumnNames(Map<Integer, String> textMap){
		setTextMap(textMap);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A recycled NavigationView is never reused as a row; a new item view is made instead.
		View v = convertView instanceof NavigationView? null: convertView;
		DataSetTableView itemView = v == null ? createItemView(context) : (DataSetTableView) v;
		// The first matching type wins, so this order decides the binding if a view class extends
		// another one listed here.
		if(itemView instanceof BjhgTradeViewItem){
			((BjhgTradeViewItem)itemView).setStatusLabels(textMap);
			((BjhgTradeViewItem)itemView).bind(data, position, handler);
		}else if(itemView instanceof SixTradeButtonWithMenuName){
			((SixTradeButtonWithMenuName)itemView).bindButton(data, position, menuName,clickListener);
			// Visibility is set both ways because recycled views may still show the menu of an
			// earlier row.
			if(position == menuPosition){
				((SixTradeButtonWithMenuName)itemView).getMenuLayout().setVisibility(View.VISIBLE);
			}else{
				((SixTradeButtonWithMenuName)itemView).getMenuLayout().setVisibility(View.GONE);
			}
		}else if(itemView instanceof BjhgTiQianGouHuiViewItem){
			((BjhgTiQianGouHuiViewItem)itemView).bind(data, position, handler);
		}else if(itemView instanceof SixTradeButtonFliterView ){
			((SixTradeButtonFliterView)itemView).setFilter(filterData, filterKey);
			((SixTradeButtonFliterView)itemView).bindButton(data, position, menuName,clickListener);
		}else if(itemView instanceof NewThridmarketQuoteView ){
			((NewThridmarketQuoteView)itemView).bindButton(data, position, menuName,clickListener);
		} else if (itemView instanceof SixTradeButtonView) {
			((SixTradeButtonView) itemView).bindButton(data, position,
					menuName,clickListener);
		}else if(itemView instanceof SixTradeCheckView){
			// Rows with main_flag "1" are treated as not manual; e.g. main_flag [0,1,1] and
			// money_type [0,1,0] make defaultPosition 2 once row 2 is bound.
			data.setRowIndex(position);
			boolean isManual = ! data.getString("main_flag").equals("1") ;
			if( !isManual ){
				if( data.getString("money_type").equals("0") ){
					defaultPosition = defaultPosition == -1? position: defaultPosition;
				}
				checkedCount++;
			}
				
			// The checked state comes from checkedPositions, so it survives view recycling.
			itemView.setDataWithListener(data, position, checkedPositions.contains(position), checkListener, isManual);
		} else {
			itemView.setData(data, position);
		}
		return itemView;
	}
	
	/**
	 * Needs a public constructor taking a Context; on reflection failure the error is printed and
	 * null is returned.
	 */
	private T createItemView(Context context){
		 Constructor<T> ctr;
		try {
			ctr = viewClass.getConstructor(Context.class);
			return ctr.newInstance(context);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	//设置数据
	public final void setData(ResponsePacket rp) {
		// A null packet leaves rowCount as it was, but getCount still reports 0.
		this.data = rp;
		if(data != null)
			rowCount = data.getRowCount();
		// The list is notified first, then the onDataChanged hook runs with the new packet already
		// stored.
		notifyDataSetChanged();
		onDataChanged();
	}
	public final void setQueryResult(ResponsePacket rp) {
		setData(rp);
	}
	/**
	 * The handler is passed only to BjhgTradeViewItem and BjhgTiQianGouHuiViewItem rows.
	 */
	public final void setDataWithHandler(ResponsePacket rp,Handler aHandler) {
		this.data = rp;
		if(data != null)
			rowCount = data.getRowCount();
		handler = aHandler;
		notifyDataSetChanged();
		onDataChanged();
	}
	/**
	 * The click listener and menu name are passed to the button-style item views.
	 */
	public final void setDataWithMenu(ResponsePacket rp,View.OnClickListener aListener,String adoubleStr) {
		this.data = rp;
		if(data != null)
			rowCount = data.getRowCount();
		clickListener = aListener;
		menuName = adoubleStr;
		notifyDataSetChanged();
		onDataChanged();
	}
	public final void setDataWithButton(ResponsePacket rp,View.OnClickListener aListener,String adoubleStr) {
		setDataWithMenu(rp, aListener, adoubleStr);
	}
	/**
	 * The checked-change listener is passed only to SixTradeCheckView rows.
	 */
	public final void setDataWithChecks(ResponsePacket rp,CompoundButton.OnCheckedChangeListener listener) {
		this.data = rp;
		if(data != null)
			rowCount = data.getRowCount();
		checkListener = listener;
		notifyDataSetChanged();
		onDataChanged();
	}
	public final void setAnchorPosition(int pos){
		anchorPosition = pos;
	}
	
	
	//独立处理菜单
	private int menuPosition = -1;
	public final int getMenuPosition() {
		return menuPosition;
	}
	/**
	 * Does not refresh the list itself; visible rows change only after the next getView.
	 */
	public final void setMenuPosition(int menuPosition) {
		this.menuPosition = menuPosition;
	}
	int seq = 0;
}
