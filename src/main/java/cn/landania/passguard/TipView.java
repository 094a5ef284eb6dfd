package cn.landania.passguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * Draws a rounded tip with a nine-patch background and one line of centred text. The width and
 * height given here drive both measuring and drawing.
 */
public class TipView extends View {
	private Path path = new Path();
	private String text = "";
	private Context context = null;
	private int width = 0;
	private int height = 0;

	public TipView(Context context, String textStr, int width, int height) {
		super(context);

		Region mRegion = new Region();
		text = textStr;
		this.context = context;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.addRoundRect(new RectF(0, 0, this.width, this.height), 10, 10,
				Path.Direction.CW);
		RectF backgroundAnLight = new RectF();
		path.computeBounds(backgroundAnLight, true);
		Paint backgroundTl = new Paint();
		backgroundTl.setStyle(Paint.Style.FILL);
		backgroundTl.setAntiAlias(true);
		canvas.drawPath(path, backgroundTl);

		// The image must carry nine-patch chunk data. It is stretched over the path bounds,
		// covering the fill drawn above.
		Bitmap bitmap = UICtrl.getInstance(context).GetImage("button_press.9.png");
		int width = this.width;

		NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(),
				null);
		ninePatch.draw(canvas, backgroundAnLight);
		// the same paint is reused for the text
		backgroundTl.setTextSize(this.height);
		backgroundTl.setTextSize(this.height * this.height
				/ (float) backgroundTl.getFontMetricsInt(null));
		backgroundTl.setColor(Color.BLACK);
		Paint.FontMetricsInt fontMetrics = backgroundTl.getFontMetricsInt();
		// baseline that centres the text vertically
		int baseline = (0 + (this.height - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top);
		backgroundTl.setTextAlign(Paint.Align.CENTER);
		// The text is drawn 10 px above the centred baseline.
		canvas.drawText(this.text, this.width / 2, baseline - 10, backgroundTl);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// 1073741824 is MeasureSpec.EXACTLY, Integer.MIN_VALUE is AT_MOST
		if (widthMode != 1073741824) {
			// When the mode is unspecified, the requested width is used. AT_MOST caps it at the
			// parent's limit.
			int width = this.width;
			if (widthMode == Integer.MIN_VALUE) {
				widthSize = Math.min(width, widthSize);
			} else {
				widthSize = width;
			}
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (heightMode != 1073741824) {
			// The height follows the same rule as the width.
			int heigh = this.height;
			if (heightMode == Integer.MIN_VALUE) {
				heightSize = Math.min(heigh, heightSize);
			} else {
				heightSize = heigh;
			}
		}

		setMeasuredDimension(widthSize, heightSize);
	}
}
