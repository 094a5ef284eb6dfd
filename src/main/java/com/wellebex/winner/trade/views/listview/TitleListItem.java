/*
 * Data for one list row: up to eight ColumnText cells shown as four stacked pairs, a date that
 * groups neighbouring rows under a header, three stamp drawable and text pairs, and optional menu
 * actions. The adapter treats a row with a non-null menu list as expandable, so tapping that row
 * toggles its menu bar instead of reporting a row click. Cells can be set by position or appended
 * in order with addColumn.
 */
package com.wellebex.winner.trade.views.listview;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 带标题列表单项列
 */
public class TitleListItem {
	private String date;
	private String remark;
	/**
	 * Any non-null list marks the row as expandable. An empty list does too, which gives a menu
	 * bar with no buttons.
	 */
	private List<MenuAction> menuItems;
	/**
	 * A drawable is shown only together with its text: stampDrawable with text2, stampDrawable1
	 * with text1, and stampDrawable2 with text3.
	 */
	private Drawable stampDrawable, stampDrawable1, stampDrawable2;
	private ColumnText column1, column2, column3, column4;
	private ColumnText column5, column6, column7, column8;
	private String text1, text2 ,text3;

	public final String getText3() {
		return text3;
	}

	public final void setText3(String text3) {
		this.text3 = text3;
	}

	public final void setStampDrawable2(Drawable stampDrawable2) {
		this.stampDrawable2 = stampDrawable2;
	}

	public final Drawable getStampDrawable2() {
		return stampDrawable2;
	}

	public final String getText1() {
		return text1;
	}

	public final void setText1(String text1) {
		this.text1 = text1;
	}

	public final void setStampDrawable1(Drawable stampDrawable1) {
		this.stampDrawable1 = stampDrawable1;
	}

	public final Drawable getStampDrawable1() {
		return stampDrawable1;
	}

	public final String getText2() {
		return text2;
	}

	/**
	 * setItems compares this value with equals against the previous row's date; an equal date
	 * keeps the row in the current group.
	 */
	public final String getDate() {
		return date;
	}

	public final void setDate(String text1) {
		this.date = text1;
	}

	public final ColumnText getColumn1() {
		return column1;
	}

	public final void setColumn1(ColumnText column1) {
		this.column1 = column1;
	}

	public final ColumnText getColumn2() {
		return column2;
	}

	public final void setColumn2(ColumnText column2) {
		this.column2 = column2;
	}

	public final ColumnText getColumn3() {
		return column3;
	}

	public final void setColumn3(ColumnText column3) {
		this.column3 = column3;
	}

	public final ColumnText getColumn4() {
		return column4;
	}

	/**
	 * bindColumn hides a null cell. If columns 1 to 3 are set, the next addColumn fills this slot
	 * again.
	 */
	public final void clearColumn4() {
		this.column4 = null;
	}

	public final ColumnText getColumn5() {
		return column5;
	}

	public final void setColumn5(ColumnText column5) {
		this.column5 = column5;
	}

	public final ColumnText getColumn6() {
		return column6;
	}

	public final void setColumn6(ColumnText column6) {
		this.column6 = column6;
	}

	public final ColumnText getColumn7() {
		return column7;
	}

	public final void setColumn7(ColumnText column7) {
		this.column7 = column7;
	}

	public final ColumnText getColumn8() {
		return column8;
	}

	public final void setColumn8(ColumnText column8) {
		this.column8 = column8;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setMenuItems(List<MenuAction> items) {
		this.menuItems = items;
	}

	public final List<MenuAction> getMenuItems() {
		return menuItems;
	}

	public final Drawable getStampDrawable() {
		return stampDrawable;
	}

	/** 按顺序添加列 **/
	public final void addColumn(ColumnText column) {
		// Fills the first null slot from column1 to column8, so a cleared slot is refilled before
		// later ones. Once all eight slots are set, further columns are dropped, and passing null
		// changes nothing.
		if (column1 == null)
			column1 = column;
		else if (column2 == null)
			column2 = column;
		else if (column3 == null)
			column3 = column;
		else if (column4 == null)
			column4 = column;
		else if (column5 == null)
			column5 = column;
		else if (column6 == null)
			column6 = column;
		else if (column7 == null)
			column7 = column;
		else if (column8 == null)
			column8 = column;
	}
}
