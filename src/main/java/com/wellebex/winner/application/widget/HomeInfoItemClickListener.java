/*
 * Opens the detail screen for a tapped row of HomeInfoListView. In the TradeLabels.codeOneText
 * mode, the row comes from expandData and opening it depends on the lock flag in pendingCode. In
 * any other mode the row comes from colligateData with no check. Both paths move the data set's
 * row cursor to pos before reading fields.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class HomeInfoItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeInfoListView view;

	HomeInfoItemClickListener(HomeInfoListView view) {
		this.view = view;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View currentView,
			int pos, long id) {
		if(currentView == null)
			return;
		if(view.infoDataMode.equals(TradeLabels.codeOneText)) {
			// Nothing opens until at least one of the two data sets has been loaded.
			if (view.expandData == null && view.colligateData == null) {
				return;
			}
			// An empty code gives a "permission not obtained" toast, any value other than "1"
			// gives an "insufficient permission" toast, and only "1" opens the row.
			String authority = view.pendingCode;
			if (authority.equals("")) {
				StringUtils.showToast(view.getContext(), "未获得权限！");
			} else if (!authority.equals("1")) {
				StringUtils.showToast(view.getContext(), "权限不足！");
			} else {
				// setRowIndex moves a shared cursor, so every getter below reads row pos.
				view.expandData.setRowIndex(pos);
				String filePath = view.expandData.getServiceNo();
				String title = view.expandData.getTitle();
				String summary = view.expandData.getPositionStr() + "  " +
						view.expandData.getSendDate();
			
			String time = view.expandData.getSendTime();
				
				Navigator.openInfoDetail(view.getContext(),
						time, title, summary, filePath,
						view.expandData.getServiceNo(),
						view.expandData.getSerialNo());
			}
		} else {
			// This branch passes an empty time and serial number "0" to the detail screen.
			view.colligateData.setRowIndex(pos);
			// 首先拿到文件名，再拿到标题和摘要
			String filePath = view.colligateData.getAttachNum();
			String title = view.colligateData.getTitle();
			String summary = view.colligateData.getSendTime() + "  " +
					view.colligateData.getSummary();
			Navigator.openInfoDetail(view.getContext(),
					"", title, summary, filePath,"","0");
		}
	}

}
