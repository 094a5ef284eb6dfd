/*
 * Fills a GridView from its own items list. Both constructors run init, which wraps that list in a
 * GridItemAdapter and attaches a SiteItemClickListener; both are given this view.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Grid of service entries (icon, title, detail and the web address they open) on the home news
 * page; a tap opens the entry's page through SiteItemClickListener. Entries are GridItem rows held
 * in items; the tree names no source that fills them.
 */
public class AEStyle extends GridView {

	final ArrayList<GridItem> items = new ArrayList<GridItem>();

	public AEStyle(Context context) {
		super(context);
		init();
	}

	public AEStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both constructors call this, so a grid built in code and one inflated from XML get the same
	 * adapter and click listener.
	 */
	private void init() {
		setAdapter(new GridItemAdapter(this, items));
		setOnItemClickListener(new SiteItemClickListener(this));
	}
}
