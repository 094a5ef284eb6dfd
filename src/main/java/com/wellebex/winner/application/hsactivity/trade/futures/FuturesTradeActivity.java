/*
 * Futures main menu that also serves as the bank-to-futures transfer menu. The mode is the static
 * tradeType, read from the intent's TradeType extra. On create it sends a futures position request
 * and fills the container with the eight trading entries. Every resume clears the container and
 * rebuilds it for the current mode: four transfer entries for type 2, otherwise the eight trading
 * entries. Every entry shares one click listener, and the dialog-button provider supplies the
 * listeners for this activity's dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.listener.DialogButtonProvider;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FuturesTradeActivity extends AbstractTradeActivity implements DialogButtonProvider {
    /**
     * 特殊类型，用来显示银行转账相关的操作
     */
    public static int tradeType = 1;

    /**
     * Menu rows are added to this layout. It is cleared and refilled on every resume.
     */
    private LinearLayout containerLayout = null;
    /**
     * Shared by every menu row, so this one listener must tell the entries apart.
     */
    private View.OnClickListener itemClickListener = new FuturesMenuClickListener(this);
    private Handler responseHandler = new FuturesTradeHandler(this);//异步请求数据处理

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.trade_futures_main_activity);

        // The position request goes out on every create, whatever the mode, and its reply goes to
        // responseHandler.
        FuturesPositionRequest msg = new FuturesPositionRequest();
        msg.setPositionStr("");
        TradeRequests2.sendRequest(msg, responseHandler);

        // Static, so the mode is shared by every instance and by any code reading
        // FuturesTradeActivity.tradeType. A launch without the extra falls back to 1, the trading
        // menu.
        tradeType = getIntent().getIntExtra("TradeType", 1);

        containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container_1);
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_sjmr, R.string.ftt_putongweituo, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_che, R.string.ftt_chacheweituo, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_bjhg_dangriweituo, R.string.ftt_dangriweituo, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_futures_today_deal, R.string.ftt_dangrichengjiao, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_search, R.string.ftt_chaxunzijin, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_search, R.string.ftt_chaxunchicang, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_bjhg_history_entrust, R.string.ftt_lishiweituo, this, itemClickListener));
        containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_futures_his_deal, R.string.ftt_lishichengjiao, this, itemClickListener));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume rebuilds the menu from scratch, so the items added in onWellebexCreate are always
        // replaced here.
        containerLayout.removeAllViews();

        // Only type 2 gets the transfer menu. Any other value, including the default 1, gets the
        // trading menu.
        if (tradeType == 2)
        {
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_bank2stock, R.string.fft_banktofutures, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_stock2bank, R.string.fft_futurestobank, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_adngrizhuanzhang, R.string.fft_turnflow, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_yue, R.string.fft_bankbalance, this, itemClickListener));
        } else {
            containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container_1);
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_sjmr, R.string.ftt_putongweituo, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_che, R.string.ftt_chacheweituo, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_bjhg_dangriweituo, R.string.ftt_dangriweituo, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_futures_today_deal, R.string.ftt_dangrichengjiao, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_search, R.string.ftt_chaxunzijin, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_search, R.string.ftt_chaxunchicang, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_bjhg_history_entrust, R.string.ftt_lishiweituo, this, itemClickListener));
            containerLayout.addView(DetailViewFactory.createMenuItem(R.drawable.li_trade_futures_his_deal, R.string.ftt_lishichengjiao, this, itemClickListener));
        }
    }

    /**
     * The title follows the same rule as the menu: 2 gives 银期转账 and anything else gives 期货交易.
     */
    @Override
    public CharSequence getCustomeTitle() {
        String str = "期货交易";

        switch (tradeType)
        {
            case 2:
                str = "银期转账";
                break;
        }

        return str;
    }

    /**
     * Each call builds a new FuturesLogoutListener bound to this activity.
     */
    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new FuturesLogoutListener(this);
    }

    /**
     * Each call builds a new FuturesNoopListener bound to this activity.
     */
    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return new FuturesNoopListener(this);
    }
}
