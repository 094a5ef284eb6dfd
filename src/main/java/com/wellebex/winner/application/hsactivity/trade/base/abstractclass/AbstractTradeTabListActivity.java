/*
 * Sets up the shared trade layout, then lets subclasses add equally weighted tabs at runtime and
 * pick one by tag. refreshTabs selects the default tab, or the first, by simulating a click.
 * onTabSelected defaults to showMoneyDetail. The list below shows whatever adapter the subclass
 * supplies.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.trades.R;

/**
 * Trade page with a row of tabs above a list. Selecting a tab calls onTabSelected with the tab's
 * tag.
 */
public abstract class AbstractTradeTabListActivity extends AbstractTradePage {

	RadioGroup tabGroup;
	protected ListView listView;
	private RadioGroup.LayoutParams tabLayoutParams;
	private Object defaultTab;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.winner_trade_main_activity);
		// addTab, refreshTabs and the list helpers use tabGroup and listView, so they work only
		// after this has run.
		tabGroup = (RadioGroup) findViewById(R.id.trade_tabs);
		listView = (ListView) findViewById(R.id.trade_list);
	}

	/**
	 * 添加一个标签, 返回标签按钮。
	 */
	protected final View addTab(CharSequence title, Object tag) {
		RadioButton button = new RadioButton(this);
		// A transparent button drawable hides the radio circle, so the tab shows only its
		// background and text.
		button.setButtonDrawable(android.R.color.transparent);
		button.setBackgroundResource(R.drawable.tabs_item_bg);
		button.setTextColor(getResources().getColorStateList(R.color.color_list_trade_main_tab));
		button.setGravity(Gravity.CENTER);
		button.setText(title);
		button.setTag(tag);
		button.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		// One layout-params object with width 0 and weight 1 is shared by all tabs, so they split
		// the row equally; three tabs each take a third.
		if (tabLayoutParams == null) {
			tabLayoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
			tabLayoutParams.weight = 1;
		}
		tabGroup.addView(button, tabLayoutParams);
		tabGroup.setVisibility(View.VISIBLE);
		return button;
	}

	/**
	 * refreshTabs 时选中的标签。
	 */
	protected final void setDefaultTab(Object tag) {
		defaultTab = tag;
	}

	/**
	 * 选中默认标签, 没有默认标签时选中第一个。
	 */
	protected final void refreshTabs() {
		int count = tabGroup.getChildCount();
		if (count == 0) {
			return;
		}
		View selected = tabGroup.getChildAt(0);
		for (int i = 0; i < count; i++) {
			View tab = tabGroup.getChildAt(i);
			if (defaultTab != null && defaultTab.equals(tab.getTag())) {
				selected = tab;
				break;
			}
		}
		// performClick checks an unchecked RadioButton and so fires its checked-change listener.
		// If the chosen tab is already checked, its state does not change and the listener does
		// not fire.
		selected.performClick();
	}

	/**
	 * 去掉全部标签, 只显示列表。
	 */
	protected final void clearTabs() {
		tabGroup.removeAllViews();
		tabGroup.setVisibility(View.GONE);
	}

	protected void onTabSelected(Object tag) {
		showMoneyDetail(tag);
	}

	/**
	 * 显示所选标签的明细。
	 */
	protected void showMoneyDetail(Object key) {
	}

	protected final void showDetails(ListAdapter details) {
		listView.setAdapter(details);
	}

	protected final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	protected final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
