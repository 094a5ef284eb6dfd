/*
 * Shows a one-line tooltip for one ex-rights bar. onClick reads four prices from the PriceBar and
 * appends a labelled segment for each nonzero one. It colours the numbers yellow and shows the
 * text in a PopupWindow placed relative to anchorX and anchorY. The popup and its TextView are
 * created on the first click and stored on the KlineView, so later clicks reuse them.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.a.c.a.a.i.stockdata.PriceBar;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * <p/>
 * 红利点击监听器<br/>
 * 显示除权详细信息
 */
final class DividendClickListener implements View.OnClickListener {

    final int index;
    final PriceBar dividendInfo;
    final KlineView klineView;
    /**
     * Screen coordinates that the tooltip is positioned from. onClick adds dp offsets and half the
     * axis width to them.
     */
    final int anchorX;
    final int anchorY;

    DividendClickListener(KlineView klineView, int index,
                          PriceBar dividendInfo, int anchorX, int anchorY) {

        this.klineView = klineView;
        this.index = index;
        this.dividendInfo = dividendInfo;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }


    @SuppressWarnings("boxing")
    @Override
    public final void onClick(View v) {
        Float buyAdded = 0f;
        String out = String.valueOf(index);
        out += "  每十股";
        final int indexOffset = 4;
        // 每行记录高亮数值的起止位置
        int[][] keys = new int[indexOffset][2];
        // Each PriceBar price has its own label: open after 送, high after 配股, low after 配股价 and
        // close after 红利. A price of exactly zero leaves its segment out entirely.
        if ((buyAdded = dividendInfo.open).floatValue() != 0.0f) {
            out += "  送";
            // The start offset is taken after the label and the end offset before the unit, so
            // only the formatted number gets highlighted.
            keys[0][0] = out.length();
            out += SecurityInfoReport.TWO_DECIMAL_FORMAT
                    .format(buyAdded);
            keys[0][1] = out.length();
            out += "股";
        }
        if ((buyAdded = dividendInfo.high).floatValue() != 0.0f) {
            out += "  配股";
            keys[1][0] = out.length();
            out += SecurityInfoReport.TWO_DECIMAL_FORMAT
                    .format(buyAdded);
            keys[1][1] = out.length();
            out += "股";
        }
        if ((buyAdded = dividendInfo.low).floatValue() != 0.0f) {
            out += "  配股价";
            keys[2][0] = out.length();
            out += SecurityInfoReport.TWO_DECIMAL_FORMAT
                    .format(buyAdded);
            keys[2][1] = out.length();
            out += "元";
        }
        if ((buyAdded = dividendInfo.close).floatValue() != 0.0f) {
            out += "  红利";
            keys[3][0] = out.length();
            // close is multiplied by 10 before formatting, so 0.35 is shown as 3.50.
            out += SecurityInfoReport.TWO_DECIMAL_FORMAT
                    .format(buyAdded * 10);
            keys[3][1] = out.length();
            out += "元";
        }
        SpannableString spans = new SpannableString(
                out);
        for (int keyIndex = 0; keyIndex < indexOffset; ++keyIndex) {
            // A zero offset marks an unused slot. A skipped price leaves both of its offsets at 0,
            // and a real start can never be 0 because the index text always comes first.
            if (keys[keyIndex][0] == 0 || keys[keyIndex][1] == 0) {
                continue;
            }
            // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a span
            // is not coloured.
            spans.setSpan(new ForegroundColorSpan(Color.YELLOW),
                    keys[keyIndex][0],
                    keys[keyIndex][1], 0x21);
        }

        // The width is measured with the KlineView's paint, not the TextView's 10-unit text size,
        // so the popup width follows that paint's size.
        int textWidth = (int) klineView.paint.measureText(out);
        int textHeight = StringUtils.dipToPx(25);
        // The popup is built only once per KlineView, with a fixed height of 25dp and dismissal on
        // outside touches. Width and text are set again on every click.
        if (klineView.tipPopup == null) {
            View contentView = LayoutInflater.from(klineView.getContext())
                    .inflate(R.layout.show_label, null);
            klineView.tipText = (TextView) contentView
                    .findViewById(R.id.lavel_tv);
            klineView.tipText.setTextSize(10);
            klineView.tipPopup = new PopupWindow(contentView);
            klineView.tipPopup.setHeight(textHeight);
            klineView.tipPopup.setOutsideTouchable(true);
        }
        // Any tooltip already showing is closed before its width and text change, and then it is
        // shown again at the new place.
        klineView.tipPopup.dismiss();
        klineView.tipPopup.setWidth(textWidth);
        klineView.tipText.setText(spans);
        // x centres the text on anchorX + 6dp + axisWidth/2. For example, anchorX 100, 6dp = 12px,
        // axisWidth 20 and textWidth 80 give 100 + 12 + 10 - 40 = 82. y is 15dp below anchorY.
        klineView.tipPopup.showAtLocation(((Activity) klineView.context)
                .getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorX
                + StringUtils.dipToPx(6) + klineView.axisWidth
                / 2 - textWidth / 2, anchorY + StringUtils.dipToPx(15));
    }
}
