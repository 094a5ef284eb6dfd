/*
 * A list row that reads the postpone, cancel and entrust-type fields of one ResponsePacket row,
 * picks at most one direct operation and a label for its action button, and hides the button when
 * nothing applies. bind writes the index, handler, flags and operationType that
 * BjhgTradeClickListener reads on click. screenHeight is read once in the constructor and lets the
 * listener decide whether its popup needs the screen shifted. setStatusLabels can replace the
 * default "终止" label for operation 3.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency.EntrustStatusHelper;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.HashMap;
import java.util.Map;

public class BjhgTradeViewItem extends SixTradeButtonView {

    public int index;
    protected String canPostponeFlag = "-1";
    protected String cancelFlag = "-1";
    protected String entrustType = "-1";
    protected Handler handler;
    protected PopupWindow popupWindow;
    public int operationType;
    /**
     * This maps an operationType to a label; bind only ever reads key 3.
     */
    private Map<Integer, String> statusLabels = new HashMap<Integer, String>(5);
    /**
     * The display height in pixels, taken once at construction and compared against the popup's
     * position in the listener.
     */
    int screenHeight = 0;
    private final View.OnClickListener clickListener = new BjhgTradeClickListener(this);

    public BjhgTradeViewItem(Context context) {
        super(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenHeight = display.getHeight();
    }

    public final void bind(ResponsePacket data, int rowIndex, Handler handler) {
        this.index = rowIndex;
        this.handler = handler;
        data.setRowIndex(rowIndex);
        String value = "操作";

        this.canPostponeFlag = data.getString("can_postpone_flag");
        this.cancelFlag = data.getString("cancel_flag");
        this.entrustType = data.getString("entrust_type");
        
        // 撤单委托不显示操作按钮
        if (this.entrustType!=null && (this.entrustType.equals("2") || this.entrustType.equals("撤单"))) {
            this.actionButton.setVisibility(View.GONE);
            value = "";
        } else {
            // Non-numeric flags become "-1", so only digit strings reach the popup's contains
            // checks.
            if (isEmptyValue(this.canPostponeFlag) || !StringUtils.isNumeric(this.canPostponeFlag)) {
                this.canPostponeFlag = "-1";
            }

            if (isEmptyValue(this.cancelFlag)) {
                this.cancelFlag = "-1";
            }

            // 只能显示第一个button
            this.operationType = 0;
            // Examples: cancel "0" with postpone "2" gives operation 2 "变更"; cancel "1" with
            // postpone "-1" gives operation 4 "撤单"; cancel "1" with postpone "1" leaves 0, so the
            // click opens a popup with both the 续约 and 撤单 buttons.
            if ("-1".equals(this.cancelFlag) || "0".equals(this.cancelFlag)) {
                if (!"-1".equals(this.canPostponeFlag)) {
                    if ("1".equals(this.canPostponeFlag)) {
                        this.operationType = 1;
                        value = "续约";
                    } else if ("2".equals(this.canPostponeFlag)) {
                        this.operationType = 2;
                        value = "变更";
                    } else if ("3".equals(this.canPostponeFlag)) {
                        this.operationType = 3;
                        value = this.statusLabels == null || StringUtils.isEmpty(this.statusLabels
                                .get(this.operationType)) ? "终止" : this.statusLabels.get(this.operationType);
                    }
                }
            } else if ("1".equals(this.cancelFlag) &&
                    ("-1".equals(this.canPostponeFlag) || StringUtils.isEmpty(this.canPostponeFlag.trim()))) {
                this.operationType = 4;
                value = "撤单";
            }

            // The button is hidden when neither flag offers an action, or when EntrustStatusHelper
            // returns "0" for the row's stock_code, even if an operation was chosen above.
            if (("-1".equals(this.canPostponeFlag) && ("-1".equals(this.cancelFlag) || "0"
                    .equals(this.cancelFlag))) ||
                    "0".equals(EntrustStatusHelper.getStatusValue(data.getString("stock_code")))) {
                this.actionButton.setVisibility(View.GONE);
                value = "";
            } else {
                this.actionButton.setVisibility(View.VISIBLE);
            }
        }

        super.bindButton(data, rowIndex, value, clickListener);
    }

    @Override
    protected final boolean isVisibleFor(ResponsePacket data) {
        // The answer follows the action button's visibility as set by the last bind.
        if (this.actionButton.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;

    }

    /**
     * Null, empty and whitespace-only values all count as empty.
     */
    private static boolean isEmptyValue(String value) {
        return value == null || StringUtils.isEmpty(value.trim());
    }

    /**
     * Weight 1 spreads the buttons evenly in the popup row, and the string resource id doubles as
     * the view id checked by the listener.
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
        button.setText(btStringId);
        button.setId(btStringId);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.s_trade_operate);
        button.setLayoutParams(lp);
        button.setOnClickListener(clickListener);
        button.setSingleLine(true);
        return button;
    }

    /**
     * A null map is allowed, because bind then falls back to the label "终止".
     */
    public final void setStatusLabels(Map<Integer, String> statusLabels) {
        this.statusLabels = statusLabels;
    }

}
