/*
 * Builds the "more markets" page once, at construction, and has nothing to refresh. It takes the
 * market groups from the app context and inserts one entry per MarkerLoader code into the group
 * named "1-48" at a configured position. It then lays out a scrolling column with a header per
 * group, each followed by rows of up to three buttons for that group's flagged items. Each button
 * reports its group index and its index in the group's item list to MarketItemClickListener.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.packet.request.MarkerLoader;
import com.wellebex.packet.request.model.ExtraParams;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuoteMoreView extends AbstractQuoteView {
	private Context context;
	List<IndexGroup> categories;

	public QuoteMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		buildView();
	}

	public QuoteMoreView(Context context) {
		super(context);
		this.context = context;
		buildView();
	}

	@Override
	public final void startRefresh() {
	}

	@Override
	public final void stopRefresh() {
	}

	private void buildView() {

		// 初始化分类
		categories = AppContext.getInstance().getMarketItems().getTabs();

		Map<String, ExtraParams> markerMap = MarkerLoader.getMarkers();
		// 往更多的股转市场插入数据
		if (markerMap != null && markerMap.size() > 0) {
			// 插入到股转市场分类
			String shareMarket = "1-48";
			List<MarketInfo> marketInfoList = null;

			for (IndexGroup indexGroup : categories) {
				if (shareMarket.equals(indexGroup.getName())) {
					marketInfoList = indexGroup.getItems();
					break;
				}
			}

			// 没有股转市场分类时不插入
			if (marketInfoList != null) {
				// The setting is 1-based and clamped into 0..size: with 5 items, "3" gives
				// position 2, "9" gives 5 (append) and "0" gives 0. A missing or non-numeric value
				// makes parseInt throw NumberFormatException.
				int defaultInsertPosition = Integer.parseInt(AppContext.getInstance().getConfig()
						.getString("share_transfer_layer_index")) - 1;

				if (marketInfoList.size() < defaultInsertPosition) {
					defaultInsertPosition = marketInfoList.size();
				} else {
					if (defaultInsertPosition < 0) {
						defaultInsertPosition = 0;
					}
				}

				for (Iterator<Map.Entry<String, ExtraParams>> iter = markerMap.entrySet().iterator(); iter.hasNext();) {
					Map.Entry<String, ExtraParams> entry = iter.next();
					String code = entry.getKey();
					MarketInfo marketInfo = new MarketInfo();
					marketInfo.setName(shareMarket);
					marketInfo.setType(0x1C00);
					// Flagged so the layout loop below shows it; unflagged items are skipped
					// there.
					marketInfo.setFlagged(true);
					marketInfo.setCode(code);
					marketInfoList.add(defaultInsertPosition, marketInfo);
					// Advancing the position keeps the codes together in map iteration order, e.g.
					// codes A and B inserted at position 2 land at 2 and 3.
					defaultInsertPosition++;
				}
			}
		}

		ScrollView scrollView = new ScrollView(context);

		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollView.setBackgroundColor(ColorConst.getColor(R.color._d6d6d9));
		LinearLayout scrollLayout = new LinearLayout(context);
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setLayoutParams(mainLayoutParams);
		scrollLayout.setLayoutParams(mainLayoutParams);
		scrollLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(scrollLayout);

		LinearLayout horizontalLayout = null;

		LinearLayout groupList = null;

		TextView stockNameBtn = null;

		// This dimension is the base unit for paddings and margins, used singly or doubled.
		int tenPixPadding = (int) context.getResources().getDimension(R.dimen.kline_bar_width);

		for (int i = 0; i < categories.size(); i++) {
			// 生成一个分类
			LinearLayout linearLayoutGroup = new LinearLayout(context);
			LinearLayout.LayoutParams paramsGroup = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int half = StringUtils.dipToPx(0.5f);
			// Only the first group has no top margin; elsewhere two half-dip margins meet, leaving
			// a thin strip of the scroll view's background color between groups.
			if (i == 0) {
				paramsGroup.setMargins(0, 0, 0, half);
			} else {
				paramsGroup.setMargins(0, half, 0, half);
			}
			linearLayoutGroup.setOrientation(LinearLayout.HORIZONTAL);
			linearLayoutGroup.setLayoutParams(paramsGroup);

			linearLayoutGroup.setBackgroundColor(ColorConst.getColor(R.color._f6f6f8));

			IndexGroup indexGroup = categories.get(i);
			TextView stockGroupNameBtn = new TextView(context);
			stockGroupNameBtn.setMinimumHeight(StringUtils.dipToPx(27f));
			// The header shows the group's code, while the matching above uses its name.
			stockGroupNameBtn.setText(indexGroup.getCode());
			stockGroupNameBtn.setTextColor(context.getResources().getColor(R.color._676769));
			stockGroupNameBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.t5));
			stockGroupNameBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			LinearLayout.LayoutParams stockGroupNameParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			stockGroupNameBtn.setLayoutParams(stockGroupNameParmas);
			stockGroupNameBtn.setPadding(tenPixPadding * 2, 0, 0, 0);

			linearLayoutGroup.addView(stockGroupNameBtn);
			scrollLayout.addView(linearLayoutGroup);

			List<MarketInfo> items = indexGroup.getItems();
			// Counts only shown items, so rows break on displayed buttons while j stays the item's
			// real index for the click listener.
			int shown = 0;
			for (int j = 0; j < items.size(); j++) {
				MarketInfo marketInfo = items.get(j);
				if (!marketInfo.isFlagged()) {
					continue;
				}

				// 一个分类里面有多个项
				stockNameBtn = new TextView(context);
				int textColor = getResources().getColor(R.color._454545);
				stockNameBtn.setTextColor(textColor);
				stockNameBtn.setOnClickListener(new MarketItemClickListener(this, i, j));
				stockNameBtn.setGravity(Gravity.CENTER);

				// Each button is a third of the screen width less 17dp.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SplashActivity.screenWidth / 3 - StringUtils.dipToPx(17f), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(tenPixPadding * 2, tenPixPadding * 2, tenPixPadding, tenPixPadding * 2);
				stockNameBtn.setLayoutParams(lp);

				// 每三项换一行
				if (shown++ % 3 == 0) {
					groupList = new LinearLayout(context);
					groupList.setBackgroundColor(Color.WHITE);
					groupList.setOrientation(LinearLayout.HORIZONTAL);

					horizontalLayout = groupList;
					scrollLayout.addView(horizontalLayout);
					stockNameBtn.setLayoutParams(lp);
				}

				stockNameBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.t4));
				stockNameBtn.setText(marketInfo.getCode());
				// horizontalLayout is always set before this add, since each group's first shown
				// item has shown == 0 and opens a row.
				horizontalLayout.addView(stockNameBtn);
			}
		}
		addView(scrollView);
	}
}
