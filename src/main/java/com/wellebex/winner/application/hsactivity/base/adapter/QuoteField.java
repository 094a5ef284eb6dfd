/*
 * Holds the display data for one cell of a quote row: text, colour, size and alignment. Optional
 * sub-fields turn the cell into a vertical stack of lines. BaseQuoteAdapter reads the
 * package-level fields directly when it builds and fills rows, while the public constructors and
 * setters let other code fill them in.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.graphics.Color;
import android.view.Gravity;

public final class QuoteField {
    final BaseQuoteAdapter adapter; // 对应的适配器
    String text; // 显示的文本
    int textColor; // 字段颜色
    float textSize; // 字段尺寸
    int gravity; // TextView的对齐方式
    /**
     * When non-null, BaseQuoteAdapter builds one line per entry in a new row and fills the lines
     * by index.
     */
    QuoteField[] subFields;// 子字段，为空表示没有

    /**
     * Defaults are text "--", white, size 15 and centred.
     */
    public QuoteField(BaseQuoteAdapter adapter) {
        this.adapter = adapter;
        this.text = "--";
        this.textColor = Color.WHITE;
        this.textSize = 15;
        this.gravity = Gravity.CENTER;
        this.subFields = null;
    }

    /**
     * Sets every default first, then replaces the text with the given one.
     */
    public QuoteField(BaseQuoteAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = "--";
        this.textColor = Color.WHITE;
        this.textSize = 15;
        this.gravity = Gravity.CENTER;
        this.subFields = null;
        this.text = text;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setStyle(int gravity) {
        setGravity(gravity);
    }

    /**
     * The richer constructors chain to the two-argument one, then override only the colour, the
     * size, or both.
     */
    public QuoteField(BaseQuoteAdapter adapter, String text, int textColor) {
        this(adapter, text);
        this.textColor = textColor;
    }

    public QuoteField(BaseQuoteAdapter adapter, String text, float textSize) {
        this(adapter, text);
        this.textSize = textSize;
    }

    public QuoteField(BaseQuoteAdapter adapter, String text, float textSize, int textColor) {
        this(adapter, text, textColor);
        this.textSize = textSize;
    }

    public final String getText() {
        return text;
    }

    public final void setSubFields(QuoteField[] quoteFields) {
        subFields = quoteFields;
    }

    public final QuoteField[] getSubFields() {
        return subFields;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final int getColor() {
        return getTextColor();
    }

    public final void setColor(int textColor) {
        setTextColor(textColor);
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
