/*
 * Layout holding two product lists, normal and person, each filled by ProductHandler from its own
 * SrpProductInfo query. Construction inflates the layout, sends both queries and attaches click
 * listeners that open the matching entrust page. The ids returned by the two sends are what the
 * shared handler uses to tell the replies apart.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.client.core.net.packet.trade.repurchase.SrpProductInfo;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RepurchaseProductView extends LinearLayout {
	int normalRequestId;
	int personRequestId;
	Context context;
	ListView normalList;// 大众
	ListView personList;// 个人
	/**
	 * Initialized at declaration, so it already exists when the constructor body calls initViews
	 * and loadData.
	 */
	private ResponseHandler handler = new ProductHandler(this);

	public RepurchaseProductView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public RepurchaseProductView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initViews();
	}

	private void initViews() {
		inflate(context, R.layout.repurchase_product_view, this);
		normalList = (ListView) findViewById(R.id.normal_list);
		personList = (ListView) findViewById(R.id.person_list);
		// Replies arrive later through the handler, so setting the click listeners after sending
		// is fine.
		loadData();

		normalList.setOnItemClickListener(new ProductNormalClickListener(this));
		personList.setOnItemClickListener(new ProductPersonClickListener(this));
	}

	/**
	 * Calling this again resends both queries and replaces the stored ids, so ProductHandler
	 * matches replies against the latest pair.
	 */
	public final void loadData() {
		SrpProductInfo srp = new SrpProductInfo();
		srp.setSrpKind("0");
		normalRequestId = TradeRequests2.sendCommandNoForce(srp, handler);

		SrpProductInfo srp2 = new SrpProductInfo();
		srp2.setSrpKind("34");
		personRequestId = TradeRequests2.sendCommandNoForce(srp2, handler);
	}
}
