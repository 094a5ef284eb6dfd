/*
 * Holds the look of the home-screen widgets as public fields: drawable resource ids, colors, sizes
 * and one divider drawable. The constructor fills them from fixed values and from the resources of
 * the activity held by the given ThemeFactory, and getColor resolves color resources through that
 * same activity. Fields the constructor doesn't assign, such as fallbackColor, indexNameColor and
 * the myStock colors, keep Java's default of 0, and the constructor leaves the remaining fields at
 * their Java defaults as well.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.drawable.Drawable;

import com.wellebex.stockwinner.ajzq.R;

public class BaseTheme {
	public int fallbackColor;
	final ThemeFactory owner;
	public int tabBackgroundColor;
	public int lineColor;
	public int flagRes;
	public int tabSelectedLeftRes;
	public int tabSelectedCenterRes;
	public int tabSelectedRightRes;
	public int tabLeftRes;
	public int tabCenterRes;
	public int tabRightRes;
	public int leftTabRes;
	public int leftTabSelectedRes;
	public int centerTabRes;
	public int centerTabSelectedRes;
	public int rightTabRes;
	public int rightTabSelectedRes;
	public int infoBackgroundRes;
	public Drawable dividerDrawable;
	public int dividerHeight;
	public int textColor;
	public int selectedColor;
	public int backgroundColor;
	public int buttonBackgroundRes;
	public int buttonShapeRes;
	public int gridColor;
	public int textSize;
	public int selectedTextColor;
	public int shadowColor;
	public int strokeColor;
	public int borderColor;
	public int highlightColor;
	public int separatorRes;
	public int itemHeight;
	public int tipColor;
	public int announceBackgroundRes;
	public int itemSpacing;
	public int itemPadding;
	public int indexNameColor;
	public int indexMoneyColor;
	public int backgroundRes;
	public int listSelectorRes;
	public int newListTextColor;
	public int newBgColor;
	public int functionButtonRes;
	public int functionTextColor;
	public int functionTextSize;
	public int sectionBgColor;
	public int myStockNameColor;
	public int myStockCodeColor;
	public int myStockPriceColor;
	public int myStockChangeColor;
	public int noticeTextColor;
	public int upColor;
	public int downColor;

	/**
	 * owner.activity must already be set: the divider drawable and two colors are read from its
	 * resources here.
	 */
	public BaseTheme(ThemeFactory context) {
		this.owner = context;
		// The plain integers assigned here are stored as given; they are not resource ids and are
		// not looked up.
		this.tabBackgroundColor = 394758;
		this.lineColor = 4868168;
		flagRes = R.drawable.skin2zsflag;
		tabSelectedLeftRes = R.drawable.s_tabs_sel_l;
		tabSelectedCenterRes = R.drawable.s_tabs_sel_c;
		tabSelectedRightRes = R.drawable.s_tabs_sel_r;
		tabLeftRes = R.drawable.s_tabs_l;
		tabCenterRes = R.drawable.s_tabs_c;
		tabRightRes = R.drawable.s_tabs_r;
		// The left/center/right tab fields repeat the six drawables of the tab and tabSelected
		// fields above, so both sets of names reach the same images.
		leftTabRes = R.drawable.s_tabs_l;
		leftTabSelectedRes = R.drawable.s_tabs_sel_l;
		centerTabRes = R.drawable.s_tabs_c;
		centerTabSelectedRes = R.drawable.s_tabs_sel_c;
		rightTabRes = R.drawable.s_tabs_r;
		rightTabSelectedRes = R.drawable.s_tabs_sel_r;
		infoBackgroundRes = R.drawable.home_info_bg;
		dividerDrawable = owner.activity.getResources().getDrawable(R.drawable.xuxian);
		// No dp or sp conversion happens here; dividerHeight, textSize, itemHeight, itemSpacing
		// and itemPadding reach callers as raw numbers.
		dividerHeight = 1;
		this.textColor = getColor(R.color.home_text_color);
		this.selectedColor = -16760065;
		this.backgroundColor = getColor(R.color.background_gray);
		this.buttonBackgroundRes = R.drawable.widget_btn_backgound_states;
		this.buttonShapeRes = R.drawable.shape_home_btn_background;
		this.gridColor = 3618615;
		this.textSize = 12;
		this.selectedTextColor = -1;
		this.shadowColor = -16777216;
		this.strokeColor = -16777216;
		this.borderColor = -16777216;
		this.highlightColor = -1;
		this.separatorRes = R.drawable.xuxian;
		this.itemHeight = 40;
		this.tipColor = -16777216;
		this.announceBackgroundRes = R.drawable.announce_bgd;
		this.itemSpacing = 30;
		this.itemPadding = 16;
		this.upColor = getColor(R.color.stock_up_color);
		this.downColor = getColor(R.color.stock_down_color);
	}

	/**
	 * Resolves resId through owner.activity's Resources, which throws Resources.NotFoundException
	 * for an id it lacks; final, so subclasses share this lookup.
	 */
	protected final int getColor(int resId) {
		return owner.activity.getResources().getColor(resId);
	}
}
