/*
 * Inflates the IPO block into the container and gives its ipo_ll view an IpoClickListener, which
 * navigates from the activity kept here; refresh, onStart and onStop do nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;

public final class IpoComponent extends HomeFunctionButtons {
    /**
     * Package-visible so IpoClickListener can navigate from this activity.
     */
    Activity activity;

	public IpoComponent(Activity context, Handler handler) {
		super(context, handler);
		this.activity =  context;
	}

	@Override
	public void createView(ViewGroup container) {
		LinearLayout ipoLayout;
		LayoutInflater inflater = LayoutInflater.from(activity);
		ipoLayout = (LinearLayout) inflater.inflate(R.layout.ipo_layout_widget,
				container);
		ipoLayout.findViewById(R.id.ipo_ll).setOnClickListener(new IpoClickListener(this));
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

}
