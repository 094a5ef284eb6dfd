/*
 * Contract between a list adapter and its row views: copy the row at position of the packet onto
 * the given view.
 */
package com.wellebex.winner.application.hsactivity.base.adapter2;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;

/**
 * 将ResponsePacket中的数据绑定到ListItemView上的接口
 * 
 */
public interface ItemBinder {
    void bindView(BaseListItemView view, ResponsePacket data, int position);
}
