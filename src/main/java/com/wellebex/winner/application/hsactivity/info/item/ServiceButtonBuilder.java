/*
 * Rebuilds the service scroll view as one or two table rows of toggle buttons, one per entry in
 * its services list. Button ids are list positions and tags are the service, so the shared click
 * listener can map a click back to its entry. Nothing changes when the list is null or empty;
 * otherwise the first button starts selected.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class ServiceButtonBuilder implements Runnable {
	final InfoServiceHorizontalScrollView scrollView;

	ServiceButtonBuilder(InfoServiceHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		if (this.scrollView.services != null && this.scrollView.services.size() > 0) {
			// 添加新tab
			this.scrollView.removeAllViews();
			int size = this.scrollView.services.size();
			TableRow tableRow1 = new TableRow(this.scrollView.context);
			this.scrollView.addView(tableRow1);
			TableRow tableRow2;
			// A second row exists only above four services; with four or fewer every index is
			// below 4 and lands in the first row, so the null row is never touched.
			if (size > 4) {
				tableRow2 = new TableRow(this.scrollView.context);
				this.scrollView.addView(tableRow2);
			} else {
				tableRow2 = null;
			}
			TableRow.LayoutParams layoutParams = null;
			// Above eight services each cell is a quarter of 90% of the screen, else a quarter of
			// it: on a 1080 px screen, 243 px versus 270 px.
			if (size > 8) {
				layoutParams = new TableRow.LayoutParams(
						SplashActivity.screenWidth * 9 / 10 / 4,
						TableRow.LayoutParams.WRAP_CONTENT);
			} else {
				layoutParams = new TableRow.LayoutParams(
						SplashActivity.screenWidth / 4,
						TableRow.LayoutParams.WRAP_CONTENT);
			}

			for (int i = 0; i < size; i++) {
				LinearLayout buttonLayout = (LinearLayout) ((LayoutInflater) this.scrollView.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.item_info_service_button, null);
				buttonLayout.setLayoutParams(layoutParams);
				ToggleButton button = (ToggleButton) buttonLayout
						.findViewById(R.id.item_info_service_button);
				InfoNode subService = (InfoNode) this.scrollView.services.get(i);
				button.setId(i);
				button.setTag(subService.getService());
				button.setText(subService.getTitle());
				button.setTextOn(subService.getTitle());
				button.setTextOff(subService.getTitle());
				button.setChecked(false);
				button.setOnClickListener(this.scrollView.itemClickListener);
				// The colour list is parsed again for each button; if parsing fails the stack
				// trace is printed and the button keeps its default text colour.
				try {
					ColorStateList colorStateList = ColorStateList
							.createFromXml(this.scrollView.getContext().getResources(), this.scrollView
									.getContext().getResources()
									.getXml(R.drawable.menu_color_selector));
					button.setTextColor(colorStateList);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The first half, rounded up, goes to the first row but never fewer than four: 6
				// services split 0–3 and 4–5, 10 services split 0–4 and 5–9.
				if (i < (size + 1) / 2 || i < 4) {
					tableRow1.addView(buttonLayout);
				} else {
					tableRow2.addView(buttonLayout);
				}
				if (i == 0) {
					InfoServiceHorizontalScrollView.selectButton(this.scrollView, button);
				}
			}
		}
	}
}
