/*
 * Shows a single product's detail screen. onWellebexCreate reads the code, name, id and detail
 * type from the launching intent, picks a detail view for the type, starts that view's data
 * request and adds it full-size to the main layout. initTitle reads productName, productCode and
 * detailType, so the title it builds is only right once onWellebexCreate has filled those fields.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.productstore.view.BankFinanDetailView;
import com.wellebex.winner.application.hsactivity.productstore.view.FinanceDetailView;
import com.wellebex.winner.application.hsactivity.productstore.view.FinancingDetailView;
import com.wellebex.winner.application.hsactivity.productstore.view.FundDetailView;
import com.wellebex.winner.application.hsactivity.productstore.view.ServiceDetailView;
import com.wellebex.winner.helper.StringUtils;

/**
 * 功能：产品详情展示
 */
public class DetailActivity extends AbstractActivity {
	private String productCode = "";
	private String productName = "";
	private String productId = "";
	/**
	 * Package-private detail type code; it selects both the detail view and whether a subtitle is
	 * shown.
	 */
	String detailType = "";

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.product_main_activity);
		this.productCode = getIntent().getStringExtra("product_code");
		this.productName = getIntent().getStringExtra("product_name");
		// The name goes through StringUtils.formatText only when the extra is present; a missing
		// name stays null.
		productName = productName!=null?StringUtils.formatText(productName):productName;
		this.productId = getIntent().getStringExtra("product_id");
		LinearLayout layout = (LinearLayout) findViewById(R.id.finance_main_linear);
		// The intent must carry product_detail_type, because detailType is dereferenced by the
		// equals calls below.
		this.detailType =getIntent().getStringExtra("product_detail_type");
		// 根据产品类型配置相应的视图
		if (detailType.equals("3")) {
			FundDetailView fundDetailView = new FundDetailView(this);
			// -1 for both width and height is MATCH_PARENT, so the detail view fills the layout.
			fundDetailView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			// The fund view is the only one that is also given the product id.
			fundDetailView.loadFundDetail(productCode,productId);
			layout.addView(fundDetailView);
		} else if (detailType.equals("2")) {
			FinanceDetailView fDetailView = new FinanceDetailView(this);
			fDetailView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			fDetailView.requestDetail(productCode);
			layout.addView(fDetailView);
		} else if (detailType.equals("4")) {
			BankFinanDetailView bankFinanDetailView = new BankFinanDetailView(this);
			bankFinanDetailView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			bankFinanDetailView.requestDetail(productCode);
			layout.addView(bankFinanDetailView);
		} else if (detailType.equals("5")){
			ServiceDetailView serviceDetailView = new ServiceDetailView(this);
			serviceDetailView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			serviceDetailView.loadDetail(productCode);
			layout.addView(serviceDetailView);
		} else {
			FinancingDetailView fgDetailView = new FinancingDetailView(this);
			fgDetailView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			fgDetailView.requestDetail(productCode);
			layout.addView(fgDetailView);
		}
	}

	@Override
	protected final void initTitle() {
		super.initTitle();
		titleText.setText(productName);
		// Type "1" shows only the name; every other type also shows the product code as a visible
		// subtitle.
		if(!this.detailType.equals("1")){
			childTitleText.setVisibility(View.VISIBLE);
			childTitleText.setText(productCode);
		}
		
	}

	@Override
	public boolean showSearch() {
		return false;
	}
	

}
