/*
 * An activity whose content is an empty full-size LinearLayout; callers fill it through addView.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class StockDownDetailActivity extends Activity {

	private LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new LinearLayout(this);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(container);
	}


	/**
	 * Appends the given view to the root container, which exists only once onCreate has run.
	 */
	public void addView(View view){
		container.addView(view);
	}

}
