/*
 * Detail screen for one service product. initViews inflates the layout and binds the text views
 * and submit button. loadDetail sends a 729002 request for a product code with prod_kind "s", and
 * ServiceDetailHandler then posts a ServiceDetailFiller that fills the bound views from the reply.
 * loadDetail must follow construction, because the filler writes to the views looked up in
 * initViews.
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

public class ServiceDetailView extends LinearLayout {
	TextView topValue;
	TextView productExplain;
	TextView msg1Text;
	TextView msg2Text;
	TextView msg3Text;
	TextView msg4Text;
	TextView msg5Text;

	Button submitButton;

	private OnClickListener clickListener = new ServiceDetailClickListener(this);
	/**
	 * Field initializers run before the constructor body, so the click listener and this handler
	 * exist before initViews and before any loadDetail call.
	 */
	Handler handler = new ServiceDetailHandler(this);

	String productCode;

	public ServiceDetailView(Context context) {
		super(context);

		this.initViews();
	}

	public ServiceDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initViews();
	}

	private void initViews() {
		LayoutInflater mInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.product_service_detail_view, this, true);

		// 顶部利率/面值
		this.topValue = (TextView) this.findViewById(R.id.top_value);
		// 说明
		this.productExplain = (TextView) this.findViewById(R.id.product_explain);
		TextView topUnit = (TextView) this.findViewById(R.id.top_unit);
		// The unit label is set once here and the filler does not change it.
		topUnit.setText("元/月");

		this.msg1Text = (TextView) this.findViewById(R.id.msg_1);
		this.msg2Text = (TextView) this.findViewById(R.id.msg_2);
		this.msg3Text = (TextView) this.findViewById(R.id.msg_3);
		this.msg4Text = (TextView) this.findViewById(R.id.msg_4);
		this.msg5Text = (TextView) this.findViewById(R.id.msg_5);
		this.submitButton = (Button) this.findViewById(R.id.submit);
		this.submitButton.setOnClickListener(this.clickListener);
	}

	public final void loadDetail(String proudctCode) {
		ResponsePacket request = new ResponsePacket(115, 729002);
		request.setString("prod_code", proudctCode);
		request.setString("prod_kind", "s");

		// The code is stored when the request goes out, so the submit listener uses the latest
		// requested code even before its reply arrives.
		this.productCode = proudctCode;
		NetworkManager.sendRequest(request, this.handler);
	}
}
