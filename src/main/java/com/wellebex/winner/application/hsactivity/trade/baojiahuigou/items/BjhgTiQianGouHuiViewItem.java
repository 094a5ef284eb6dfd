/*
 * A list row view based on SixTradeButtonView that reads one ResponsePacket row and decides what
 * its action button shows and does. bind stores the row index and handler, copies the flag fields,
 * and derives operationType and the label from advance_buy_flag and exchange_type.
 * BjhgTiQianGouHuiClickListener reads these same fields when a click arrives. createButton builds
 * the popup buttons, which share the item's listener and use their string resource id both as text
 * and as view id.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class BjhgTiQianGouHuiViewItem extends SixTradeButtonView {

    protected String prevStatus;
    protected String advanceBuyFlag;
    protected String exchangeType;
    protected String apptermFlag;
    protected String apptermDay;
    protected Handler handler;
    protected PopupWindow popupWindow;
    public int actionState = 0;
    /**
     * 0 means a click opens the popup, while 1 or 4 (set in bind) is sent to the handler directly.
     */
    public int operationType;
    public int index;
    /**
     * The action button and every popup button share this one listener, so all clicks pass through
     * the same dispatch.
     */
    private final View.OnClickListener clickListener = new BjhgTiQianGouHuiClickListener(this);

    public BjhgTiQianGouHuiViewItem(Context context) {
        super(context);
    }

    public final void bind(ResponsePacket data, int rowIndex, Handler handler) {
        String value;
        this.index = rowIndex;
        this.handler = handler;
        data.setRowIndex(rowIndex);
        value = "操作";

        this.advanceBuyFlag = data.getString("advance_buy_flag");
        this.apptermFlag = data.getString("appterm_flag");
        this.prevStatus = data.getString("prev_status");
        this.apptermDay = data.getString("appterm_day");
        this.exchangeType = data.getString("exchange_type");

        // An empty advance_buy_flag becomes "-1", so it falls to the else branch below and the
        // button is hidden.
        if (StringUtils.isEmpty(this.advanceBuyFlag)) {
            this.advanceBuyFlag = "-1";
        }

        // It is reset on every bind so a value from an earlier bind does not carry over.
        this.operationType = 0;
        this.actionButton.setVisibility(View.VISIBLE);
        // Example: flag "1" with exchange_type "2" gives operationType 4 and the label "购回", so a
        // click sends 4 without opening the popup.
        if ("1".equals(this.advanceBuyFlag)) {
            actionState = 1;
            // A missing exchange type is treated as unknown. Other exchange types keep the label
            // "操作" and operationType 0, so a click opens
            // the popup instead.
            if ("1".equals(this.exchangeType)) {
                operationType = 1;
                value = "全部\n购回";
            } else if ("2".equals(this.exchangeType)) {
                operationType = 4;
                value = "购回";
            }
            super.bindButton(data, rowIndex, value, clickListener);
        } else {
            // The hidden button is bound with a null listener, so it has no click handling either.
            this.actionButton.setVisibility(View.GONE);
            super.bindButton(data, rowIndex, "操作", null);
        }
    }

    /**
     * Weight 1 shares the popup's horizontal row evenly among its buttons, and the string resource
     * id doubles as the view id that the listener checks.
     */
    Button createButton(int btStringId) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = 6;
        lp.leftMargin = 2;
        lp.rightMargin = 2;
        lp.bottomMargin = 3;

        Button button = new Button(getContext());
        button.setPadding(1, 6, 1, 6);
        button.setText(btStringId);
        button.setId(btStringId);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.s_trade_operate);
        button.setLayoutParams(lp);
        button.setSingleLine(true);
        button.setOnClickListener(clickListener);
        return button;
    }

}
