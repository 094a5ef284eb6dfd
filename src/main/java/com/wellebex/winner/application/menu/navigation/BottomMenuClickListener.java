/*
 * Handles taps on the bottom bar buttons. It reads the tapped item's key, records an event for
 * five keys when the config flag is "1", and opens the matching page through PageNavigator. For
 * the quote, trade and home keys it resumes the page on top of that tab's history stack, falling
 * back to the tab's own page when the current page is already in that history.
 */
package com.wellebex.winner.application.menu.navigation;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.IconMenuItem;
import com.tendcloud.tenddata.TCAgent;

import java.util.Stack;

final class BottomMenuClickListener implements View.OnClickListener {
	final BottomMenuBar bar;

	BottomMenuClickListener(BottomMenuBar bottomMenuBar) {
		bar = bottomMenuBar;
	}

	@Override
	public void onClick(View v) {
		// Reads the IconMenuItem stored on the button by BottomMenuBar.init, so the click target is
		// the item bound there.
		IconMenuItem menuItem = (IconMenuItem) v.getTag();
		String key = menuItem.getTag();
		String viewId = PageNavigator.getInstance().getCurrentView().getId();
		// talking data对引导的页面点击事件的收集,目前支持5个页面
		if (AppContext.getInstance().getConfig()
				.getString("talkigdata_enable").equals("1")) {
			if (key.equals("1-4")) {
				TCAgent.onEvent(v.getContext(), "000000");
			} else if (key.equals("1-7")) {
				TCAgent.onEvent(v.getContext(), "000001");
			} else if (key.equals("1-21-31")) {
				TCAgent.onEvent(v.getContext(), "000002");
			} else if (key.equals("trade")) {
				TCAgent.onEvent(v.getContext(), "000003");
			} else if (key.equals("1-18")) {
				TCAgent.onEvent(v.getContext(), "000004");
			}
		}
		// Re-tapping the page already on screen does nothing further, though its event was already
		// recorded.
		if (key.equals(viewId)) {
			return;
		}
		// 短信临时交易码点击进入到交易首页
		if (key != null && key.equals("1-53") && AppContext
                .getInstance()
                .getQuoteStore().getCurrentSession() == null) {
            // Opens page "1-21-1" carrying "1-53" as next_activity_id; button selection is left
            // unchanged on this path.
            Intent intent = new Intent();
            intent.putExtra("next_activity_id", "1-53");
            Navigator.navigateTo(bar.activity, "1-21-1", intent);
        }
        // 需要处理页面跳转记录轨迹堆栈
        else
        {
			// Only buttons that exist are cleared before the tapped one is selected.
			for (int i = 0; i < bar.menuItems.size() && i < bar.buttons.length; i++) {
				bar.buttons[i].setSelected(false);
			}
			v.setSelected(true);
			Stack<String> stack = null;
			// 行情点击
			if (key.equals(BottomMenuConfig.quoteMenuKey)) {
				stack = PageNavigator.getInstance().getTradeStack();

				// Example: with stack [quote, A] and A's page no longer cached, A is popped and
				// the quote page opens; if A is cached, A reopens.
				if (!stack.isEmpty()) {
					// 栈顶页面已不在缓存中时，改为打开行情首页
					key = stack.peek();
					boolean isViewCached = PageNavigator.getInstance()
							.isViewCached(BottomMenuConfig.getInstance().getTabs().get(key).getTargetClass().getSimpleName());
					if (!isViewCached) {
						key = BottomMenuConfig.quoteMenuKey;
						stack.pop();
					}

				}

				// If the current page is in this tab's history, the stack is reset to the root key
				// alone and the root page opens.
				if (stack.contains(viewId)) {
					key = BottomMenuConfig.quoteMenuKey;
					stack.clear();
					stack.push(key);
				}
				// 交易点击
			} else if (key.equals("trade")) {
				stack = PageNavigator.getInstance().getStockStack();

				if (!stack.isEmpty()) {
					key = stack.peek();
				}

				if (stack.contains(viewId)) {
					key = "trade";
					stack.clear();
					stack.push(key);
				}
				// 首页点击
			} else if (key.equals("1-4")) {
				stack = PageNavigator.getInstance().getHomeStack();

				if (!stack.isEmpty()) {
					key = stack.peek();
				}

				if (stack.contains(viewId)) {
					key = "1-4";
					stack.clear();
					stack.push(key);
				}
			}

			// 运行到这里，需要打开的页面已经确定，打开页面。
			if (key != null) {
				PageNavigator.getInstance().openView(key, null);
				FileLogger.info(BottomMenuConfig.getInstance().getTabs().get(key).getTargetClass(), key);
			}

		}// 结束else
	}
}
