/*
 * Shows the detail screen for one finance product, using its own layout. The layout has fields for
 * risk, term, start amount and rate, plus a net-value section with captions, a per-ten-thousand
 * earnings value and a date. requestDetail stores the product code and sends the query with the
 * handler as the reply target. showDetail posts a FinanceDetailBinder to that handler to fill the
 * fields. The submit button goes to a FinanceDetailClickListener built around this view.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.network.NetworkManager;

/**
 * 理财产品详情视图
 */
public class FinanceDetailView extends LinearLayout {

    TextView riskLevel; // 风险等级
    TextView time; // 期限
    TextView beginMoney; // 起购金额
    TextView productExplain; // 产品说明
    TextView rate; // 预期年收益率
    TextView msg1, msg2, msg3; // 文本说明

    RelativeLayout navLayout; // 净值布局
    TextView rateNameTv; // 七日年化标题
    TextView tenThousandTv; // 万份收益标题
    TextView tenThousandEarnings; // 万分收益值
    TextView navTime; // 净值日期

    Button submitButton; // 提交按钮

    String productCode; // 产品代码
    String taCode; // TA代码
    /**
     * Starts as an empty string rather than null, so reading it before any detail arrives does not
     * give null.
     */
    String productStatus = ""; // 产品状态

    /**
     * Field initialisers run before the constructor bodies call initViews. This listener and the
     * handler therefore exist when the button is wired and when requestDetail sends.
     */
    private View.OnClickListener clickListener = new FinanceDetailClickListener(this);

    Handler handler = new FinanceDetailHandler(this);

    // 通过handler投递详情数据的展示
    void showDetail(ResponsePacket packet) {
        handler.post(new FinanceDetailBinder(this, packet));
    }

    public FinanceDetailView(Context context) {
        super(context);
        initViews();
    }

    public FinanceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.product_finance_detail_view, this, true);

        riskLevel = (TextView) findViewById(R.id.risk_level);
        time = (TextView) findViewById(R.id.time);
        beginMoney = (TextView) findViewById(R.id.begin_money);
        productExplain = (TextView) findViewById(R.id.product_explain);
        rate = (TextView) findViewById(R.id.rate);
        navLayout = (RelativeLayout) findViewById(R.id.nav_layout);
        rateNameTv = (TextView) findViewById(R.id.rate_name_tv);
        tenThousandTv = (TextView) findViewById(R.id.ten_thousand_tv);
        tenThousandEarnings = (TextView) findViewById(R.id.ten_thousand_earnings);
        navTime = (TextView) findViewById(R.id.nav_time);
        tenThousandTv = (TextView) findViewById(R.id.ten_thousand_tv);
        msg1 = (TextView) findViewById(R.id.msg_1);
        msg2 = (TextView) findViewById(R.id.msg_2);
        msg3 = (TextView) findViewById(R.id.msg_3);

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
    }

    public final void requestDetail(String productCode) {
        ResponsePacket packet = new ResponsePacket(115, 721002);

        packet.setString("prod_code", productCode);
        this.productCode = productCode;
        // The code is stored before sending, so it is already set when the handler receives the
        // reply.
        NetworkManager.sendRequest(packet, this.handler);
    }
}
