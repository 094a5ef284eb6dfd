/*
 * Builds a home-screen panel of function buttons arranged in a CircleLayout. createView inflates
 * the layout and registers a pre-draw listener on the main activity's upper layout, so the
 * circle's height can be fixed once that layout is measured. It then pads the logo image and adds
 * one button for each well-formed entry of the desktop_function config string. The buttons come
 * from the inherited createButton, and advertiseHeight, read once in the constructor, is the
 * amount the pre-draw listener subtracts.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.widget.CircleLayout;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

public final class CircleIconComponent extends HomeFunctionButtons {

	/**
	 * Package-private, like laidOut and advertiseHeight, so CircleLayoutPreDrawListener can read
	 * and set them.
	 */
	CircleLayout circleLayout;
	private ArrayList<Button> iconButtons;
	/**
	 * Set to true by the pre-draw listener after it sizes circleLayout, so the sizing is done at
	 * most once.
	 */
	boolean laidOut = false;
	private ImageView logoImage;
	private Context context;
	private ViewTreeObserver treeObserver;
	int advertiseHeight;

	public CircleIconComponent(Activity context, Handler handler) {
		super(context, handler);
		this.context = context;
		Resources resources = this.context.getResources();
		advertiseHeight = resources
				.getDimensionPixelSize(R.dimen.advertise_height);
	}

	@Override
	public void createView(ViewGroup parent) {
		ViewGroup root = null;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (ViewGroup) inflater.inflate(R.layout.home_circle_layout, parent);
		circleLayout = (CircleLayout) root.findViewById(R.id.circle_layout);
		// activity must be an HsMainActivity, or this cast throws ClassCastException.
		treeObserver = ((HsMainActivity) activity).getUpLayout()
				.getViewTreeObserver();
		treeObserver.addOnPreDrawListener(new CircleLayoutPreDrawListener(this));

		logoImage = (ImageView) root.findViewById(R.id.logon_image);
		// Right padding is half the screen width; for example, screenWidth 1080 gives 540 px.
		logoImage.setPadding(0, 0, SplashActivity.screenWidth / 2, 0);

		iconButtons = new ArrayList<Button>();
		String config = AppContext.getInstance().getConfig()
				.getString("desktop_function");
		// desktop_function must be non-null here. Entries are comma separated and shaped as
		// text:id; for example, "Quotes:101,,Trade" yields one button, because the empty entry and
		// the entry without a colon are skipped.
		String[] array = config.split(",");
		String text = null, id = null;
		for (int i = 0; i < array.length; i++) {
			if (array[i] != null && array[i].length() > 0) {
				// Only the first two parts are used, so "A:1:x" gives text A and id 1.
				String[] textAndId = array[i].split(":");
				if (textAndId.length >= 2) {
					text = textAndId[0];
					id = textAndId[1];
					Button b = createButton(text, id);
					// createButton may return null, and such an entry adds nothing to the layout.
					if (b != null) {
						b.setCompoundDrawablePadding(StringUtils.dipToPx(8.0F));
						circleLayout.addView(b);
					}
				}
			}
		}
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.home_icon_button_item;
	}
}
