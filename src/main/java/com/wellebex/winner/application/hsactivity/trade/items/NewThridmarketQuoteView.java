/*
 * A row view for fixed-price quotes on SixTradeButtonView that colours the row by trade side and
 * shows an action button only for fixed-price buy or sell rows. bindButton moves the packet to the
 * row, picks a button label opposite to the quote's side, and then shows or hides the button based
 * on isVisibleFor. resolveColor chooses between the buy, sell and default colours, checking
 * bs_name, then entrust_bs_name, then trans_type. It can also hide or re-show the button as a side
 * effect.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ColorUtils;

public class NewThridmarketQuoteView extends SixTradeButtonView {
    public NewThridmarketQuoteView(Context context) {
        super(context);
    }

    @Override
    protected final void bindExtra(QueryResult data) {
        super.bindExtra(data);
        // The colour always comes from resolveColor with index 0.
        textColor = resolveColor(data, 0);
    }

    @Override
    protected final boolean isVisibleFor(ResponsePacket packet) {
        String type = packet.getString("trans_type");
        // Checking for an empty value first keeps normalizeTransType from ever receiving null
        // here.
        return !TextUtils.isEmpty(type) && ("6B".equals(normalizeTransType(type)) || "6S".equals(normalizeTransType
                (type)));
    }

    @Override
    public final void bindButton(ResponsePacket packet, int index, String label, View.OnClickListener l) {
        // The row index must be set before reading trans_type, so that the value comes from the
        // row being bound.
        packet.setRowIndex(index);
        String type = packet.getString("trans_type");
        // The label takes the opposite side: a 6B or "定价买" quote is labelled "定卖" (fixed sell),
        // and a 6S quote "定买" (fixed buy).
        if (!TextUtils.isEmpty(type) && "6B".equals(NewThridmarketTradeView.normalizeTransType(type))) {
            label = "定卖";
        } else if (!TextUtils.isEmpty(type) && "6S".equals(NewThridmarketTradeView.normalizeTransType(type))) {
            label = "定买";
        }
        if (isVisibleFor(packet)) {
            actionButton.setText(label);
            actionButton.setTag(index);
            actionButton.setOnClickListener(l);
            // The parent layout gets the same tag and listener, so a tap anywhere on the row acts
            // like a tap on the button with the same index.
            LinearLayout containerLayout = (LinearLayout) actionButton.getParent();
            containerLayout.setTag(index);
            containerLayout.setOnClickListener(l);
            if (!actionButton.isEnabled()) {
                actionButton.setEnabled(true);
                actionButton.setVisibility(VISIBLE);
            }
        } else {
            actionButton.setEnabled(false);
            actionButton.setVisibility(GONE);
        }
        // The row data is bound only after the button state has been decided.
        super.setData(packet, index);
    }

    @Override
    public final int resolveColor(QueryResult data, int index) {
        String bsName = data.getString("bs_name");
        // A bs_name that is not empty but matches none of the values skips entrust_bs_name and
        // falls through to trans_type.
        if (bsName.length() != 0) {
            if ("1".equals(bsName) || "买".equals(bsName)) {
                return ColorUtils.buyColor;
            }
            if ("2".equals(bsName) || "卖".equals(bsName)) {
                return ColorUtils.sellColor;
            }
        } else {
            bsName = data.getString("entrust_bs_name");
            if (bsName.length() != 0) {
                if ("买入".equals(bsName)) {
                    return ColorUtils.buyColor;
                }
                if ("卖出".equals(bsName)) {
                    return ColorUtils.sellColor;
                }
            }
        }
        int color;
        String bs = data.getString("trans_type");
        if ("6B".equals(normalizeTransType(bs))) {
            color = ColorUtils.buyColor;
        } else if ("6S".equals(normalizeTransType(bs))) {
            color = ColorUtils.sellColor;
        } else if (TextUtils.isEmpty(bs)) {
            actionButton.setVisibility(GONE);
            actionButton.setEnabled(false);
            color = ColorUtils.defaultColor;
        } else {
            color = ColorUtils.defaultColor;
            // For any other value, the button is shown only if it is still enabled; a disabled
            // button stays as it is.
            if (actionButton.isEnabled()) {
                actionButton.setVisibility(VISIBLE);
                actionButton.setEnabled(true);
            }
        }
        return color;
    }

    private static String normalizeTransType(String data) {
        // Any value other than the four listed maps to "", for example "定价卖" maps to "6S" while
        // "X" maps to "".
        String type = "";
        if (data.equals("6B") || data.equals("定价买")) {
            type = "6B";
        } else if (data.equals("6S") || data.equals("定价卖")) {
            type = "6S";
        }
        return type;
    }

}
