/*
 * Shows the detail screen for one bank finance product, using the service detail layout with the
 * top caption fixed to expected annual yield in percent. requestDetail stores the product code and
 * sends a query with prod_kind "6", whose reply goes to this view's handler. showDetail then posts
 * a BankFinanDetailFiller to that same handler to fill the fields. The submit button is wired to a
 * BankFinanDetailClickListener that holds this view.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.network.NetworkManager;

/**
 * 银行理财产品详情视图
 */
public class BankFinanDetailView extends LinearLayout {

    TextView topValue; // 预期年收益
    TextView productExplain; // 产品说明
    TextView msg1, msg2, msg3, msg4, msg5; // 文本说明
    Button submitButton; // 提交按钮

    String productCode; // 产品代码
    String productStatus; // 产品状态

    /**
     * Field initialisers run before the constructor body calls initViews, so this listener already
     * exists when the submit button is wired.
     */
    private View.OnClickListener clickListener = new BankFinanDetailClickListener(this);

    Handler handler = new BankFinanDetailHandler(this);

    // 通过handler投递详情数据的展示
    void showDetail(ResponsePacket packet) {
        // A Handler created with no Looper argument posts to the Looper of the thread that built
        // the view, so the filling runs there whatever thread calls showDetail.
        handler.post(new BankFinanDetailFiller(this, packet));
    }

    public BankFinanDetailView(Context context) {
        super(context);
        initViews();
    }


    public BankFinanDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.product_service_detail_view, this, true);

        topValue = (TextView) findViewById(R.id.top_value);
        ((TextView) findViewById(R.id.top_name)).setText("预期年收益");
        ((TextView) findViewById(R.id.top_unit)).setText("%");
        productExplain = (TextView) findViewById(R.id.product_explain);
        msg1 = (TextView) findViewById(R.id.msg_1);
        msg2 = (TextView) findViewById(R.id.msg_2);
        msg3 = (TextView) findViewById(R.id.msg_3);
        msg4 = (TextView) findViewById(R.id.msg_4);
        msg5 = (TextView) findViewById(R.id.msg_5);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
    }

    public final void requestDetail(String productCode) {
        ResponsePacket packet = new ResponsePacket(115, 729002);

        packet.setString("prod_code", productCode);
        packet.setString("prod_kind", "6");
        // The code is stored before the request is sent, so it is already set when the handler
        // receives the reply.
        this.productCode = productCode;

        NetworkManager.sendRequest(packet, handler);
    }
}
