/*
 * Mutable menu entry whose constructors fill different subsets of fields, so the same class serves
 * resource-titled, literal-titled, parent and data-carrying entries. The title comes from
 * getTitle, which prefers the literal over the resource id, and enabled can only go from true to
 * false through disable.
 */
package com.wellebex.winner.model;

import android.content.Context;

import com.wellebex.stockwinner.ajzq.R;

/**
 * Menu entry with either a string resource id or a literal title, an icon, an optional tag, key
 * and child entries.
 */
public final class IconMenuItem {
	public int code;
	/**
	 * New entries start enabled; only disable changes this.
	 */
	private boolean enabled = true;
	public Object data = null;
	private String key;
	public int titleId;
	public String title;
	public int iconId;
	private IconMenuItem[] children;
	private String tag;

	/**
	 * Only this constructor and the one taking a title and data copy titleId into code; the others
	 * leave code at zero.
	 */
	public IconMenuItem(int titleId, int iconId, String tag) {
		this.titleId = titleId;
		this.iconId = iconId;
		this.code = titleId;
		this.tag = tag;
	}

	public IconMenuItem(int titleId, int iconId, String tag, IconMenuItem[] children, String key) {
		this.titleId = titleId;
		this.iconId = iconId;
		this.tag = tag;
		this.children = children;
		this.key = key;
	}

	public IconMenuItem() {
	}

	/**
	 * Fixed title and icon resources for a parent entry holding the given children.
	 */
	public IconMenuItem(IconMenuItem[] children) {
		// The children array is stored as given; tag, key and code stay unset here.
		this.titleId = R.string.mt_MaiMai;
		this.iconId = R.drawable.mi_btn_jiaoyi;
		this.children = children;
	}

	/**
	 * The int is boxed into data; no icon is set.
	 */
	public IconMenuItem(int titleId, String title , int data) {
		this.title = title;
		this.iconId = 0;
		// The int is autoboxed to an Integer, so a reader has to cast data back to Integer.
		this.data = data;
		this.titleId = titleId;
		this.code = titleId;
	}

	public IconMenuItem(String title , int iconId, String tag) {
		this.title = title;
		this.iconId = iconId;
		this.tag = tag;
		this.children = null;
		this.key = null;
	}

	public final void disable() {
		// No method sets the flag back to true.
		this.enabled = false;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final String getTag() {
		return this.tag;
	}

	@Override
	public final String toString() {
		// Uses titleId even when a literal title is set, so an entry built from a title string
		// with no id prints as "0 menu".
		return this.titleId + " menu";
	}

	/**
	 * A literal title wins; otherwise titleId is looked up, which throws if it is zero or not a
	 * string resource.
	 */
	public final CharSequence getTitle(Context context) {
		return this.title != null ? this.title : context.getResources().getString(this.titleId);
	}
	
}
