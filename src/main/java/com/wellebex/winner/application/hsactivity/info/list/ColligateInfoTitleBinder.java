/*
 * Binds one ResponsePacket row to a ColligateInfoTitleView in the same way as
 * ColligateInfoPlainBinder, but also reads the sub content field and stores it as the view's tag,
 * where it travels with the row view. Unlike that binder, it sets no default text color.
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
public final class ColligateInfoTitleBinder extends HsListAdapter<ColligateInfoTitleView> {

    /**
     * Stays -1 until setSelectedIndex is called, and only then does bindView touch the text color.
     */
    private int selectedIndex = -1;
    
	public ColligateInfoTitleBinder(Context context, Class<ColligateInfoTitleView> itemClass) {
		super(context, itemClass);
	}

	@Override
	public final void bindView(BaseListItemView view, ResponsePacket packet, int position) {
		if (view != null && view instanceof ColligateInfoTitleView) {
			// Null packets, other view types and positions outside 0 to row count minus 1 are
			// skipped, because setRowIndex repositions the packet's shared cursor.
			if (packet != null && position >= 0 && position < packet.getRowCount()) {
				// 设置数据的行号
				packet.setRowIndex(position);
				// 获取相应字段值
				String serialNo = packet.getString("l_serial_no");
				String title = packet.getString("vc_title");
				String subContent = packet.getString("vc_sub_content");
				String date = packet.getString("l_send_date");
				ColligateInfoTitleView infoTitleView = ((ColligateInfoTitleView) view);
				// 设置显示视图的内容
				infoTitleView.setSummary(serialNo);
				infoTitleView.setTitle(title);
				infoTitleView.setDate(date);
				infoTitleView.setTag(subContent);
				//当前不是选中点
				if(selectedIndex!=-1){
					infoTitleView.setTextColor(selectedIndex);
				}
			}
		}
	}
	
	/**
	 * 设置选中的item
	 * @param position
	 */
	public final void setSelectedIndex(int position){
		selectedIndex = position;
	}
}
