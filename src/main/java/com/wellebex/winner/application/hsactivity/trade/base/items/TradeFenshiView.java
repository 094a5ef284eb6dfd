/*
 * Draws a framed panel with a header and a grid below it. The header shows the stock name, three
 * labels and current price, change and change-percent values. The grid plots sellPrices and
 * buyPrices against a vertical scale that computeAxis derives from both arrays on every draw, with
 * points spaced as if 240 of them fill the width. The paths and paint are rebuilt at the start of
 * each onDraw, and the first draw's clip bounds are kept as the panel size.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.text.DecimalFormat;

public class TradeFenshiView extends View
{

    private int baseWidth;
    private int baseLeft;
    private int baseTop;
    private int baseHeight;
	private int rowHeight;
	/**
	 * Five levels from max down to min, rebuilt by computeAxis; onDraw reads only the first and
	 * the last.
	 */
	private double[] axisValues; 
	
	private Path buyPath;
	private Path sellPath;
	private Rect clipRect;
	private Paint paint;

    /**
     * Values shown in the header, in the same order as labels. The first is also compared with
     * prevClose to pick the text color.
     */
    private double[] currentValues = {0,0,0};
    private String[] labels = {"现价","涨跌","涨跌幅"};
	
	private double prevClose;
	public static final Typeface serifTypeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
	public static final Typeface serifTypefaceCopy = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
	
	/**
	 * Both arrays start as two zeros, which computeAxis widens to a scale from -1 to 1.
	 */
	private double[] sellPrices = new double[]{0,0}; 
	private double[] buyPrices = new double[]{0,0}; 
    
	private String stockName;
	private StockPosition stockModel;

	private int nameTextSize = 11;
    private int textSize = 13;
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	private void initPaths(){
		buyPath = new Path();
		clipRect = new Rect();
		sellPath = new Path();
		paint = new Paint();
	}
	
	public TradeFenshiView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaths();
	}

	public TradeFenshiView(Context context)
	{
		super(context);
		initPaths();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Recreating the paths on each draw keeps earlier segments from piling up in them.
		initPaths();
		canvas.getClipBounds(clipRect);
		int top = clipRect.top;
		int left = clipRect.left;
		int width = clipRect.width();
		int height = clipRect.height();
		// The first draw records the panel bounds. A later draw with a smaller clip, as in a
		// partial redraw, falls back to those bounds so the panel keeps its size. A larger clip is
		// used as it is but does not replace the recorded bounds.
		if(baseWidth==0){
			baseLeft=left;
			baseTop=top;
			baseWidth=width;
			baseHeight=height;
		}else if(width<baseWidth||height<baseHeight){
			left=baseLeft;
			top=baseTop;
			width=baseWidth;
			height=baseHeight;
		}
		paint.setTextSize(nameTextSize);
		paint.setTypeface(serifTypeface);
		paint.setAntiAlias(true);
		paint.setColor(0xffececec);
		paint.setStyle(Paint.Style.FILL);
		RectF rectF = new RectF(left, top, left + width, top + height);

		canvas.drawRect(rectF, paint);

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rectF, paint);

		computeAxis();
		rowHeight = 22;
		// Header baselines sit at top + 16 and top + 38, and the grid starts at top + 44.
		int currentY = top + rowHeight-6;

		if(!TextUtils.isEmpty(stockName)){
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			paint.setColor(0xff0000ee);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(stockName, (float) left + 5, (float) currentY, paint);
		}
		paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(Color.BLACK);
        canvas.drawText(labels[0], (float) ((width / 2)+left), (float) currentY, paint);
        currentY += rowHeight;
        canvas.drawText(labels[1], (float) left + 5, (float) currentY, paint);
        canvas.drawText(labels[2], (float) ((width / 2)+left), (float) currentY, paint);
        paint.setTextAlign(Paint.Align.LEFT);

        // The value color depends only on currentValues[0] compared with prevClose.
        if (currentValues[0] > prevClose) {
            paint.setColor(0xffe50d22);
        } else if (currentValues[0] < prevClose) {
            paint.setColor(0xff097c25);
        } else {
            paint.setColor(Color.BLACK);
        }
        // When the stock has a quote, the price and the change use that quote's formatting;
        // otherwise they use the fixed "0.00" format. The percent always uses "0.00".
        if(stockModel!=null&&stockModel.getQuote()!= null){
        	 canvas.drawText(StringUtils.formatPrice(stockModel.getQuote(),currentValues[0]),(float)((3*width/4)+left),(float)(currentY-rowHeight), paint);
        }else{
        	 canvas.drawText(priceFormat.format(currentValues[0]),(float)((3*width/4)+left),(float)(currentY-rowHeight), paint);
        }
        if(stockModel!=null&&stockModel.getQuote()!= null){
            canvas.drawText(StringUtils.formatPrice(stockModel.getQuote(),currentValues[1]), (float)((width/4)+left), (float)currentY, paint);
   	 	}else{
   	 		canvas.drawText(priceFormat.format(currentValues[1]), (float)((width/4)+left), (float)currentY, paint);
   	 	}
        canvas.drawText(priceFormat.format(currentValues[2])+"%", (float)((3*width/4)+left), (float)currentY, paint);
        currentY = top + rowHeight * 2;

        // This local rowHeight hides the field and holds the whole grid height, from top + 44 to
        // the bottom.
        float rowHeight = ((float) (((top + height) - currentY)));
        float columnWidth = (float) ((left + width) - left);
        // This range is never zero, because computeAxis widens an equal max and min.
        float valueRange = (float) (axisValues[0] - axisValues[4]);
        paint.setColor(0xff666666);
		paint.setAntiAlias(false);
        canvas.drawRect((float) left, (float) currentY, (float) (left + width),
			        (float) (top + height), paint);
        for (int index = 1; index < 4; index++) {
            canvas.drawLine((float) left, (index * rowHeight / 4) + currentY,
                    (float) (left + width), (index * rowHeight / 4) + currentY,
                    paint);
        }

         //竖线
        for (int index = 1; index < 4; index++) {
            canvas.drawLine(((index * columnWidth / 4) + left), (float) currentY,
                    ((index * columnWidth / 4) + left), (float) (top + height),
                    paint);
        }


        paint.setColor(Color.BLUE);
		// A price maps to the bottom minus its share of the range times the grid height. With
		// bottom 300, grid height 256, min 10 and max 12, a price of 11 sits at y 172. Each next
		// point moves columnWidth/240 to the right, so with width 480 the points are 2 pixels
		// apart.
		sellPath.moveTo((float) left,(float) ((top + height) - (rowHeight * (sellPrices[0] - axisValues[4]) / valueRange)));
        for (int index = 1; index < sellPrices.length; index++) {
			sellPath.lineTo((float) (left + index * columnWidth / 240),
					(float) ((top + height) - (rowHeight * (sellPrices[index] - axisValues[4]) / valueRange)));
        }
        canvas.drawPath(sellPath, paint);
        
        paint.setColor(Color.CYAN);
        buyPath.moveTo((float) left,(float) ((top + height) - (rowHeight * (buyPrices[0] - axisValues[4])/valueRange)));
        for(int index=1;index<sellPrices.length;index++){
        	buyPath.lineTo((float)(left+index*columnWidth/240), (float)((top+height)-(rowHeight*(buyPrices[index]-axisValues[4])/valueRange)));
        }
        canvas.drawPath(buyPath, paint);

	}

	private void computeAxis() {
        // Starts at the most negative double, so any price, zero or negative, can become max.
        double max = -Double.MAX_VALUE;
         double min = Double.MAX_VALUE;
        for (int i = 0; i < sellPrices.length; i++) {
            if (max < sellPrices[i]) {
                max = sellPrices[i];
            }
            if (min > sellPrices[i]) {
                min = sellPrices[i];
            }
        }
        for (int i1 = 0; i1 < buyPrices.length; i1++) {
            if (max < buyPrices[i1]) {
                max = buyPrices[i1];
            }
            if (min > buyPrices[i1]) {
                min = buyPrices[i1];
            }
        }

        // Equal extremes, such as all prices 0, become max 1 and min -1, which gives axis values
        // 1, 0.5, 0, -0.5 and -1.
        if (max == min) {
             ++max;
            --min;
        }
		double stepRange = (max - min) / 4;
        axisValues = new double[5];
        for (int index = 0; index < 4; index++) {
			axisValues[index] = max - (index * stepRange);
        }
		axisValues[4] = min;
    }
}
