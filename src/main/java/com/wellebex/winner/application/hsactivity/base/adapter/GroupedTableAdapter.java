/*
 * Turns a flat ResponsePacket into a list that puts a heading row before each run of consecutive
 * rows sharing the same group text. buildRows scans the packet once and fills rowMap, where a
 * heading slot holds -1 and a data slot holds the packet row index; getCount, getItem, getRowIndex
 * and getView all read that map. Group text comes from the column named by textKey, or from the
 * GroupTitleProvider when the key is empty. Data rows use views of the supplied DataSetTableView
 * class built by reflection, and headings use plain TextViews.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.helper.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class GroupedTableAdapter<T extends DataSetTableView> extends BaseAdapter {

	private 		Context 	context;
	private ResponsePacket data;
	private String 			textKey;
	private GroupTitleProvider textProvider;
	private 		int 		textSize;
	private 		int 		textColor;
	private final byte headerMarker = -1;
	/**
	 * Written once after the last filled slot, so the array always has one slot past rowCount in
	 * use.
	 */
	private final byte endMarker = -2;
	//计算出来的真实分组行数据，用于快速查找，由数据长度决定长度
	private 		int[] 		rowMap;
	/**
	 * Number of filled slots in rowMap, headings and data rows together; this is the list length.
	 */
	private 		int 		rowCount;
	private 		int 		background = 0;
	private Class<T> viewClass;
	
	public GroupedTableAdapter(Context aContext, Class<T> cls) {	
		context = aContext;
		viewClass = cls;
		// Heading text size is taken from the font_smaller dimension resource.
		textSize = StringUtils.toTextSize(StringUtils.getDimension(com.wellebex.winner.trades.R.dimen.font_smaller));
		textColor = 0xff3d73a5;
	}
	
	public final void setBackgroundRes(){
		background = R.drawable.geguzixun_bgd;
	}
	public final void setTextColor(int textColor){
		this.textColor = textColor;
	}
	
	@Override
	public final int getCount() {
		return rowCount;
	}

	@Override
	public final Object getItem(int position) {
		// Heading slots and out-of-range positions give null; otherwise the packet cursor is moved
		// and the shared packet itself is returned, so its values must be read before another
		// position is requested.
		if(rowMap.length <= position || position < 0 || rowMap[position]== -1 || rowMap[position] >= data.getRowCount())
			return null;
		data.setRowIndex(rowMap[position]);
		return data;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	public final int getRowIndex(int position){
		// Gives -1 for heading slots, so callers can tell headings apart from data rows.
		return position < 0 || rowMap[position]== -1 || rowMap[position] >= data.getRowCount() ? -1 : rowMap[position];
	}
	public final int getDataIndex(int position){
		return getRowIndex(position);
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			if(position >= rowCount){
				return v;
			}
			if(rowMap[position] != -1){
				data.setRowIndex(rowMap[position]);
				// A recycled heading TextView cannot serve as a data row, so a fresh item view is
				// made in that case.
				v = v == null || v instanceof TextView ? createItemView(context): (DataSetTableView)v;
				((DataSetTableView)v).setData(data, rowMap[position]);
				return v;
			}
			// A heading slot is always written directly before the first row of its group, so the
			// next slot holds that row; e.g. rowMap [-1,0,1,-1,2] at position 3 reads row 2 for
			// the text.
			data.setRowIndex(rowMap[position+1]);
			// The heading view is styled only when newly created; a reused TextView keeps its
			// styling and only gets new text in the else branch.
			if(v == null || !(v instanceof TextView)){
				v = new TextView(context);
				if(StringUtils.isEmpty((CharSequence) textKey)){
					if(textProvider != null)
						((TextView)v).setText(textProvider.getGroupText(data));
				}else{
					((TextView)v).setText(data.getString(textKey));
				}
				((TextView)v).setTextSize(textSize);
				v.setEnabled(false);
				v.setClickable(false);
				v.setFocusable(false);
				((TextView)v).setGravity(Gravity.CENTER|Gravity.LEFT);
				((TextView)v).setTextColor(textColor);
				// background stays 0 until setBackgroundRes is called, which selects the flat
				// colour with 5px vertical padding instead of the drawable with none.
				if(background==0){
					v.setBackgroundColor(0xfff3f3f4);
					v.setPadding(5, 5, v.getPaddingRight(), 5);
				}else{
					v.setBackgroundResource(background);
					v.setPadding(5, 0, v.getPaddingRight(), 0);
				}
			}else {
				if(StringUtils.isEmpty((CharSequence) textKey)){
					if(textProvider != null)
						((TextView)v).setText(textProvider.getGroupText(data));
				}else{
					((TextView)v).setText(data.getString(textKey));
				}
			}
		} catch (Exception e) {
			// Any failure is printed and whatever view v holds at that point is returned.
			e.printStackTrace();
		}
		return v;
		
	}
	/**
	 * Needs a public constructor taking a Context; any reflection failure is printed and null is
	 * returned.
	 */
	private T createItemView(Context context){
		
		 Constructor<T> ctr = null;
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
			}catch(Exception e){
				e.printStackTrace();
			}
			
		return null;
	}
	public final void setDataWithTextKey(ResponsePacket rp, String aTextKey){
		
		
		buildRows(rp, aTextKey);
		
	}
	public final void setDataWithProvider(ResponsePacket rp, GroupTitleProvider provider){
		
		
		textProvider = provider;
		// The empty key makes buildRows take group text from the provider, so the provider must be
		// stored before the call.
		buildRows(rp, "");
		
		
		
	}
	/**
	 * Must be called again whenever the packet changes, since rowMap is only rebuilt here.
	 */
	public final void buildRows(ResponsePacket rp, String aTextKey){
		this.data = rp;
		this.textKey = aTextKey;
//		定位表头 并生成二级表模型
		rowMap = null;
		rowCount = 0;
		if(data == null || data.getRowCount() <=0 )
			return;
		// Worst case every row starts a new group, giving n headings plus n rows plus the end
		// marker; e.g. texts A, A, B give [-1,0,1,-1,2,-2] with rowCount 5.
		rowMap = new int[data.getRowCount() * 2 + 1];	//首的标题占一位，所以2n + 1
		String currentCompose = "";
		for(int j = 0; j < data.getRowCount(); j++){
			data.setRowIndex(j);
			String compose = "";
			if(StringUtils.isEmpty((CharSequence) textKey)){
				if(textProvider != null)
					compose = textProvider.getGroupText(data);
			}else
				compose = data.getString(textKey);
			
			//grouped by key;
			if(!currentCompose.equals(compose)){
				rowMap[rowCount++] = headerMarker;
				// currentCompose starts as "", so rows whose group text is empty at the start of
				// the packet get no heading.
				currentCompose = StringUtils.isEmpty((CharSequence) compose) ? "" : compose;
			}
			rowMap[rowCount++] = j;
		}
		rowMap[rowCount] = endMarker;
	}

}
