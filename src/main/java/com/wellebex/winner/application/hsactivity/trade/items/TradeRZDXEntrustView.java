/*
 * Entrust form built on TradeNormalEntrustView that adds three extra text labels and fills the
 * price from the latest quote. Selecting a stock sends a last-price request through the inherited
 * network callback, and onOtherResult writes the returned price when the response status is 0x6b.
 * resetView also clears the three labels, and getBuyMessage builds the confirmation text from the
 * current account, name, code, price and amount.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

public class TradeRZDXEntrustView extends TradeNormalEntrustView {
	private TextView keyongTv;
	private TextView ziyoukeyongTv;
	private TextView zhuanxiangTv;
	public TradeRZDXEntrustView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeRZDXEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeRZDXEntrustView(Context context) {
		super(context);
	}
	@Override
	protected final void initView(Context context) {
		// The layout must be inflated before super.initViews and the lookups below, or
		// findViewById would find none of these views.
		inflate(context, R.layout.trade_rzdx_entrust_view, this);
		super.initViews();
		this.keyongTv = (TextView) findViewById(R.id.keyong_tv);
		this.ziyoukeyongTv = (TextView) findViewById(R.id.ziyoukeyong_tv);
		this.zhuanxiangTv = (TextView) findViewById(R.id.zhuanxiang_tv);	
	}

	
	/**
	 * Exposes the inherited price field as this form's input field.
	 */
	public final EditText getInputEdit(){
		return priceEdit;
	}
	@Override
	public final void resetView(boolean isComplete){
		super.resetView(isComplete);
		keyongTv.setText("");
		ziyoukeyongTv.setText("");
		zhuanxiangTv.setText("");
	}
	@Override
	public final String getBuyMessage() {
	    final StringBuilder sb = new StringBuilder();
	    sb.append("股东代码：").append(getAccount());
	    sb.append("\n证券名称：");
	    // A blank name leaves the label line with no value rather than dropping the line.
	    if (!StringUtils.isBlank((CharSequence) getName())) {
	      sb.append(getName());
	    }
	    sb.append("\n产品代码：").append(getCode());
	    sb.append("\n委托价格：").append(getPrice());
	    sb.append("\n委托数量：").append(getAmount());
	    return sb.toString();
	  }
	
	@Override
	protected final void onOtherResult(ProtocolMessage response) {
	    // Any other status is ignored here, leaving the price as it was.
	    if(response.getStatus() == 0x6b) {
	      //返回最新价
	      final LastPriceRequest request = new LastPriceRequest(response.getPayload());
	      setPrice(request.getLastPrice32());
	    }
	  }
	@Override
	protected final void onStockSelected() {
	    super.onStockSelected();
	    //请求最新价
	    LastPriceRequest lastPriceRequest = new LastPriceRequest();
	    lastPriceRequest.setStockCode(getCode());
	    TradeRequests2.sendCommandNoForce(lastPriceRequest, this.networkCallback);
	  }
  
  /**
   * Each setter ignores null text and does nothing before initView has found its label.
   */
  public final void setKeyongText(String text){
	  if(this.keyongTv != null && text != null){
		  this.keyongTv.setText(text);
	  }
  }
  
  public final void setZiyoukeyongText(String text){
	  if(this.ziyoukeyongTv != null && text != null)
		  this.ziyoukeyongTv.setText(text);
  }
  
  public final void setZhuanxiangText(String text){
	  if(this.zhuanxiangTv != null && text != null)
		  this.zhuanxiangTv.setText(text);
	  
  }

}
