/*
 * Screen for an early repurchase request on one quote repurchase holding. onWellebexCreate takes
 * the holding's packet, handed over through ActivityNavigator under the dataset_index extra, and
 * shows its name, code, date, rates and balance. The button, check box and dialog listeners are
 * separate classes that hold this activity. validateInput, showConfirmDialog and
 * submitEarlyPurchase are the checking, confirming and sending steps those listeners can call. The
 * reply to the request goes to handler.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 提前回购申请页面
 */
public class BjhgEarlyPurchaseActivity extends AbstractTradeActivity {
    
    EditText purchaseMoneyInput;
    TextView stockNameView;
    TextView stockCodeView;
    TextView balanceView;
    TextView expireRateView;
    TextView earlyRateView;
    TextView dateView;

    private CheckBox allPurchaseCheckBox;
    private Button confirmButton;
    /**
     * Packet for the selected holding. Every field shown and the serial_no that is sent come from
     * it.
     */
    ResponsePacket dataSet;

    /**
     * Both listeners are created with the activity, before onWellebexCreate runs, and each keeps a
     * reference to it for its callbacks.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CopyAmountCheckListener(this);
    Handler handler = new EarlyPurchaseResultHandler(this);

    /**
     * Shows the order summary and asks the user to confirm the early repurchase.
     */
    static void showConfirmDialog(BjhgEarlyPurchaseActivity activity) {
        // The negative button has a null listener, so cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.tradeconfirm_dialog_title)
                .setPositiveButton("确定", new EarlyPurchaseConfirmListener(activity))
                .setNegativeButton("取消", null)
                .setIcon(android.R.drawable.ic_menu_agenda);
        // The summary reads the on-screen views and the typed amount, so it reflects edits made
        // after the screen opened.
        String message = "买卖方向：买入\n证券名称：" + activity.stockNameView.getText()
                + "\n品种代码：" + activity.stockCodeView.getText()
                + "\n到期时间：" + activity.dateView.getText()
                + "\n到期收益：" + activity.expireRateView.getText()
                + "\n提前购回收率：" + activity.earlyRateView.getText()
                + "\n可回购金额：" + activity.purchaseMoneyInput.getText()
                + "\n确定要发出该委托吗?";
        LinearLayout contentLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        params.setMargins(5, 5, 5, 5);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setPadding(20, 10, 10, 0);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        messageView.setTextColor(-460552);
        contentLayout.addView(messageView);
        builder.setView(contentLayout);
        builder.show();
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.bjhg_early_purchase_layout);
        // dataset_index defaults to 0 when the extra is missing. The code below reads the packet
        // without a null check, so a packet must be pending under that index.
        dataSet = ActivityNavigator.takePendingStruct(this
                .getIntent().getIntExtra("dataset_index", 0));

        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockCodeView = (TextView) findViewById(R.id.stock_code);
        dateView = (TextView) findViewById(R.id.att_date);
        expireRateView = (TextView) findViewById(R.id.att_radio);
        earlyRateView = (TextView) findViewById(R.id.ear_puchase_radio);
        balanceView = (TextView) findViewById(R.id.entrust_money);
        purchaseMoneyInput = (EditText) findViewById(R.id.purchase_money);
        allPurchaseCheckBox = (CheckBox) findViewById(R.id.is_all_purchase);

        // The custom keyboard is attached to the amount field only.
        this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
        secondSoftKeyBoard.registerEditText(purchaseMoneyInput);

        allPurchaseCheckBox.setOnCheckedChangeListener(checkedListener);
        confirmButton = (Button) findViewById(R.id.comfrim_btn);
        confirmButton
                .setOnClickListener(new BjhgEarlyPurchaseClickListener(this));

        stockNameView.setText(dataSet.getString("stock_name"));
        stockCodeView.setText(dataSet.getString("stock_code"));
        expireRateView.setText(dataSet.getString("expire_year_rate"));
        earlyRateView.setText(dataSet.getString("preend_year_rate"));
        balanceView.setText(dataSet.getString("entrust_balance"));
        dateView.setText(dataSet.getString("date_back"));
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "提前回购";
    }

    public final boolean validateInput() {

        boolean valid = false;
        String handScount = purchaseMoneyInput.getText().toString();
        // The checks run in order and stop at the first failure, showing one toast: empty text,
        // then a negative amount, then an amount above entrust_balance. For example, 5000 against
        // a balance of 3000 fails the last check. Text that parseDouble cannot read throws
        // NumberFormatException instead of returning false.
        if (StringUtils.isEmpty(handScount)) {
            StringUtils.showToast("回购金额不能为空");
        } else if (Double.parseDouble(handScount) < 0) {
            StringUtils.showToast("回购金额应该大于0");
        } else if (Double.parseDouble(handScount) > Double
                .parseDouble(dataSet.getString("entrust_balance"))) {
            StringUtils.showToast("回购金额大于最大可购金额");
        } else {
            valid = true;
        }
        return valid;
    }

    public final void submitEarlyPurchase() {
        // The request carries the holding's serial_no, and its reply is delivered to handler.
        ResponsePacket packet = new ResponsePacket(103, 7721);
        packet.setString("serial_no", dataSet.getString("serial_no"));
        TradeRequests2.sendCommandNoForce(packet, handler);
    }
}
