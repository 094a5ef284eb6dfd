/*
 * Item view for one finance-style list row, used by both FinanceListItemAdapter and
 * ProfitModeListAdapter. The constructor inflates the row layout into this view and looks up its
 * eight text views. The value setters skip values StringUtils.isEmpty reports empty, leaving the
 * earlier text. The three caption setters always write what they are given.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.helper.StringUtils;

/**
 * 理财产品列表Item
 */
public class FinanceListItemView extends BaseListItemView {

    private TextView name; // 产品名称
    private TextView code; // 产品代码
    private TextView risk; // 风险等级
    private TextView expectRate; // 预期年收益
    private TextView beginMoney; // 起购金额

    private TextView showName1;
    private TextView showName2;
    private TextView showName3;

    public final void setCode(String code) {
        if (!StringUtils.isEmpty(code))
            this.code.setText(code);
    }

    public final void setExpectRate(String expectRate) {
        if (!StringUtils.isEmpty(expectRate))
            this.expectRate.setText(expectRate);
    }

    public final void setBeginMoney(String beginMoney) {
        if (!StringUtils.isEmpty(beginMoney))
            this.beginMoney.setText(beginMoney);
    }

    public final void setName(String name) {
        if (!StringUtils.isEmpty(name))
            this.name.setText(name);
    }

    public final void setRisk(String risk) {
        if (!StringUtils.isEmpty(risk))
            this.risk.setText(risk);
    }

    /**
     * Captions are written even when empty or null, so the caller decides them for each row.
     * ProfitModeListAdapter sets only the first two, and only for modes 0 and 1.
     */
    public final void setShowName1(String showName1) {
        this.showName1.setText(showName1);
    }

    public final void setShowName2(String showName2) {
        this.showName2.setText(showName2);
    }

    public final void setShowName3(String showName3) {
        this.showName3.setText(showName3);
    }

    /**
     * Every lookup must follow the inflate call, because the ids exist only among the children
     * that inflate attaches to this view.
     */
    public FinanceListItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.product_finance_list_child_view, this, true);

        this.name = (TextView) findViewById(R.id.name);
        this.code = (TextView) findViewById(R.id.code);
        this.risk = (TextView) findViewById(R.id.risk);
        this.expectRate = (TextView) findViewById(R.id.expect_rate);

        this.showName1 = (TextView) findViewById(R.id.show_name1);
        this.showName2 = (TextView) findViewById(R.id.show_name2);
        this.showName3 = (TextView) findViewById(R.id.show_name3);

        this.beginMoney = (TextView) findViewById(R.id.begin_money);
    }
}
