/*
 * Fills a ColligateInfoTitleView from one row of a ResponsePacket. It moves the packet's row
 * cursor to the position, reads the serial number, title and send date fields, and sets them on
 * the view. A view of another type, a null packet or a position outside the row count leaves the
 * view untouched.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

/**
 * 综合资讯适配器
 */
public final class ColligateInfoPlainBinder extends
		HsListAdapter<ColligateInfoTitleView> {
	private int selectedIndex = -1;

	public ColligateInfoPlainBinder(Context context,
			Class<ColligateInfoTitleView> itemClass) {
		super(context, itemClass);
	}

	@Override
	public final void bindView(BaseListItemView view, ResponsePacket packet,
			int position) {
		if (view != null && view instanceof ColligateInfoTitleView) {
			// The range check matters because setRowIndex moves the packet's shared cursor, and
			// every bind repositions it before reading.
			if (packet != null && position >= 0
					&& position < packet.getRowCount()) {
				// 设置数据的行号
				packet.setRowIndex(position);
				// 获取相应字段值
				String serialNo = packet.getString("l_serial_no");
				String title = packet.getString("vc_title");
				String date = packet.getString("l_send_date");
				ColligateInfoTitleView infoTitleView = ((ColligateInfoTitleView) view);
				// 设置显示视图的内容
				infoTitleView.setSummary(serialNo);
				infoTitleView.setTitle(title);
				infoTitleView.setDate(date);
				// The fixed gray is applied on every bind, so a recycled view starts again from
				// the default color.
				infoTitleView.setTextColor(0xff454545);

				// 当前不是选中点
				if (selectedIndex != -1) {
					infoTitleView.setTextColor(selectedIndex);
				}
			}
		}
	}

	/**
	 * 设置选中的item
	 * 
	 * @param position
	 */
	public final void setSelectedIndex(int position) {
		selectedIndex = position;
	}
}
