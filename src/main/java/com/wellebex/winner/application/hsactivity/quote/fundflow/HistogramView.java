/*
 * Draws a row of vertical bars around one horizontal axis, with an optional centered title above.
 * setEntries copies the bars and records the largest absolute value. onDraw then makes two passes.
 * The first measures each bar, caches its text, width and length on the BarEntry, and works out
 * how much room the sides above and below the axis need. The second draws the axis, bars, value
 * texts and labels from that cache, with positive bars rising above the axis in positiveColor and
 * negative ones hanging below it in negativeColor.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */
public class HistogramView extends View {
	/**
	 * Shared by every instance and limited to one fraction digit, so 12.34 is drawn as 12.3 with
	 * the default locale's separators.
	 */
	private static NumberFormat numberFormat = NumberFormat.getNumberInstance();

	static {
		numberFormat.setMaximumFractionDigits(1);
	}

	// 标题
	private String title;
	// 标签文字
	private String[] labels;
	// true 数值文字画在坐标轴另一侧, 否则画在柱子末端
	private boolean topAligned = true;
	// 标题的颜色
	private int titleColor = 0xff333333;
	// 名称的颜色
	private int nameColor = 0xff333333;
	// 坐标轴颜色
	private int axisColor = 0xff999999;
	// 正的颜色
	private int positiveColor = 0xffe84b4b;
	// 负的颜色
	private int negativeColor = 0xff29ae1b;

	/**
	 * Owned by the view: setEntries copies into this list rather than keeping the caller's.
	 */
	private List<BarEntry> entries = new ArrayList<BarEntry>();
	// 正负绝对值最大值
	float maxAbsValue = -1;

	public HistogramView(Context context) {
		super(context);
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HistogramView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLabels(String[] labels) {
		this.labels = labels;
	}

	public final String[] getLabels() {
		return labels;
	}

	/**
	 * Does not request a redraw itself. A null list throws at size(). An empty list leaves
	 * maxAbsValue at -1, which onDraw treats as zero bar length.
	 */
	public final void setEntries(List<BarEntry> entries) {
		this.entries.clear();
		this.maxAbsValue = -1;
		if(entries.size() > 0) {
			this.entries.addAll(entries);
		}

		int size = entries.size();
		// Example: values 30, -80 and 10 give maxAbsValue 80.
		for(int i = 0; i < size; i++) {
			float absValue = Math.abs(this.entries.get(i).value);
			if(absValue > maxAbsValue) {
				maxAbsValue = absValue;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// 上边距
		float paddingTop = StringUtils.dpToPx(10.666667F);
		// 标题与下方距离
		float titleMarginBottom = StringUtils.dpToPx(18.666666F);
		
		// 标题y轴
		float titleY = getScrollY() + paddingTop;
		// 水平中心x坐标
		float axisX = getScrollX() + (canvas.getWidth() >> 1);
		// 柱子宽度
		float labelWidth = StringUtils.dpToPx(33.0F);
		// 标签之间距离
		float labelMargin = StringUtils.dpToPx(10.0F);
		// 正负柱子文字间距
		float valueTextMargin = StringUtils.dpToPx(5.0F);

		// ------- 变量计算定义
		// 最大正值
		float positiveBaselineY = -1;
		// 最小负值
		float negativeAxisY = 0;
		// These hold the space reserved above the axis (positive side) and below it (negative
		// side), each measured from the axis line.
		float positiveValueTextMaxLen = 0;
		float negativeValueTextMaxLen = 0;
		// 柱子最大长度
		float maxBarLength = StringUtils.dpToPx(50.0F);

		// ------- 变量定义结束
		
		// 画标题的文字
		Paint titlePaint = new Paint();
		titlePaint.setTextSize(StringUtils.dpToPx(14.0F));
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setColor(titleColor);
		titlePaint.setAntiAlias(true);

		// 刻度值
		Paint scaleValuePaint = new Paint();
		scaleValuePaint.setAntiAlias(true);
		scaleValuePaint.setTextSize(StringUtils.dpToPx(13.0F));

		// 标签的名称
		Paint labelNamePaint = new Paint();
		labelNamePaint.setAntiAlias(true);
		labelNamePaint.setTextSize(StringUtils.dpToPx(13.0F));
		labelNamePaint.setColor(nameColor);
		
		// 横坐标轴
		Paint axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setColor(axisColor);
		axisPaint.setStrokeWidth(1);
		axisPaint.setStyle(Paint.Style.STROKE);

		Paint.FontMetrics scalePaintMetrics = scaleValuePaint.getFontMetrics();
		// 刻度值字体高度
		float scaleValueFontHeight = (float) Math.abs(Math.ceil(scalePaintMetrics.descent - scalePaintMetrics.ascent));

		// 总宽度
		int totalRectWidth = 0;

		int itemCount = entries.size();
		for (int i = 0; i < itemCount; i++) {
			BarEntry data = entries.get(i);
			float value = data.value;
			String label = data.label;
			String text = numberFormat.format(value);

			float valueMeasureWidth = scaleValuePaint.measureText(text);
			float labelMeasureWidth = labelNamePaint.measureText(label);
			// A column is as wide as the widest of its value text, its label and the 33dp bar.
			float currentLabelWidth = Math.max(Math.max(valueMeasureWidth, labelWidth), labelMeasureWidth);

			// The largest absolute value gets the full 50dp; for example, with a maximum of 200, a
			// value of 50 gives 12.5dp. With all values zero every bar has zero length.
			float height = maxAbsValue > 0 ? Math.abs(value) * maxBarLength / maxAbsValue : 0;

			// 数值文字占用的高度
			float valueTextHeight = scaleValueFontHeight + valueTextMargin;
			// 柱子所在一侧占用的长度
			float scaleTextMaxLen;
			// When topAligned, the value text sits across the axis, so this side needs only the
			// bar; otherwise it needs the bar plus the text.
			if (topAligned) {
				scaleTextMaxLen = height;
			} else {
				scaleTextMaxLen = height + valueTextHeight;
			}

			data.valueText = text;
			data.labelWidth = currentLabelWidth;
			data.barLength = height;
			
			// With topAligned, a negative bar's text goes above the axis, so the positive side
			// must leave room for one line of text.
			if (value < 0) {
				if (topAligned)
					positiveValueTextMaxLen = Math.max(valueTextHeight, positiveValueTextMaxLen);
				
				// negativeAxisY starts at 0 and holds the most negative value seen so far, so
				// any negative value passes this test the first time.
				if (value < negativeAxisY) {
					// Bar length grows with the absolute value, so the most negative bar sets the
					// space below the axis.
					negativeValueTextMaxLen = Math.max(scaleTextMaxLen, negativeValueTextMaxLen);
					negativeAxisY = value;
				}
			} else {
				// Zero falls on the positive side. positiveBaselineY starts at -1, so a value of 0
				// still passes the test below.
				if (topAligned) {
					negativeValueTextMaxLen = Math.max(valueTextHeight, negativeValueTextMaxLen);
				} 

				if (value > positiveBaselineY) {
					positiveValueTextMaxLen = Math.max(scaleTextMaxLen, positiveValueTextMaxLen);
					positiveBaselineY = value;
				}
			}

			// totalRectWidth is an int, so the fraction of each added width is dropped.
			totalRectWidth += currentLabelWidth;
			// 在总宽度上加margin
			if (i != itemCount - 1) {
				totalRectWidth += labelMargin;
			}
		}
		
		Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
		// 标题基线
		float titleBaselineY = (float) Math.abs(Math.ceil(titleMetrics.ascent)) + titleY;
		// 标题字体高度
		float titleFontHeight = (float) Math.abs(Math.ceil(titleMetrics.descent - titleMetrics.ascent));

		// 标题
		if (title != null) {
			canvas.drawText(title, axisX, titleBaselineY, titlePaint);
		}

		// 第一个柱子的起始x
		float currentX = axisX - totalRectWidth / 2;
		
		
		// x轴的y坐标
		float currentY = titleFontHeight + titleY + titleMarginBottom + positiveValueTextMaxLen;
		// x轴左边增加
		float extraWidth = StringUtils.dpToPx(40.0F);
		float axisStartX = currentX - extraWidth;
		// The line starts 40dp left of the first column and ends at axisStartX plus the total
		// width plus 80dp, which is 40dp past the last column. The 0.5 offset centres the 1px
		// stroke on a pixel row.
		canvas.drawLine(axisStartX, currentY + 0.5f, totalRectWidth + axisStartX + StringUtils.dpToPx(80.0F), currentY + 0.5f, axisPaint);

		// 负值柱子的起始y
		negativeAxisY = currentY + 1;
		// 画图
		for (int i = 0; i < itemCount; i++) {
			BarEntry data = entries.get(i);
			float value = data.value;
			String valueText = data.valueText;
			String label = data.label;
			float barLength = data.barLength;

			float currentLabelWidth = data.labelWidth;
			
			float currentRectY;
			float textY;
			
			if (value < 0) {
				// A negative bar starts just below the axis and extends down by its length.
				currentRectY = negativeAxisY;
				
				if (topAligned) {
					// The text sits above the axis, with its baseline raised by the font descent
					// so the glyphs clear the line.
					textY = currentY - valueTextMargin - (float) Math.abs(Math.ceil(scalePaintMetrics.descent));
				} else {
					textY = negativeAxisY + barLength + valueTextMargin + (float) Math.abs(Math.ceil(scalePaintMetrics.ascent));
				}
				scaleValuePaint.setColor(negativeColor);
			} else {
				// The top is placed so that the bar's bottom edge meets the axis.
				currentRectY = currentY - barLength ;
				
				if (topAligned) {
					// The text goes below the axis, with its baseline lowered by the ascent so the
					// glyph tops sit at the margin.
					textY = negativeAxisY  + valueTextMargin + (float) Math.abs(Math.ceil(scalePaintMetrics.ascent));
				} else {
					textY = currentY - barLength - valueTextMargin - (float) Math.abs(Math.ceil(scalePaintMetrics.descent));
				}
				scaleValuePaint.setColor(positiveColor);
			}

			// 柱子左边x
			float currentRectLeftX = currentX + (currentLabelWidth - labelWidth) / 2;

			// The bar uses the value-text paint, so it takes the same color as its number.
			canvas.drawRect(currentRectLeftX, currentRectY, currentRectLeftX + labelWidth, currentRectY + barLength, scaleValuePaint);

			scaleValuePaint.setTextAlign(Paint.Align.CENTER);
			float cx = currentLabelWidth / 2 + currentX;
			
			if (!TextUtils.isEmpty(valueText)) {
				canvas.drawText(valueText, cx, textY, scaleValuePaint);
			}
			// The label baseline is the same for every bar: below the space reserved for negative
			// bars, plus 10.67dp, so all labels line up.
			float valueTextY = negativeAxisY + negativeValueTextMaxLen + StringUtils.dpToPx(10.666667F) + (float) Math.abs(Math.ceil(scalePaintMetrics.ascent));
			
			labelNamePaint.setTextAlign(Paint.Align.CENTER);
			if (!TextUtils.isEmpty(label)) {
				canvas.drawText(label, cx, valueTextY, labelNamePaint);
			}
			currentX += currentLabelWidth;
			if (i != itemCount - 1) {
				currentX += labelMargin;
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view always takes the width it is offered and a fixed 200dp height.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), StringUtils.dpToPx(200.0F));
	}
}
