/*
 * Any row click in the trade detail list sends message 798 to the owner's handler; position and id
 * are ignored. ChartHandler answers that code by selecting right tab 0.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class LayoutItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChengjiaomingxiLayout owner;

    LayoutItemClickListener(ChengjiaomingxiLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent,
                                  View view, int position, long id) {
        // With no handler attached, the click does nothing.
        if (null != owner.handler) {
            Message message = new Message();
            message.what = 798;
            owner.handler.sendMessage(message);
        }
    }
}
