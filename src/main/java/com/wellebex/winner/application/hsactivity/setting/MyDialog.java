/*
 * A popup window of a fixed 300 by 300 dip that shows a title, three label and value text pairs,
 * and a confirm button. Every constructor runs initView, which inflates the layout and then sizes
 * and styles the window. Callers then fill the window through setters that return the same
 * instance, so they can be chained before it is shown.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

public class MyDialog extends PopupWindow {
	private final int largeSpacing = 24;
	private final int smallSpacing = 12;
	private TextView titleView;
	private TextView contentTitle1View,contentTitle2View,contentTitle3View;
	private TextView content1View,content2View,content3View;
	private LinearLayout contentGroup;
	private Button confirmButton;

	private int textSize;

	public MyDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MyDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MyDialog(Context context) {
		super(context);
		initView(context);
		// Only this constructor sets the popup animation style; the attribute-based constructors
		// keep the default.
		this.setAnimationStyle(R.style.PopupAnimation);
	}

	private void initView(Context context) {
		// Applied in dip to the six label and value views; the title keeps the size its layout
		// gives it.
		textSize = 18;

		View contentView = View.inflate(context, R.layout.my_dialog, null);
		this.titleView = (TextView) contentView.findViewById(R.id.title);
		this.contentTitle1View = (TextView) contentView.findViewById(R.id.contentTitle1);
		this.contentTitle1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		this.contentTitle2View = (TextView) contentView.findViewById(R.id.contentTitle2);
		this.contentTitle2View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		this.contentTitle3View = (TextView) contentView.findViewById(R.id.contentTitle3);
		this.contentTitle3View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		this.content1View = (TextView) contentView.findViewById(R.id.content1);
		this.content1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		this.content2View = (TextView) contentView.findViewById(R.id.content2);
		this.content2View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		this.content3View = (TextView) contentView.findViewById(R.id.content3);
		this.content3View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		this.contentGroup = (LinearLayout) contentView
				.findViewById(R.id.contentGroup);
		this.confirmButton = (Button) contentView.findViewById(R.id.confirm);
		this.confirmButton.setOnClickListener(new DialogDismissClickListener(this));
		this.setContentView(contentView);
		// Converted to pixels for the current display, so the window covers the same physical size
		// at any screen density.
		this.setHeight(StringUtils.dipToPx(300F));
		this.setWidth(StringUtils.dipToPx(300F));
		// A background drawable is set because older platform versions only honour outside touches
		// on a PopupWindow that has one.
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
		this.setOutsideTouchable(true);
		this.setTouchable(true);
	}

	public final MyDialog setTitle(String title) {
		this.titleView.setText(title);
		return this;
	}
	
	/**
	 * Arguments fill the label views in order: c1 the first, c2 the second and c3 the third;
	 * setContents pairs its values with the labels the same way.
	 */
	public final MyDialog setContentTitles(String c1,String c2,String c3){
		this.contentTitle1View.setText(c1);
		this.contentTitle2View.setText(c2);
		this.contentTitle3View.setText(c3);
		
		return this;
	}

	public final MyDialog setContents(String c1,String c2,String c3){
		this.content1View.setText(c1);
		this.content2View.setText(c2);
		this.content3View.setText(c3);
		
		return this;
	}

}
