/*
 * Screen for the "more" list of investment products. listType "2" shows a finance product list,
 * and "3" shows a fund list that can also be filtered by fund type. Three sort headers carry sort
 * keys as tags, and sortViewHolders maps each key to that header's text and icon.
 * InvestClickListener and InvestFilterListener change currentSortKey, sortOrder and
 * currentFundType here, then push them to the list view. As a ListProvider, the activity gives the
 * base class its fund-type titles, filter callback, selected indexes and container.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.application.hsactivity.productstore.view.FinanceListView;
import com.wellebex.winner.application.hsactivity.productstore.view.FundListView;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：指定更多list展示界面
 */
public class InvestMoreListViewActivity extends AbstractActivity implements ListProvider {
	/**
	 * Taken from the product_more_list_type extra: "2" means finance and "3" means fund.
	 */
	String listType = "";

	FundListView fundListView;
	FinanceListView financeListView;

	/**
	 * Maps each fund-type label to its code; getTitles fills it, and it is null until then.
	 */
	HashMap<String, String> fundTypeMap; // 基金类别
	/**
	 * getTitles sets this to the first configured type. onWellebexCreate hands it to the fund
	 * list, so the value there depends on whether getTitles has already run.
	 */
	String currentFundType; // 当前基金类别

	String currentSortKey; // 当前sort键
	String sortOrder; // 当前sort顺序
	TextView sortTv1;
	TextView sortTv2;
	TextView sortTv3;
	ImageView sortIcon1;
	ImageView sortIcon2;
	ImageView sortIcon3;
	/**
	 * Every key that a header tag can take must be present here, because updateSortState looks up
	 * icons by key without checking for null.
	 */
	HashMap<String, InvestSortHolder> sortViewHolders = new HashMap<String, InvestSortHolder>();
	/**
	 * A single listener is shared by all three headers and tells them apart by their tags.
	 */
	View.OnClickListener sortClickListener = new InvestClickListener(this);
	ViewFilter filterCallback;
	/**
	 * Compared against tab text by InvestFilterListener to reject the "other" tab.
	 */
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

		// Finance lists sort by expected yield, start amount or risk level; sortTv3 keeps its text
		// from the layout. The default is yield, ascending.
		if (listType.equals("2")) {
			sortTv1.setText("预期收益");
			sortTv1.setTag("prod_year_yield_rate");
			sortViewHolders.put("prod_year_yield_rate", new InvestSortHolder(this, sortTv1, sortIcon1));
			sortTv2.setText("起购金额");
			sortTv2.setTag("prod_start_balance");
			sortViewHolders.put("prod_start_balance", new InvestSortHolder(this, sortTv2, sortIcon2));
			sortTv3.setTag("prod_risk_level");
			sortViewHolders.put("prod_risk_level", new InvestSortHolder(this, sortTv3, sortIcon3));
			this.currentSortKey = "prod_year_yield_rate";
			this.sortOrder = "asc";

			financeListView = new FinanceListView(this);
			financeListView.setLayoutParams(param);
			layout.addView(financeListView);

			financeListView.setSortFilter(this.currentSortKey, this.sortOrder);

			// fund_title is hidden whether or not the feature is present.
			boolean isJINYU = StringUtils.hasFeature("2:金玉管家");

			if (isJINYU) {
				findViewById(R.id.fund_title).setVisibility(View.GONE);
			}else{
				findViewById(R.id.fund_title).setVisibility(View.GONE);
			}

		} else if (listType.equals("3")) { // 根据key标志调整视图及设置viewholder
			// The fund headers keep their text from the layout and sort by unit net value,
			// accumulated net value or risk. The default is unit net value, ascending.
			sortTv1.setTag("prod_nav");
			sortViewHolders.put("prod_nav", new InvestSortHolder(this, sortTv1, sortIcon1));
			sortTv2.setTag("prod_nav_total");
			sortViewHolders.put("prod_nav_total", new InvestSortHolder(this, sortTv2, sortIcon2));
			sortTv3.setTag("prod_risk_level");
			sortViewHolders.put("prod_risk_level", new InvestSortHolder(this, sortTv3, sortIcon3));
			this.currentSortKey = "prod_nav";
			this.sortOrder = "asc"; // 默认升序

			fundListView = new FundListView(this);
			fundListView.setLayoutParams(param);
			layout.addView(fundListView);

			fundListView.setFilter(this.currentFundType, this.currentSortKey, this.sortOrder);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Clears the arrow on oldKey when it is non-empty, then stores the opposite of tmpSortOrder
	 * and shows the matching arrow on key. For example, with "asc" on prod_nav, sortOrder becomes
	 * "desc" and the drop icon appears. Any other tmpSortOrder leaves the order unchanged.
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
		if (listType.equals("2")) {
			// Finance lists are titled by the 金玉管家 feature flag; any other type is titled 基金.
			return StringUtils.hasFeature("2:金玉管家")?"资管产品":"理财";
		} else {
			return "基金";
		}
	}

	@Override
	public final ViewFilter getFilter() {
		// The filter is created on first request and the same instance is reused afterwards.
		if (filterCallback == null) {
			filterCallback = new InvestFilterListener(this);
		}
		return filterCallback;
	}

	/**
	 * Parses the product_fund_type config value as comma-separated "label-code" pairs. For
	 * example, "A-1,B-5" gives titles [A, B], a map of A→1 and B→5, and a current type of "1".
	 * Each entry needs a hyphen, or tmp[1] throws. With a duplicate label, the map keeps the later
	 * code. Finance lists get null.
	 */
	@Override
	public final String[] getTitles() {
		String[] tmpTitles = null;
		if (listType.equals("3")) {
			fundTypeMap = new HashMap<String, String>();
			String[] fundTypes = AppContext.getInstance().getConfig().getValue("product_fund_type").split(",");
			int len = fundTypes.length;
			tmpTitles = new String[len];
			String[] tmp = null;
			
			for (int i = 0; i < len; i++) {
				tmp = fundTypes[i].split("-");
				fundTypeMap.put(tmp[0], tmp[1]);
				tmpTitles[i] = tmp[0];
			}
			this.currentFundType = fundTypes[0].split("-")[1]; // 设置当前类型为第一个
		}
		return tmpTitles;
	}

	@Override
	public final ArrayList<Integer> getSelectedIndexes() {
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
		// Always returns a single index, 4.
		selectedIndexes.add(4);
		return selectedIndexes;
	}

	@Override
	public final ViewGroup getContainer() {
		// Finance lists get a new full-size LinearLayout on every call, while fund lists get null.
		if (listType.equals("2")) {
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			return layout;
		} else {
			return null;
		}
	}

}
