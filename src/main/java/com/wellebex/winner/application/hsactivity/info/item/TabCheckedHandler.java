/*
 * Reacts to a tab change in the scroll menu bar: records the selected index, queues a pre-draw
 * pass to move the indicator, notifies the menu listener, centres the tab and recolours all tabs.
 * checkedId doubles as an index into buttons, so each button's id must equal its position.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class TabCheckedHandler implements RadioGroup.OnCheckedChangeListener {
	final ScrollMenuBar bar;

	TabCheckedHandler(ScrollMenuBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (this.bar.buttons != null && this.bar.buttons.length >= checkedId) {
			this.bar.selectedIndex = checkedId;
			if (this.bar.buttons[this.bar.selectedIndex] != null) {
				this.bar.treeObserver = this.bar.buttons[this.bar.selectedIndex]
						.getViewTreeObserver();
				this.bar.treeObserver
						.addOnPreDrawListener(new TabLayoutPreDrawListener(this));
			}

			if (this.bar.menuListener != null) {
				this.bar.menuListener.onTabChecked(group, checkedId);
			}

			// Scrolling to the tab offset minus half the leftover width centres the tab: offset
			// 600, screen 1080, tab 200 gives 600 − 440 = 160.
			this.bar.scrollView.smoothScrollTo(
					ScrollMenuBar.getButtonOffset(this.bar, checkedId)
							- (this.bar.screenWidth - this.bar
									.buttons[checkedId].getMeasuredWidth()) / 2, 0);
			RadioButton[] allButtons = this.bar.buttons;
			int length = allButtons.length;

			for (int index = 0; index < length; index++) {
				RadioButton button = allButtons[index];
				// The checked tab gets textColor and every other tab selectedColor.
				if (button.getId() == checkedId) {
					button.setTextColor(this.bar.getResources().getColor(
							this.bar.textColor));
				} else {
					button.setTextColor(this.bar.getResources().getColor(
							this.bar.selectedColor));
				}
			}
		}
	}
}
