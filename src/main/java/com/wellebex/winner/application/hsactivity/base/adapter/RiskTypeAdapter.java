/*
 * Splits a packet of agreements into three sections by the risk_type column, "0", "1" and "0H",
 * each with a heading row in front. onDataChanged counts the rows for each value, and
 * getItemViewType, isEnabled and getView use those counts to place the headings and shift
 * positions back to packet rows. Because that mapping is by offset only, the packet rows must
 * already be ordered "0", then "1", then "0H".
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

public final class RiskTypeAdapter<T extends DataSetTableView> extends ItemSelectAdapter {

	public int lowRiskCount = 0;
	public int warnRiskCount = 0;
	public int highRiskCount = 0;
	
	public RiskTypeAdapter(Context aContext, Class cls) {
		super(aContext, cls);
	}

	@Override
	public final int getCount() {
		// Packet rows plus the three heading rows.
		return data.getRowCount() + 3;
	}
	
	@Override
	public final void onDataChanged() {
		int risk0 = 0,risk1 = 0,risk2 = 0;
		for(int j = 0; j < data.getRowCount(); j++){
			String risk = data.getString("risk_type");
			if(risk.equals("0")) risk0++;
			else if(risk.equals("1")) risk1++;
			else if(risk.equals("0H")) risk2++;
		}
		// The counters are reset first, so each data change counts only the current rows.
		lowRiskCount = warnRiskCount = highRiskCount = 0;
		// Each pass moves the packet cursor, so the counts reflect every row.
		for(int j = 0; j < data.getRowCount(); j++){
			data.setRowIndex(j);
			String risk = data.getString("risk_type");
			if(risk.equals("0")) lowRiskCount++;
			else if(risk.equals("1")) warnRiskCount++;
			else if(risk.equals("0H")) highRiskCount++;
		}
	}
	
	/**
	 * With 2 low-risk and 3 warning rows, the headings fall at positions 0, 3 and 7.
	 */
	@Override
	public final int getItemViewType(int position) {
		// 0 为分组标题行，1 为数据行
		return position == 0 || lowRiskCount + 1 == position || warnRiskCount + lowRiskCount + 2 == position
		 		? 0 : 1;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		// Heading rows are not clickable.
		return getItemViewType(position) == 0 ? false : true;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		if(getItemViewType(position) == 0){
			String tip = "";
			int color = 0xff454545;
			if(position == 0){
				tip = "低于平仓线的协议书";
				color = 0XFFF24957;
			}else if(position == lowRiskCount + 1){
				tip = "低于预警线的协议书";
				color = 0XFF0000FF;
			}else if(position == lowRiskCount + warnRiskCount + 2){
				tip = "高于预警线的协议书";
			}
			// A new TextView is made for every heading, so heading views are not reused.
			TextView labelV = new TextView(context);
			labelV.setText(tip);
			labelV.setTextColor(color);
			v = labelV;
		}else{
			// Each section subtracts the headings before it; e.g. with 2 low-risk and 3 warning
			// rows, position 4 draws packet row 2.
			if(position < lowRiskCount + 1)
				v = super.getView(position - 1, convertView, parent);
			else if(position < lowRiskCount + warnRiskCount + 2)
				v = super.getView(position - 2, convertView, parent);
			else if(position < lowRiskCount + warnRiskCount + highRiskCount + 3)
				v = super.getView(position - 3, convertView, parent);
			else
				v = super.getView(position, convertView, parent);
		}
		return v;
	}
}
