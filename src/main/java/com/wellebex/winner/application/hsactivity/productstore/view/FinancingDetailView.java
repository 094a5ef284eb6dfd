/*
 * Shows one product's detail. requestDetail sends a packet with function id 720017 and the product
 * code, and the reply goes to FinancingDetailHandler. showDetail posts a FinancingDetailBinder so
 * the packet is bound to the views on the handler's thread. initViews has to run before any
 * binding, because it inflates the layout and looks up every view field.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.network.NetworkManager;

public class FinancingDetailView extends LinearLayout {

  TextView directionView;
  TextView explainView;
  private TextView riskLevelView;
  private TextView timeView;
  private TextView rateView;
  private TextView beginMoneyView;

  private TextView attentionView;
  private Button submitButton;

  public FinancingDetailView(Context context) {
    super(context);
    initViews();
  }

  public FinancingDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Inflates with attach set to true, so the findViewById lookups below search the inflated
   * children of this view.
   */
  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.product_financing_detail_view, this, true);
    riskLevelView = (TextView) findViewById(R.id.risk_level);
    timeView = (TextView) findViewById(R.id.time);
    beginMoneyView = (TextView) findViewById(R.id.begin_money);
    directionView = (TextView) findViewById(R.id.product_direction);
    explainView = (TextView) findViewById(R.id.product_explain);
    rateView = (TextView) findViewById(R.id.rate);
    attentionView = (TextView) findViewById(R.id.product_attention);
    submitButton = (Button) findViewById(R.id.submit);
  }

  // Shows the received detail packet on the UI thread.
  void showDetail(ResponsePacket packet) {
    handler.post(new FinancingDetailBinder(this, packet));
  }

  public final void requestDetail(String prodCode) {
    ResponsePacket packet = new ResponsePacket(115, 720017);
    packet.setString("prod_code", prodCode);
    NetworkManager.sendRequest(packet, handler);
  }

  /**
   * Field initializers run before the constructor body, so handler already exists when the
   * constructors call initViews.
   */
  Handler handler = new FinancingDetailHandler(this);
}
