/*
 * Builds a horizontal navigation bar with a left button, a centred title and a right button. Each
 * part is styled from drawables and colors that ResUtil looks up by name. Both buttons start
 * hidden, so callers show them and set their text through the getters. The title container takes
 * all free width, which keeps the title between the buttons.
 */
package com.wellebex.hybrid.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.hybrid.utils.ResUtil;

public class HybridNaviBar extends LinearLayout {
	private final Button naviButton1;
	private final TextView naviTitle;
	private final Button naviButton2;

	public HybridNaviBar(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		setOrientation(HORIZONTAL);
		setBackgroundResource(ResUtil.getResourceId(context, "R.drawable.hl_bg_navi_bar"));
		naviButton1 = new Button(context);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(-2, -2, 0.0f);
		buttonLayoutParams.leftMargin = 5;
		buttonLayoutParams.rightMargin = 3;
		// Gravity 16 is CENTER_VERTICAL, which centres the button in the bar's height; these
		// margins are in pixels.
		buttonLayoutParams.gravity = 16;
		naviButton1.setLayoutParams(buttonLayoutParams);
		// Unit 2 is sp, so the 12 sp button text follows the user's font scale; the title below
		// uses unit 1, dp, which does not.
		naviButton1.setTextSize(2, 12);
		naviButton1.setBackgroundResource(ResUtil.getResourceId(context, "R.drawable.hl_selector_navi_button1"));
		naviButton1.setTextColor(context.getResources().getColor(ResUtil.getResourceId(context, "R.color.hl_white")));
		// Visibility 8 is GONE, so the hidden button takes no space and the title widens into its
		// room.
		naviButton1.setVisibility(8);
		LinearLayout naviTitleLayout = new LinearLayout(context);
		LinearLayout.LayoutParams naviTitleLayoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
		naviTitleLayoutParams.gravity = 16;
		naviTitleLayout.setLayoutParams(naviTitleLayoutParams);
		// Gravity 17 is CENTER, which places the title in the middle of the space between the
		// buttons.
		naviTitleLayout.setGravity(17);
		naviTitleLayout.setOrientation(HORIZONTAL);
		naviTitle = new TextView(context);
		naviTitle.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		naviTitle.setTextColor(context.getResources().getColor(ResUtil.getResourceId(context, "R.color.hl_white")));
		naviTitle.setTextSize(1, 18);
		naviButton2 = new Button(context);
		LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(-2, -2, 0.0f);
		buttonLayoutParams2.leftMargin = 3;
		buttonLayoutParams2.rightMargin = 5;
		buttonLayoutParams2.gravity = 16;
		naviButton2.setLayoutParams(buttonLayoutParams2);
		naviButton2.setTextSize(2, 12);
		naviButton2.setBackgroundResource(ResUtil.getResourceId(context, "R.drawable.hl_selector_navi_button2"));
		naviButton2.setTextColor(context.getResources().getColor(ResUtil.getResourceId(context, "R.color.hl_white")));
		naviButton2.setVisibility(8);
		naviTitleLayout.addView(naviTitle);
		addView(naviButton1);
		addView(naviTitleLayout);
		addView(naviButton2);
	}

	public Button getNaviButton1() {
		return naviButton1;
	}

	public TextView getNaviTitle() {
		return naviTitle;
	}

	public Button getNaviButton2() {
		return naviButton2;
	}
}
