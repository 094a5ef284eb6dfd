/*
 * View that draws a bar from its left edge whose width is a fraction of the view's width, in a
 * colour set by the caller. Neither setter invalidates the view, so new values appear on the next
 * draw.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class InFlowView extends View {
    private int color;
    private Paint paint;
    private float ratio;

    public InFlowView(Context context) {
        super(context);
        initPaint();
    }

    public InFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.ratio = 0.0f;
        // Starts transparent with ratio 0, so nothing visible is drawn until both are set.
        this.color = getResources().getColor(android.R.color.transparent);
    }

    public final void setFlowColor(int color) {
        this.color = color;
    }

    public final void setFlowRatio(float ratio) {
        // The sign is dropped, so -0.4 and 0.4 draw the same bar; the ratio is not capped at 1.
        this.ratio = Math.abs(ratio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.color);
        // Example: width 200 and ratio 0.25 give a 50-pixel bar; a width that truncates to 0 draws
        // nothing.
        int width = (int) (((float) getWidth()) * this.ratio);
        if (width > 0) {
            Rect mySrcRect = new Rect(0, 0, width, getBottom());
            canvas.drawRect(mySrcRect, this.paint);
        }
    }
}
