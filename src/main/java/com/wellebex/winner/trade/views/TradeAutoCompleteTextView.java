/*
 * AutoCompleteTextView that also paints a separate string, right-aligned inside the field. The
 * entry view stores the resolved security name there and reads it back as the name.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.wellebex.winner.helper.StringUtils;

public class TradeAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * Null or empty means nothing extra is drawn.
     */
    private String hintText;

    public TradeAutoCompleteTextView(Context context) {
        super(context);
    }

    public TradeAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 在输入框右侧绘制提示文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        Paint paint = getPaint();
        Rect r = new Rect();
        getDrawingRect(r);
        Paint.FontMetrics f = paint.getFontMetrics();
        // Whitespace is stripped both before measuring and before drawing, so the right alignment
        // matches the drawn text.
        float textSize = paint.measureText(hintText.replaceAll("\\s*", ""));
        float bottom = (float) (Math.ceil(f.descent - f.ascent));
        float cx = r.right - textSize - getPaddingRight();
        // Centres the line vertically from the font height, then lifts it by 3 dp.
        float cy = (r.bottom + bottom) / 2.0F - StringUtils.dpToPx(3.0f);
        canvas.drawText(hintText.replaceAll("\\s*", ""), cx, cy, paint);
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
        // invalidate makes onDraw repaint with the new text.
        invalidate();
    }

    public final String getHintText() {
        return hintText;
    }
}
