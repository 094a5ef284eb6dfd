/*
 * Draws a five-axis radar chart. onDraw draws five concentric pentagons and five spokes, places
 * five clickable labels and then plots values as a filled polygon. onSizeChanged must run first to
 * set the centre and maxRadius used by every drawing step. The labels are added to the parent,
 * which must be a RelativeLayout, and are found again by fixed ids 1000 to 1004. This keeps
 * repeated draws from adding duplicates. setValues and setLabels only store data, and the next
 * draw uses it.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

public class RadarView extends RelativeLayout {
	/**
	 * sides sets the ring count and the radius step, but the vertex geometry below is written for
	 * five points.
	 */
	private int sides = 5; // 边数
	private int axisCount = 5;
	private int centerX;
	private int centerY;
	private float maxRadius;
	private float ringStep;
	private float angle;
	/**
	 * A value equal to maxValue lands on the outermost ring, because value v is drawn at v radius
	 * steps.
	 */
	private float maxValue = 5;
	private double[] values = { 2, 3, 5, 4, 1 };
	private String[] labels;
	private Paint strokePaint;
	private Paint fillPaint;
	private OnTabClickListener labelClickListener;

	public RadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		// Dividing a full turn by five axes gives 72 degrees between axes.
		angle = (float) (Math.PI * 2 / axisCount);
		strokePaint = new Paint();
		strokePaint.setColor(ColorConst.getColor(R.color.white_list_bg));
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		fillPaint = new Paint();
		fillPaint.setColor(ColorConst.getColor(R.color.white_list_bg));
		fillPaint.setStrokeWidth(3);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL_AND_STROKE);
	}

	public RadarView(Context context) {
		super(context);
		setWillNotDraw(false);
		angle = (float) (Math.PI * 2 / axisCount);
		strokePaint = new Paint();
		strokePaint.setColor(ColorConst.getColor(R.color.white_list_bg));
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		fillPaint = new Paint();
		fillPaint.setColor(ColorConst.getColor(R.color.white_list_bg));
		fillPaint.setStrokeWidth(3);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL_AND_STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Path path = new Path();
		// The step is maxRadius / 4, and ring n has radius n steps. For example, maxRadius 300
		// gives rings at 75, 150, 225, 300 and 375 px.
		float radiusStep = maxRadius / (sides - 1);
		float radius;
		/* 画正多边形 */
		for (int count = 1; count <= sides; ++count) {
			radius = radiusStep * count;
			path.reset();
			for (int side = 0; side < sides; side++) {
				// The vertices run clockwise from upper right (sin 72°, -cos 72° from centre) to
				// lower right and lower left (36° either side of straight down), then upper left
				// and the top. The same five points are traced on each pass.
				if (side == 0) {
					path.moveTo((float) (centerX + radius * Math.sin(angle)),
							(float) (centerY - radius * Math.cos(angle)));
				} else {
					path.lineTo(
							(float) (centerX + radius * Math.sin(angle / 2)),
							(float) (centerY + radius * Math.cos(angle / 2)));
					path.lineTo(
							(float) (centerX - radius * Math.sin(angle / 2)),
							(float) (centerY + radius * Math.cos(angle / 2)));
					path.lineTo(
							(float) (centerX - radius * Math.sin(angle)),
							(float) (centerY - radius * Math.cos(angle)));
					path.lineTo(centerX, centerY - radius);
					path.lineTo(
							(float) (centerX + radius * Math.sin(angle)),
							(float) (centerY - radius * Math.cos(angle)));

				}
			}
			path.close();
			canvas.drawPath(path, strokePaint);
		}
		System.out.println("drawLines......");

		/* 画直线标签 */
		/* 画直线 */
		RelativeLayout rootlayout = (RelativeLayout) this.getParent();
		path = new Path();
		path.reset();
		// Five steps equal the outer ring's radius, so each spoke ends at an outer vertex.
		float lineRadius = (maxRadius / (sides - 1)) * 5;
		float x = (float) (centerX + lineRadius * Math.sin(angle));
		float x1 = (float) (centerX + lineRadius * Math.sin(angle / 2));
		float x2 = (float) (centerX - lineRadius * Math.sin(angle / 2));
		float x3 = (float) (centerX - lineRadius * Math.sin(angle));
		float x4 = (float) (centerX);
		float y = (float) (centerY - lineRadius * Math.cos(angle));
		float y1 = (float) (centerY + lineRadius * Math.cos(angle / 2));
		float y2 = (float) (centerY + lineRadius * Math.cos(angle / 2));
		float y3 = (float) (centerY - lineRadius * Math.cos(angle));
		float y4 = (float) (centerY - lineRadius);

		TextView stockNum = new TextView(getContext());
		stockNum.setText("持股股数");
		stockNum.setOnClickListener(labelClickListener);
		stockNum.setTextColor(ColorConst.getColor(R.color.white_list_bg));
		stockNum.setId(1000);
		LayoutParams lp0 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The margins are measured from the parent's top-left corner while x and y come from this
		// view's own coordinates.
		lp0.leftMargin = (int) x;
		lp0.topMargin = (int) y;
		placeLabel(rootlayout, stockNum, lp0);

		// Each spoke is a move to a vertex followed by a line to the centre, all collected in one
		// path.
		path.moveTo(x, y);
		path.lineTo(centerX, centerY);
		path.moveTo(x1, y1);

		TextView profitRate = new TextView(getContext());
		profitRate.setText("盈亏比");
		profitRate.setOnClickListener(labelClickListener);
		profitRate.setId(1001);
		profitRate.setTextColor(ColorConst.getColor(R.color.white_list_bg));
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp1.leftMargin = (int) (x1 - StringUtils.dpToPx(10.0f));
		lp1.topMargin = (int) (y1 + StringUtils.dpToPx(10.0f));
		placeLabel(rootlayout, profitRate, lp1);

		path.lineTo(centerX, centerY);
		path.moveTo(x2, y2);

		TextView winRate = new TextView(getContext());
		winRate.setText("胜率");
		winRate.setId(1002);
		winRate.setOnClickListener(labelClickListener);
		winRate.setTextColor(ColorConst.getColor(R.color.white_list_bg));
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp2.leftMargin = (int) (x2 - StringUtils.dpToPx(10.0f));
		lp2.topMargin = (int) (y2 + StringUtils.dpToPx(10.0f));
		placeLabel(rootlayout, winRate, lp2);

		path.lineTo(centerX, centerY);
		path.moveTo(x3, y3);

		TextView topProportion = new TextView(getContext());
		topProportion.setText("集中度");
		topProportion.setOnClickListener(labelClickListener);
		topProportion.setId(1003);
		topProportion.setTextColor(ColorConst.getColor(R.color.white_list_bg));
		LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp3.leftMargin = (int) (x3 - StringUtils.dpToPx(40.0f));
		lp3.topMargin = (int) (y3);
		placeLabel(rootlayout, topProportion, lp3);

		path.lineTo(centerX, centerY);
		path.moveTo(x4, y4);

		TextView stopLossProportion = new TextView(getContext());
		stopLossProportion.setText("止损");
		stopLossProportion.setOnClickListener(labelClickListener);
		stopLossProportion.setId(1004);
		stopLossProportion.setTextColor(ColorConst
				.getColor(R.color.white_list_bg));
		LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp4.leftMargin = (int) (x4 - StringUtils.dpToPx(5.0f));
		lp4.topMargin = (int) (y4 - StringUtils.dpToPx(5.0f));
		placeLabel(rootlayout, stopLossProportion, lp4);

		path.lineTo(centerX, centerY);
		path.close();
		// The spokes are stroked in one drawPath call after the last spoke is closed.
		canvas.drawPath(path, strokePaint);

		System.out.println("x..." + x + "   x1...." + x1 + "   x2......" + x2
				+ "   x3..." + x3 + "   x4....." + x4);

		// 画值所连接成的线段
		path = new Path();
		// The previous draw left alpha at 90 for the fill, so full opacity is restored for the
		// dots and the outline.
		fillPaint.setAlpha(255);
		double value;
		radiusStep = maxRadius / (sides - 1);
		// 持股股数
		if (values[0] != maxValue) {
			value = values[0] % maxValue;
		} else {
			value = maxValue;
		}
		// Each point lies on its axis's direction at value * radiusStep from the centre.
		x = (float) (centerX + radiusStep * value * Math.sin(angle));
		y = (float) (centerY - radiusStep * value * Math.cos(angle));
		path.moveTo(x, y);
		// Each data point gets a dot of 5 px radius.
		canvas.drawCircle(x, y, 5, fillPaint);
		// 起点，最后用于闭合
		float startX = x;
		float startY = y;
		// 盈亏比
		if (values[1] != maxValue) {
			value = values[1] % maxValue;
		} else {
			value = maxValue;
		}
		x = (float) (centerX + radiusStep * value * Math.sin(angle / 2));
		y = (float) (centerY + radiusStep * value * Math.cos(angle / 2));
		path.lineTo(x, y);
		canvas.drawCircle(x, y, 5, fillPaint);
		// 胜率
		if (values[2] != maxValue) {
			value = values[2] % maxValue;
		} else {
			value = maxValue;
		}
		x = (float) (centerX - radiusStep * value * Math.sin(angle / 2));
		y = (float) (centerY + radiusStep * value * Math.cos(angle / 2));
		path.lineTo(x, y);
		canvas.drawCircle(x, y, 5, fillPaint);
		// 集中度
		if (values[3] != maxValue) {
			value = values[3] % maxValue;
		} else {
			value = maxValue;
		}
		x = (float) (centerX - radiusStep * value * Math.sin(angle));
		y = (float) (centerY - radiusStep * value * Math.cos(angle));
		path.lineTo(x, y);
		canvas.drawCircle(x, y, 5, fillPaint);
		// 止损
		if (values[4] != maxValue) {
			value = values[4] % maxValue;
		} else {
			value = maxValue;
		}
		x = (float) (centerX);
		y = (float) (centerY - radiusStep * value);
		path.lineTo(x, y);
		canvas.drawCircle(x, y, 5, fillPaint);

		// Returning to the first point closes the polygon.
		path.lineTo(startX, startY);
		path.close();
		// The outline is drawn opaque first, then the translucent fill at alpha 90. The fill style
		// is restored at the end so the next draw starts the same way.
		fillPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, fillPaint);
		fillPaint.setAlpha(90);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawPath(path, fillPaint);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Integer division happens before the scale. For example, w 600 and h 401 give 401 / 2 =
		// 200, then 200 * 0.75 = 150.
		maxRadius = Math.min(h, w) / 2 * 0.75f;
		ringStep = maxRadius / (sides - 1);
		centerX = w / 2;
		centerY = h / 2;

		// This requests a redraw so the new centre and radius take effect.
		postInvalidate();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public final void setLabels(String[] str) {
		// axisCount is never reassigned in this class, so the check always passes.
		if (5 == axisCount) {
			labels = str;
		}
	}

	public final void setValues(double[] value) {
		if (5 == axisCount) {
			// The array reference is kept and must hold at least five entries, since onDraw reads
			// indices 0 to 4. No redraw is requested here.
			values = value;
		}
	}

	public final void resetMaxValue() {
		maxValue = 5;
	}

	private void placeLabel(RelativeLayout rootlayout, TextView label, LayoutParams lp) {
		// A label already in the parent keeps its place and gets the current listener. Its params
		// are replaced only when a margin differs, and the freshly built TextView is then
		// discarded.
		View old = rootlayout.findViewById(label.getId());
		if (old == null) {
			rootlayout.addView(label, lp);
			return;
		}
		old.setOnClickListener(labelClickListener);
		LayoutParams cur = (LayoutParams) old.getLayoutParams();
		if (cur.leftMargin != lp.leftMargin || cur.topMargin != lp.topMargin) {
			old.setLayoutParams(lp);
		}
	}

	/**
	 * The listener reaches labels on the next draw, through the constructors' calls and
	 * placeLabel.
	 */
	public final void setLabelClickListener(OnTabClickListener labelClickListener) {
		this.labelClickListener = labelClickListener;
	}
}
