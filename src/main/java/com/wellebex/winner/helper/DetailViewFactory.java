/*
 * Builds the rows and menu entries used by menu and detail screens. Detail lists come from one of
 * two sources: a response packet read through a GroupList configuration, or the display columns of
 * a QueryResult. Both produce label-value rows through createDetailRow, which are added to the
 * list handed to a ViewGroupAdapter. The other helpers build sub-market menu entries from
 * SecurityInfoReport and start CountDownThread animations.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.countdown.CountDownThread;
import com.wellebex.winner.application.hsactivity.countdown.ViewGroupAdapter;
import com.wellebex.winner.model.DetailItem;
import com.wellebex.winner.model.GroupList;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public final class DetailViewFactory {

	/**
	 * 创建菜单中每个可点击项目。
	 */
	public static ViewGroup createMenuItem(int imageId, int titleCode, Context context,
			android.view.View.OnClickListener onClickListener) {

		// Inflated with a null parent, so the caller decides where the item is attached.
		ViewGroup itemView = (ViewGroup) View.inflate(context, R.layout.trade_menulist_item, null);

		ImageButton button = (ImageButton) itemView.findViewById(R.id.icon_image);
		button.setBackgroundResource(imageId);
		// With focus and clicks turned off on the icon, a tap on it reaches the whole item's
		// listener set below instead of being consumed by the button.
		button.setFocusable(false);
		button.setClickable(false);

		final TextView textView = (TextView) itemView.findViewById(R.id.textview);
		textView.setText(titleCode);

		// The item's view id is the title string resource id, so one shared listener can tell
		// items apart by getId().
		itemView.setId(titleCode);
		itemView.setOnClickListener(onClickListener);
		return itemView;
	}

	/**
	 * 根据详细页的配置，初始化获取一个详细界面的ListView适配器。
	 * 
	 * @return Adapter for list view.
	 */
	public static ViewGroupAdapter buildDetailList(Context context, GroupList groups, ResponsePacket dataPacket) {
		List<ViewGroup> detailRowList = new ArrayList<ViewGroup>();

		ViewGroupAdapter detailAdapter = new ViewGroupAdapter(context, detailRowList);

		// Each configured item yields at most one row, in configuration order.
		for (DetailItem arg : groups.getGroups()) {
			String text = null;

			if (arg.getKeys() != null) {
				// Keys are tried in order and the first non-empty value wins; for example, with
				// keys [a, b] where a is empty and b is "X", the text is "X".
				for (String key : arg.getKeys()) {
					text = dataPacket.getString(key);

					if (text != null && text.length() > 0)
						break;
				}
			}

			// When no key gives a value, the item's own code is used as the packet key.
			if (text == null || text.length() == 0) {
				text = dataPacket.getString(arg.getCode());
			}

			// 映射key -> value
			if (arg.isMapped()) {
				// The raw text is replaced only when the map has an entry for it; otherwise the
				// packet value is shown as is.
				String mappedTextValue = (String) arg.getValueMap().get(text);

				if (mappedTextValue != null) {
					text = mappedTextValue;
				}
			}

			// Items whose final text is blank or only whitespace produce no row.
			if (text.trim().length() != 0) {
				detailRowList.add(createDetailRow(context, arg.getLabel(), text));
			}
		}

		return detailAdapter;
	}

	/**
	 * 从QueryResult中获取数据。
	 */
	public static ViewGroupAdapter buildDetailListFromCache(Context context, QueryResult result) {
		List<ViewGroup> detailRowList = new ArrayList<ViewGroup>();

		ViewGroupAdapter detailAdapter = new ViewGroupAdapter(context, detailRowList);

		// A null result gives a null adapter, not an empty one, so callers have to check.
		if (result == null) {
			return null;
		}

		int[] fIndex = result.getDisplayColumns();

		// One row per display column, in the order getDisplayColumns returns, titled by the column
		// title and filled with that column's value.
		for (int i = 0; i < fIndex.length; i++) {
			detailRowList.add(createDetailRow(context, result.getColumnTitle(fIndex[i]), result.getFieldValue(fIndex[i])));
		}

		return detailAdapter;
	}

	/**
	 * 根据一个键值对创建一个界面的详细行。
	 */
	private static ViewGroup createDetailRow(Context context, String itemName, String itemValue) {
		// A fresh LinearLayout serves as parent; inflating with attach set to true places the row
		// layout inside it.
		ViewGroup viewGroup = new LinearLayout(context);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.winner_detail_list_item, viewGroup, true);

		final TextView itemNameView = (TextView) viewGroup.findViewById(R.id.rowname);
		// A colon is appended to the label, so labels passed in should not carry their own.
		itemNameView.setText(itemName + ":");

		final TextView itemValueView = (TextView) viewGroup.findViewById(R.id.rowvalue);
		itemValueView.setText(itemValue);

		return viewGroup;
	}
	
	/**
	 * 根据市场获得子菜单
	 */
	public static ArrayList<IconMenuItem> getSubMarkets(int showMarket) {
		ArrayList<IconMenuItem> list = new ArrayList<IconMenuItem>();
		// The market value is narrowed to short before the lookup.
		List<StockField> stocks = SecurityInfoReport.getInstance().getDetailsByType((short) showMarket);
		if (stocks != null && stocks.size() > 0) {
			for (StockField stockField : stocks) {
				// Entries with an empty name are skipped; names are trimmed and each entry keeps
				// the stock code.
				if (!StringUtils.isEmpty(stockField.name)) {
					list.add(new IconMenuItem(R.string.mt_stockSubMarket, stockField.name.trim(), stockField.code));
				}
			}
		}
		return list;
	}

	/**
	 * 创建并开启一个动画。
	 */
	public static void animateView(View target, int resId, boolean free) {
		// Every call starts a new CountDownThread, even for a target that is already animating.
		CountDownThread animator = new CountDownThread(target, resId, free);
		animator.start();
	}
}
