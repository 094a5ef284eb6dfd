package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;

/**
 * 沪港通
 *
 */
public class HuGongTongActivity extends TradeMainActivity {
}
