/*
 * Binds one ResponsePacket row to an ExpandInfoTitleView by moving the packet's row cursor to the
 * position and copying its title and summary fields into the view's title and body.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;

/**
 * 资讯标题适配器
 */
public final class ExpandInfoTitleBinder extends HsListAdapter<ExpandInfoTitleView> {

	public ExpandInfoTitleBinder(Context context, Class<ExpandInfoTitleView> itemClass) {
		super(context, itemClass);
	}

	@Override
	public final void bindView(BaseListItemView view, ResponsePacket packet, int position) {
		if (view != null && view instanceof ExpandInfoTitleView) {
			// Anything other than an ExpandInfoTitleView, a null packet, or a position below 0 or
			// at or past the row count is ignored, and the view keeps its old text.
			if (packet != null && position >= 0 && position < packet.getRowCount()) {
				// 设置数据的行号
				packet.setRowIndex(position);
				// 获取相应字段值
				String title = packet.getString("title");
				String summary = packet.getString("summary");
				
				ExpandInfoTitleView infoTitleView = ((ExpandInfoTitleView) view);
				// 设置显示视图的内容
				infoTitleView.setTitle(title);
				infoTitleView.setBody(summary);
			}
		}
	}
	
}
