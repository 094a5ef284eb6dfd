/*
 * Shows home screen shortcut icons as swipeable pages of eight, four per row, with a dot
 * indicator. initView inflates the pager and indicator. It builds icons from the SessionData list
 * cached under home_icon_data when present, and otherwise from the JSON asset home_icons/homeicon;
 * refresh rebuilds from the asset. Each icon view comes from createItemView, which loads its image
 * through Picasso with an IconImageCallback, and the views are grouped into grid pages for
 * IconPagerAdapter. setOnItemClickListener must be called before icons are built, because the
 * listener is attached only when a view is created.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.widget.HsViewPager;
import com.wellebex.winner.application.hsactivity.home.components.NineCaseGridView;
import com.wellebex.winner.application.widget.NoticeNum;
import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.model.SessionData;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HomeIconView extends FormatNetData {
	private HsViewPager viewPager;
	private View.OnClickListener itemClickListener;
	private IconPagerAdapter pagerAdapter;
	/**
	 * Package-visible so IconPageChangeListener can move the selected dot.
	 */
	NoticeNum dotIndicator;

	/**
	 * Creates the pager adapter once and afterwards only swaps its page list and notifies it,
	 * which recreates every page. With one page or none, the dots are hidden; otherwise they are
	 * reset to the new page count and a new page change listener is set.
	 */
	private void updatePager(List<View> listoview) {
		if (pagerAdapter == null) {
			pagerAdapter = new IconPagerAdapter(this);
			pagerAdapter.pages = listoview;
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.pages = listoview;
			pagerAdapter.notifyDataSetChanged();
		}
		if (listoview.size() <= 1) {
			dotIndicator.setVisibility(View.GONE);
		} else {
			dotIndicator.resetNormalDrawable();
			dotIndicator.resetSelectedDrawable();
			dotIndicator.setCount(listoview.size());
			viewPager.setOnPageChangeListener(new IconPageChangeListener(this));
		}
	}

	public HomeIconView(Context context) {
		super(context);
	}

	public HomeIconView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	private List<View> loadLocalIcons() {
		List<View> listoview = new ArrayList<View>();
		try {
			InputStream inputStream = this.getContext().getAssets().open("home_icons/homeicon");
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String tempString = null;
			StringBuilder s = new StringBuilder();
			while ((tempString = bufferedReader.readLine()) != null) {
				s.append(tempString);
			}
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
			// Lines are joined without separators before parsing; the data array holds one menu
			// item per icon, each turned into SessionData by JumpHelper.
			JSONObject jsonObject = new JSONObject(s.toString());
			JsonArray jsonarray = jsonObject.getJsonArray("data");
			for (int i = 0; i < jsonarray.length(); i++) {
				listoview.add(createItemView(JumpHelper.parseMenuItem((JSONObject) jsonarray.get(i))));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any read or parse failure yields null rather than a partial list.
			listoview = null;
		}
		return listoview;
	}

	/**
	 * Runs buildViews first, which prunes the cache even for an empty list, where every cached
	 * image is unreferenced and deleted; the pager is updated only when the list has items, so an
	 * empty list keeps the old pages.
	 */
	public final void showPages(List<SessionData> filLinkButtonDatas) {
		List<View> list = buildViews(filLinkButtonDatas);
		List<View> listoview = buildPages(list);
		if (filLinkButtonDatas != null && filLinkButtonDatas.size() != 0) {
			updatePager(listoview);
		}
	}

	// groups the icon views into pages of 8 (4 columns)
	private List<View> buildPages(List<View> list) {
		ArrayList<View> arrayList = new ArrayList<View>();
		int count = 0;
		// The page count rounds up: 19 views give 19 / 8 = 2 plus 1, so 3 pages holding 8, 8 and 3
		// views.
		if (list.size() % 8 == 0) {
			count = list.size() / 8;
		} else {
			count = list.size() / 8 + 1;
		}
		int i = 0;
		for (; i < count; i++) {
			List<View> subList = new ArrayList<View>();
			// The second bound stops the last page at the end of the list.
			for (int j = i * 8; j < (i + 1) * 8 && j < list.size(); j++) {
				subList.add(list.get(j));
			}
			NineCaseGridView insideGridView = new NineCaseGridView(this.getContext());
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			insideGridView.setSelector(new ColorDrawable(0));
			insideGridView.setLayoutParams(layoutParams);
			insideGridView.setStretchMode(2);
			insideGridView.setHorizontalSpacing(0);
			insideGridView.setVerticalSpacing(0);
			insideGridView.setNumColumns(4);
			insideGridView.setBackgroundColor(
					this.getResources().getColor(R.color._ffffff)
					);
			insideGridView.setAdapter(new IconGridAdapter(this, subList));
			arrayList.add(insideGridView);
		}
		return arrayList;
	}



	@Override
	public final String getCacheSubDir() {
		return "home_icons";
	}

	@Override
	public final View createItemView(SessionData sessionData) {
		View view = LayoutInflater.from(this.getContext()).inflate(R.layout.home_icon_button_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.home_icon_imageview);
		TextView textView = (TextView) view.findViewById(R.id.home_icon_text);
		textView.setText(sessionData.getContentType());
		// The default icon shows until Picasso finishes and stays if the load fails.
		imageView.setImageResource(R.drawable.icon_home_default);
		String fullUrl = StringUtils.getFullUrl(sessionData.getEndpoint());
		// The callback receives the raw endpoint, which after buildViews may be a local cache path
		// rather than the full URL.
		Picasso.with(this.getContext()).load(fullUrl).error(R.drawable.icon_home_default).into(imageView, new IconImageCallback(this, imageView, sessionData.getEndpoint()));
		// Only items with a non-blank body are clickable; the item reaches the listener as a tag
		// keyed home_event_data on the icon layout.
		if (!StringUtils.isBlank(sessionData.getBody())) {
			View view1 = view.findViewById(R.id.home_icon_layout);
			view1.setTag(R.id.home_event_data, sessionData);
			if (itemClickListener != null) {
				view1.setOnClickListener(itemClickListener);
			}
		}
		return view;
	}

	public final void setOnItemClickListener(View.OnClickListener onclicklistener) {
		itemClickListener = onclicklistener;
	}

	public final void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
		View view = layoutInflater.inflate(R.layout.home_icon_view_layout, null);
		viewPager = (HsViewPager) view.findViewById(R.id.viewpage);
		dotIndicator = (NoticeNum) view.findViewById(R.id.dot);
		Object obj = AppContext.getInstance().getUserManager().getCache().get("home_icon_data");
		if (obj != null) {
			// The cached object is cast to a SessionData list without a type check.
			List<SessionData> filLinkButtonDatas = (List<SessionData>) obj;
			showPages(filLinkButtonDatas);
		} else {
			List<View> view1 = loadLocalIcons();
			List<View> view2 = buildPages(view1);
			updatePager(view2);
		}
		this.addView(view);
	}

	public final void refresh() {
		List<View> iconList = loadLocalIcons();
		List<View> view = buildPages(iconList);
		updatePager(view);
	}

}
