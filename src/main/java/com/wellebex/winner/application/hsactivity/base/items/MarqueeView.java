/*
 * Container that builds a MarqueeComponent when it becomes visible and tears it down when hidden,
 * so the component exists only while the view is shown. setActivity must be called before the view
 * becomes visible, because no marquee is created without an activity. The component receives this
 * view's handler.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.home.components.MarqueeComponent;

public class MarqueeView extends LinearLayout {

    private Handler handler = new MarqueeHandler(this);

    MarqueeComponent marquee;

    private Activity activity;

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
        	// The component is built once, so repeated VISIBLE calls keep the existing one.
        	if (marquee == null && activity != null) {
	            marquee = new MarqueeComponent(activity, handler);
	            marquee.createView(this);
	            marquee.refresh();
	        }
        } else {
        	if (marquee != null) {
	            // Stops the component, removes its child views and drops the reference, so the
	            // next VISIBLE builds a fresh one.
	            marquee.onStop();
	            this.removeAllViews();
	            marquee = null;
	        }
        }
        super.setVisibility(visibility);
    }
}
