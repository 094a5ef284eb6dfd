/*
 * Draws four random digits in random dark colors on a random light background, and getCode returns
 * the same digits as a string. The picture is rendered once into an offscreen bitmap and reused on
 * later draws. invalidate and postInvalidate each generate a new code first, so any invalidation
 * changes what getCode returns.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.trades.R;

import java.util.Random;

public class ImageAffix extends View
{

	private String code = null;
	private char[] codeChars;

	private Rect bounds;
	private Random random = new Random();
	private Paint paint;
	private Bitmap bitmap;
	private Canvas canvas;
	private int backgroundColor;
	/**
	 * Tells onDraw whether bitmap already holds the current code.
	 */
	private boolean drawn = false;

	public ImageAffix(Context context, AttributeSet as)
	{
		super(context, as);
		paint = new Paint();
		paint.setAntiAlias(true);
		canvas = new Canvas();
		generateCode();
	}

	private void generateCode()
	{
		bounds = new Rect();
		code = "";
		codeChars = new char[4];
		Random colorRandom = new Random();
		// Each background channel is 200 to 249, and each digit channel is 20 to 129, which keeps
		// the text darker than the background.
		int i = 200 + colorRandom.nextInt(50);
		int j = 200 + colorRandom.nextInt(50);
		int k = 200 + colorRandom.nextInt(50);

		backgroundColor = Color.argb(255, i, j, k);
		for (int index = 0; index < codeChars.length; index++)
		{
			// Adding 0 to 9 to the char '0' gives the digits '0' to '9'.
			codeChars[index] = ((char) (48 + random.nextInt(10)));
			code = code + codeChars[index];
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (drawn)
		{
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
		else
		{
			canvas.getClipBounds(bounds);
			int width = bounds.width();
			int height = bounds.height();
			// The bitmap takes its size from the clip bounds of this first draw.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			this.canvas.setBitmap(bitmap);
			this.canvas.drawColor(backgroundColor);
			paint.setTextSize(this.getResources().getDimension(R.dimen.affix_textSize));
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			Typeface typeface = Typeface.create("Times New Roman", Typeface.BOLD);
			paint.setTypeface(typeface);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float textHeight = metrics.bottom - metrics.top;
			// Baseline that centers the text vertically: with height 60, textHeight 30 and bottom
			// 6, y = 60 - 15 - 6 = 39.
			float y = height - (height - textHeight) / 2 - metrics.bottom;
			for (int index = 0; index < codeChars.length; index++)
			{
				int r = 20 + random.nextInt(110);
				int g = 20 + random.nextInt(110);
				int b = 20 + random.nextInt(110);
				paint.setColor(Color.argb(255, r, g, b));
				// Each digit is centered in its quarter of the width, so for width 200 the x
				// positions are 25, 75, 125 and 175.
				this.canvas.drawText(String.valueOf(codeChars[index]), index * width / codeChars.length
						+ width / (2 * codeChars.length), y, paint);

			}
			drawn = true;
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	@Override
	public void postInvalidate()
	{
		// Clearing drawn and making a new code before calling super makes the next onDraw render a
		// fresh image.
		drawn = false;
		generateCode();
		super.postInvalidate();
	}

	public final String getCode()
	{
		return code;
	}

	@Override
	public void invalidate()
	{
		drawn = false;
		generateCode();
		super.invalidate();
	}
}
