/*
 * Turns the ETF subscription form into a subscription-by-amount form. It relabels the price field
 * as the amount, validates that field as a balance with ValueChecker, and builds the confirm text
 * from the code, name, account and amount.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ValueChecker;

public class ETFMoneyshengouView extends TradeETFshengouView{
	
	public ETFMoneyshengouView(Context context) {
		super(context);
	}

	public ETFMoneyshengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.rengou_price)).setText("申购金额");
	}

	@Override
	protected final boolean isAmountValid() {
		int v = ValueChecker.validateBalance(priceAmountEdit.getText().toString());
		// Any non-zero code from validateBalance is an error. It is shown through showErrorByCode
		// and blocks submission.
		if(v != 0) {
			StringUtils.showErrorByCode(v);
			return false;
		}
		return true;
	}
	
	@Override
    public final String getDetailText() {
		String text = "股票代码："+stockLinkage.getCode();
		text += "\n股票名称:"+stockLinkage.getNameText();
		text += "\n股东账号:"+getAccount();
		text += "\n申购金额:"+getPriceAmount();
		return text;
    }

}
