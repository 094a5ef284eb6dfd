/*
 * Asset panel of a logged-in trade page. onCreateView looks up the five value labels and wires the
 * bank-transfer button. onResume asks LoginSuccPresenter to refresh. The presenter reports back
 * through updateAssets, which fills the labels or shows dashes.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.trade.model.TradeSummary;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

/**
 * 登录成功后的交易页资产区：资金余额、市值、可用、可取及浮动盈亏，另有银证转账入口。
 * 每次回到前台时由 presenter 重新查询持仓和资金。
 */
public final class LoginSuccFragment extends Fragment {
    LoginSuccPresenter presenter;
    private TextView balanceText;
    private TextView marketValueText;
    private TextView enableBalanceText;
    private TextView fetchBalanceText;
    private TextView floatProfitText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created together with each view, so a recreated view gets a fresh presenter bound to
        // this fragment.
        presenter = new LoginSuccPresenter(this);
        View root = inflater.inflate(R.layout.fragment_login_succ, container, false);
        balanceText = (TextView) root.findViewById(R.id.money_yue);
        marketValueText = (TextView) root.findViewById(R.id.money_shizhi);
        enableBalanceText = (TextView) root.findViewById(R.id.money_keyong);
        fetchBalanceText = (TextView) root.findViewById(R.id.money_kequ);
        floatProfitText = (TextView) root.findViewById(R.id.yingkui);
        // The transfer button's listener holds this fragment, which it needs to reach the hosting
        // screen.
        root.findViewById(R.id.yinzheng_btn).setOnClickListener(new SilverTransferClickListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in onCreateView, which always runs before onResume, so it is
        // non-null here.
        presenter.refresh();
    }

    /**
     * 显示人民币资金汇总；应答中没有人民币记录时 summary 为 null，各项显示“--”
     */
    final void updateAssets(TradeSummary summary) {
        // balanceText is assigned only in onCreateView, so a call that arrives before the view
        // exists is ignored. The other four labels are assigned together with it.
        if (balanceText == null) {
            return;
        }
        if (summary == null) {
            balanceText.setText("--");
            marketValueText.setText("--");
            enableBalanceText.setText("--");
            fetchBalanceText.setText("--");
            floatProfitText.setText("--");
            return;
        }
        // Always exactly two decimals; for example 1234.5 shows as 1234.50 and 3 as 3.00.
        DecimalFormat format = new DecimalFormat("0.00");
        balanceText.setText(format.format(summary.getHoldReceivable()));
        marketValueText.setText(format.format(summary.getMarketValue()));
        enableBalanceText.setText(format.format(summary.getUsefulMoney()));
        fetchBalanceText.setText(format.format(summary.getPreMarketValue()));
        floatProfitText.setText(format.format(summary.getTodayUsefulMoney()));
    }
}
