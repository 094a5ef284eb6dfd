/*
 * Screen for the "more" list of multi-finance products: listType "4" is bank finance, "5" is
 * service products, and any other value is insurance. Sort headers are tagged with keys and held
 * in sortViewHolders. MultiFinanClickListener changes currentSortKey and sortOrder through
 * updateSortState, then pushes them to the active list view. As a ListProvider it supplies no
 * titles or filter, an empty index list and a new container on each call.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.application.hsactivity.productstore.view.BankFinanListView;
import com.wellebex.winner.application.hsactivity.productstore.view.InsuranceListView;
import com.wellebex.winner.application.hsactivity.productstore.view.ServiceListView;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：更多List展示界面
 */
public class MultiFinanMoreListViewActivity extends AbstractActivity implements ListProvider {
	/**
	 * Taken from the product_more_list_type extra and used to choose both the list view and the
	 * title.
	 */
	String listType = "";

	BankFinanListView bankFinanListView;
	ServiceListView serviceListView;
	InsuranceListView insuranceListView;

	String currentSortKey; // 当前sort键
	String sortOrder; // 当前sort顺序
	TextView sortTv1;
	TextView sortTv2;
	TextView sortTv3;
	ImageView sortIcon2;
	ImageView sortIcon3;
	ImageView sortIcon1;
	/**
	 * Keyed by header tag; updateSortState assumes that every tapped key is present.
	 */
	HashMap<String, MultiFinanSortHolder> sortViewHolders = new HashMap<String, MultiFinanSortHolder>();
	View.OnClickListener sortClickListener = new MultiFinanClickListener(this);
	String otherLabel = "其他";

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		selectedIndex = 1;
		this.listType = this.getIntent().getStringExtra("product_more_list_type");

		setContentView(R.layout.product_more_list_activity);
		sortTv1 = (TextView) findViewById(R.id.sort_tv1);
		sortTv1.setOnClickListener(sortClickListener);

		sortTv2 = (TextView) findViewById(R.id.sort_tv2);
		sortTv2.setOnClickListener(sortClickListener);

		sortTv3 = (TextView) findViewById(R.id.sort_tv3);
		sortTv3.setOnClickListener(sortClickListener);

		sortIcon1 = (ImageView) findViewById(R.id.img_button1);
		sortIcon2 = (ImageView) findViewById(R.id.img_button2);
		sortIcon3 = (ImageView) findViewById(R.id.img_button3);

		LinearLayout layout = (LinearLayout) findViewById(R.id.more_list_layout);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -1);

		// Bank lists sort by expected yield, start amount or risk level; the default is yield,
		// ascending.
		if (listType.equals("4")) {
			sortTv1.setText("预期收益");
			sortTv1.setTag("prod_year_yield_rate");
			sortViewHolders.put("prod_year_yield_rate", new MultiFinanSortHolder(this, sortTv1, sortIcon1));
			sortTv2.setText("起购金额");
			sortTv2.setTag("prod_start_balance");
			sortViewHolders.put("prod_start_balance", new MultiFinanSortHolder(this, sortTv2, sortIcon2));
			sortTv3.setText("风险等级");
			sortTv3.setTag("prod_risk_level");
			sortViewHolders.put("prod_risk_level", new MultiFinanSortHolder(this, sortTv3, sortIcon3));

			this.currentSortKey = "prod_year_yield_rate";
			this.sortOrder = "asc";

			bankFinanListView = new BankFinanListView(this);
			bankFinanListView.setLayoutParams(param);
			layout.addView(bankFinanListView);

			bankFinanListView.setFilter(this.currentSortKey, this.sortOrder);

		} else if (listType.equals("5")) { // 根据key标志调整视图及设置viewholder
			// For service products no holders or default key are set, so currentSortKey and
			// sortOrder are still null when setOrder receives them.
			findViewById(R.id.fund_title).setVisibility(View.GONE);

			serviceListView = new ServiceListView(this);
			serviceListView.setLayoutParams(param);
			layout.addView(serviceListView);

			serviceListView.setOrder(this.currentSortKey, this.sortOrder);

		} else {

			// For insurance, the first header and its icon are hidden, yet prod_status is still
			// the default sort key. The visible headers sort by term and price.
			sortTv1.setVisibility(View.INVISIBLE);
			sortTv1.setText("产品状态");
			sortTv1.setTag("prod_status");
			sortIcon1.setVisibility(View.INVISIBLE);
			sortViewHolders.put("prod_status", new MultiFinanSortHolder(this, sortTv1, sortIcon1));

			sortTv2.setText("产品期限");
			sortTv2.setTag("prod_term");
			sortViewHolders.put("prod_term", new MultiFinanSortHolder(this, sortTv2, sortIcon2));
			sortTv3.setText("产品价格");
			sortTv3.setTag("prod_parvalue");
			sortViewHolders.put("prod_parvalue", new MultiFinanSortHolder(this, sortTv3, sortIcon3));

			this.currentSortKey = "prod_status";
			this.sortOrder = "asc";

			insuranceListView = new InsuranceListView(this);
			insuranceListView.setLayoutParams(param);
			layout.addView(insuranceListView);

			insuranceListView.setSortFilter(this.currentSortKey, this.sortOrder);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Same rule as the investment screen: the old icon is cleared, the order opposite to
	 * tmpSortOrder is stored, and an up or drop arrow is shown on key.
	 */
	public final void updateSortState(String tmpSortOrder, String key, String oldKey) {
		/** 设置不同图片效果 **/
		if (!StringUtils.isEmpty((CharSequence) oldKey)) {
			sortViewHolders.get(oldKey).iconView.setImageResource(R.drawable.transparent);
		}

		if (tmpSortOrder.equals("desc")) {
			sortOrder = "asc";
			sortViewHolders.get(key).iconView.setImageResource(R.drawable.icon_up);
		} else if (tmpSortOrder.equals("asc")) {
			sortOrder = "desc";
			sortViewHolders.get(key).iconView.setImageResource(R.drawable.icon_drop);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Any type other than "4" or "5" is titled as insurance.
		if (listType.equals("4")) {
			return "银行理财";
		} else if (listType.equals("5")) {
			return "服务产品";
		} else { // 保险产品
			return "保险产品";
		}
	}

	@Override
	public final ViewFilter getFilter() {
		// These lists have no type tabs, so there is no filter callback.
		return null;
	}

	@Override
	public final String[] getTitles() {
		return null;
	}

	@Override
	public final ArrayList<Integer> getSelectedIndexes() {
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
		// An empty list means that no index is preselected.
		return selectedIndexes;
	}

	@Override
	public final ViewGroup getContainer() {
		// Every call builds a new full-size LinearLayout.
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		return layout;
	}
}
