/*
 * A preference category header drawn on a dark grey background, with white text when the bound
 * view is itself a TextView; otherwise only the background changes.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class WellebexPreferenceCategory extends PreferenceCategory {

	public WellebexPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		view.setBackgroundColor(0xff373737);
		if(view instanceof TextView){
			((TextView)view).setTextColor(0xffffffff);
		}
	}
}
