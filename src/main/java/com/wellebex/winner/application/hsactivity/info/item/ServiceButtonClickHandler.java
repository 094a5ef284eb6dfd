/*
 * Sends the clicked service entry to the scroll view's handler as a message with what 99999,
 * looked up by the button id that holds its list position. Ids outside the list or a missing
 * handler skip the message, but the clicked button is still selected.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.os.Message;
import android.view.View;
import android.widget.Button;

final class ServiceButtonClickHandler implements View.OnClickListener {
	final InfoServiceHorizontalScrollView scrollView;

	ServiceButtonClickHandler(InfoServiceHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void onClick(View view) {
		if (view instanceof Button) {
			int id = view.getId();
			if (id >= 0 && this.scrollView.services != null
					&& id < this.scrollView.services.size()) {
				if (this.scrollView.handler != null) {
					// 将所选服务发送给处理器
					Message message = new Message();
					message.what = 99999;
					message.obj = this.scrollView.services.get(id);
					this.scrollView.handler.sendMessage(message);
				}
			}
			InfoServiceHorizontalScrollView.selectButton(this.scrollView, (Button) view);
		}
	}
}
