package com.wellebex.winner.model;

import android.content.Context;

import com.wellebex.stockwinner.ajzq.R;

/**
 * Menu entry with either a string resource id or a literal title, an icon, an optional tag, key
 * and child entries.
 */
public final class IconMenuItem {
	public int code;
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
	public IconMenuItem(int titleId2, int iconId2, String tag2) {
		this.titleId = titleId2;
		this.iconId = iconId2;
		this.code = titleId2;
		this.tag = tag2;
	}

	public IconMenuItem(int titleId2, int iconId2, String tag2, IconMenuItem[] children2, String key2) {
		this.titleId = titleId2;
		this.iconId = iconId2;
		this.tag = tag2;
		this.children = children2;
		this.key = key2;
	}

	public IconMenuItem() {
	}

	/**
	 * Fixed title and icon resources for a parent entry holding the given children.
	 */
	public IconMenuItem(IconMenuItem[] children2) {
		this.titleId = R.string.mt_MaiMai;
		this.iconId = R.drawable.mi_btn_jiaoyi;
		this.children = children2;
	}

	/**
	 * The int is boxed into data; no icon is set.
	 */
	public IconMenuItem(int titleId2, String title2 , int data2) {
		this.title = title2;
		this.iconId = 0;
		this.data = data2;
		this.titleId = titleId2;
		this.code = titleId2;
	}

	public IconMenuItem(String title2 , int iconId2, String tag2) {
		this.title = title2;
		this.iconId = iconId2;
		this.tag = tag2;
		this.children = null;
		this.key = null;
	}

	public final void disable() {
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
