/*
 * Builds the home screen's collapsible menu rows from a list of menu items and fills each row's
 * button grid. renderWidgets reads items and moduleId, so setItems and setModuleId must be called
 * first. For each item it picks an icon and collects child entries, either from fixed lists or
 * from the shared quote cache's tabs. Rows that end up with no children are skipped. Each kept row
 * gets a CheckChangeListener that builds its grid on demand through createNineCaseButton, and
 * every created button gets the same click handler, built around a WidgetClickListener.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.MenuClickListener;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class HomeWidgetList extends com.wellebex.winner.application.base.viewImpl.TradeView.BaseTradeView {

	/**
	 * Counts the rows that get a listener. Its pre-incremented value numbers rows from 1 and is
	 * stored as menuLines in each button's bundle. It is only ever incremented, so a second
	 * renderWidgets call continues the numbering.
	 */
	private int widgetCount = 0;

	protected List<com.wellebex.winner.tradeaccount.TradeMenuItem> items;
	protected String moduleId;
	/**
	 * One handler instance serves every button made here; WidgetClickListener reads the Bundle
	 * stored in each button's tag.
	 */
	MenuClickListener clickHandler = new MenuClickListener(new WidgetClickListener(this));

	public HomeWidgetList(Activity activity) {
		super(activity);
	}

	/**
	 * 绘制
	 */
	@Override
	@SuppressLint("InflateParams")
	public void renderWidgets(ViewGroup ll) {
		LayoutInflater flater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Holds the group of every item, with null mapped to an empty string. It is collected over
		// all items, including ones skipped later, so cache indices line up with i in the second
		// loop.
		List<String> cache = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			String cjy = items.get(i).group;
			if (cjy == null) {
				cjy = "";
			}
			cache.add(cjy);
		}
		for (int i = 0; i < items.size(); i++) {

			final com.wellebex.winner.tradeaccount.TradeMenuItem item = items.get(i);
			final String jumpId = item.name;
			final String title = item.caption;
			final String tempJumpId = item.name;
			// These four ids never get a row.
			if ("1-21-4".equals(jumpId) || "1-21-9-1".equals(jumpId) || "1-21-6".equals(jumpId)|| "1-21-7".equals(jumpId)) {
				continue;
			}
			final ViewGroup widget = (ViewGroup) flater.inflate(R.layout.show_widget, null);
			TextView show_title = (TextView) widget.findViewById(R.id.trade_textview);

			// This default icon is set before the id check below. An item whose jumpId is
			// 1-21-30-1-1 skips that whole block, so its inflated row is never added to ll.
			Drawable drawable = activity.getResources().getDrawable(R.drawable.trade_home_show_widget);
			show_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			final ArrayList<GridButtonItem> child = new ArrayList<GridButtonItem>();
			/**
			 * 需要单独添加的跳转Id
			 */
			if (!tempJumpId.equals("1-21-30-1-1")) {
				// Icon selection tests either the jump id or the caption, and the first match
				// wins. An item that matches an id branch and also a later caption branch
				// therefore takes the earlier one. Four branches also fill child directly. The
				// last two branches depend on StringUtils.isLendingEnabled().
				if (tempJumpId.equals("1-21-59")) {
					drawable=activity.getResources().getDrawable(R.drawable.image_fund);
				} else if (tempJumpId.equals("1-21-5")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_fund);
				} else if (title.equals("理财")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_finance);
				} else if (title.equals("债券")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_bond);
				} else if (tempJumpId.equals("1-21-9-2")) {// 融资
					drawable = activity.getResources().getDrawable(R.drawable.image_financing);
				} else if (tempJumpId.equals("1-21-9-3")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_margin);
				} else if (tempJumpId.equals("1-21-39")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_ah_connect);
					// This is a fixed six-button grid whose indices 0 to 5 travel in each button's
					// bundle; WidgetClickListener forwards index only for 1-21-39 and 1-21-58. All
					// six buttons take the first entry of tradeTypes.
					child.add(new GridButtonItem(this, item.name, "买入", tradeTypes.get(0).getTradeType(),0));
					child.add(new GridButtonItem(this, item.name, "卖出", tradeTypes.get(0).getTradeType(),1));
					child.add(new GridButtonItem(this, item.name, "撤单", tradeTypes.get(0).getTradeType(),2));
					child.add(new GridButtonItem(this, item.name, "持仓", tradeTypes.get(0).getTradeType(),3));
					child.add(new GridButtonItem(this, item.name, "查询", tradeTypes.get(0).getTradeType(),4));
					child.add(new GridButtonItem(this, item.name, "其他", tradeTypes.get(0).getTradeType(),5));
				} else if (tempJumpId.equals("1-21-58")) {
					drawable = activity.getResources().getDrawable(R.drawable.mi_shengangtong);
					child.add(new GridButtonItem(this, item.name, "买入", tradeTypes.get(0).getTradeType(),0));
					child.add(new GridButtonItem(this, item.name, "卖出", tradeTypes.get(0).getTradeType(),1));
					child.add(new GridButtonItem(this, item.name, "撤单", tradeTypes.get(0).getTradeType(),2));
					child.add(new GridButtonItem(this, item.name, "持仓", tradeTypes.get(0).getTradeType(),3));
					child.add(new GridButtonItem(this, item.name, "查询", tradeTypes.get(0).getTradeType(),4));
					child.add(new GridButtonItem(this, item.name, "其他", tradeTypes.get(0).getTradeType(),5));
				} else if (title.equals("泉友利")) {
					child.add(new GridButtonItem(this, item.name, item.caption, tradeTypes.get(0).getTradeType()));
				} else if (tempJumpId.equals("1-21-11")) {
					child.add(new GridButtonItem(this, item.name, item.caption, tradeTypes.get(0).getTradeType()));
					drawable = activity.getResources().getDrawable(R.drawable.image_bjhg);
				} else if (tempJumpId.equals("1-21-13")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_huobijijin);
				} else if (title.equals("银证")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_yinzheng);
				} else if (title.equals("多银行")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_multibank);
				} else if (title.equals("密码修改")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_mima);
				} else if (tempJumpId.equals("1-21-30")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_unit_transfer_system);// 单位划转系统
				} else if (title.equals("多金融产品") || title.equals("多金融-银行理财") || title.equals("多金融-服务产品")
						|| title.equals("多金融-证券理财")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_multi_finance_product);// 多金融
				} else if (title.equals("新股申购")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_new_stock_purchase);// 新股申购
				} else if (tempJumpId.equals("1-21-9-4")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_collateral);
				} else if (title.equals("综合查询")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_comprehensive_search);// 综合查询
				} else if (title.equals("个股期权")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_stock_option);// 个股期权
				} else if (title.equals("新易融")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_newyirong);// 新易融
				} else if (title.equals("股票质押")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_stock_pledge);// 股票质押
				} else if (title.equals("现金宝") || title.equals("月月红") || title.equals("现金易")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_cash_treasure);// 现金宝
				} else if (title.equals("转账")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_transfer_account);// 转账
				}else if(title.equals("三板委托")){
					drawable = activity.getResources().getDrawable(R.drawable.three_board_commission);
				}else if(title.equals("安全")){
					drawable = activity.getResources().getDrawable(R.drawable.trade_security);
				}else if(title.equals("约定")){
					drawable = activity.getResources().getDrawable(R.drawable.trade_deal);//约定
				}else if (title.equals("适当性管理")) {
					drawable = activity.getResources().getDrawable(R.drawable.appropriate_management);
                } else if (tempJumpId.equals("1-21-9")) {
                    drawable = activity.getResources().getDrawable(R.drawable.trade_account_rzrq);// 融资融券
                } else if (tempJumpId.equals("1-21-51")) {
                    drawable = activity.getResources().getDrawable(R.drawable.image_lof);
                } else if (tempJumpId.equals("1-51")) {
                	drawable = activity.getResources().getDrawable(R.drawable.image_stock_pledge);// 股票质押
				} else if (tempJumpId.equals("1-21-7")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_multibank);// 多银行
				} else if (tempJumpId.equals("1-21-2")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_mima);// 密码修改
				} else if (tempJumpId.equals("1-21-6")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_yinzheng);// 银证
				} else if (tempJumpId.equals("1-21-4-19")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_yinzheng);// 银证
				} else if (tempJumpId.equals("1-21-55")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_stock_price);
				} else if (tempJumpId.equals("1-21-4-37")) {
					drawable = activity.getResources().getDrawable(R.drawable.image_stock_vote);//投票
				} else if (StringUtils.isLendingEnabled()) {
					drawable = activity.getResources().getDrawable(R.drawable.lmage_trade_chujie);//出借
				} else {
					drawable = activity.getResources().getDrawable(R.drawable.trade_otc);
				}
				// An app_type of sxzq in the app config replaces whichever icon was picked above.
				if ("sxzq".equals(AppContext.getInstance().getConfig().getValue("app_type"))) {
					drawable = activity.getResources().getDrawable(R.drawable.hs_trade_show_widget_redline);
				}
				show_title.setText(title);
				show_title.setTextColor(activity.getResources().getColor(R.color._676769));
				show_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				// The quote cache is consulted only when no fixed children were added, so rows
				// such as 1-21-39 never read it.
				if (child.size() == 0) {
					List<com.wellebex.winner.tradeaccount.TradeMenuItem> subitems = AppContext.getInstance().getQuoteCache().getTabs(moduleId, jumpId);
					// With tabs, each tab's items are appended in tab order, leaving out 1-21-12
					// and 1-21-16. The first tab whose item list is null stops the walk, and
					// children gathered from earlier tabs are kept.
					if (subitems != null && subitems.size() != 0) {
						for (com.wellebex.winner.tradeaccount.TradeMenuItem menuItem : subitems) {
							List<com.wellebex.winner.tradeaccount.TradeMenuItem> subitems2 = AppContext.getInstance().getQuoteCache().getTabItems(moduleId, jumpId, menuItem.name);
							if (subitems2 != null) {
								for (com.wellebex.winner.tradeaccount.TradeMenuItem menuItem2 : subitems2) {
									if (!menuItem2.name.equals("1-21-12") && !menuItem2.name.equals("1-21-16")) {
										child.add(new GridButtonItem(this, menuItem2.name, menuItem2.caption, tradeTypes.get(0).getTradeType()));
									}
								}
							} else {
								break;
							}
						}
					} else {
						// Without tabs, items are read with a null tab name. A null result drops
						// the whole row via continue, before widgetCount is touched.
						List<com.wellebex.winner.tradeaccount.TradeMenuItem> subitems2 = AppContext.getInstance().getQuoteCache().getTabItems(moduleId, jumpId, null);
						if (subitems2 == null) {
							continue;
						}
						for (com.wellebex.winner.tradeaccount.TradeMenuItem menuItem2 : subitems2) {
							if (!menuItem2.name.equals("1-21-12") && !menuItem2.name.equals("1-21-16") && !menuItem2.name.equals("1-21-9-6-2")
									&& !menuItem2.name.equals("1-21-9-6-3")) {// 多金融没权限入口
								// Under 1-21-17, the 1-21-5-5 entry gets an overrideTitle, which
								// CheckChangeListener uses to choose the overriding button
								// builder.
								if (jumpId.equals("1-21-17") && menuItem2.name.equals("1-21-5-5")) {// 该入口显示为赎回撤单
									GridButtonItem menuItem3 = new GridButtonItem(this, menuItem2.name, menuItem2.caption, tradeTypes.get(0).getTradeType());
									menuItem3.overrideTitle = "赎回撤单";
									child.add(menuItem3);
								} else {
									child.add(new GridButtonItem(this, menuItem2.name, menuItem2.caption, tradeTypes.get(0).getTradeType()));
								}
							}
						}
					}
				}
				// A row left with no children is not added, and widgetCount is not advanced for
				// it.
				if (child.size() == 0) {
					continue;
				}
				final ViewStub stubForNineCase = (ViewStub) widget.findViewById(R.id.ninecase_viewstub);
				final CheckBox trade_checkbox = (CheckBox) widget.findViewById(R.id.trade_checkbox);
				final int menuLines = ++widgetCount;
				// The listener is attached before the setChecked calls, so a default of expanded
				// fires it and builds the grid right away.
				trade_checkbox.setOnCheckedChangeListener(new CheckChangeListener(this, stubForNineCase, child, menuLines, widget));
				// 处理展开问题
				View ll_title = widget.findViewById(R.id.show_title);
				// 点击title展开或收起九宫格
				ll_title.setOnClickListener(new TitleClickListener(this, trade_checkbox));
				// 默认是收起的
				trade_checkbox.setChecked(false);
				String hscj = item.params;
				if (hscj != null && isExpanded(hscj)) {
					trade_checkbox.setChecked(true);
				}

				ll.addView(widget);
				// The cast below assumes ll is a LinearLayout. The row was inflated with no
				// parent, so its layout params are the ones ll assigned in addView.
				android.view.ViewGroup.LayoutParams lp = widget.getLayoutParams();
				// Margins: a row in the same non-empty group as the previous item sits flush,
				// others get a 20 px gap. With i == 0 or i == 1, rows always get the gap.
				if (i + 1 != cache.size()) {
					// Example with groups A, A, A, B at i 0 to 3: rows 0 and 1 get 20. Row 2
					// matches row 1 and sits flush. Row 3 is last and differs from A, so it gets
					// 20. Skipped items still count in i, so the previous group compared may
					// belong to a row that was never added.
					if (i == 0 || i == 1) {
						((LinearLayout.LayoutParams) lp).setMargins(0, 20, 0, 0);
					} else if (!"".equals(cache.get(i)) && cache.get(i).equals(cache.get(i - 1))) {
						((LinearLayout.LayoutParams) lp).setMargins(0, 0, 0, 0);
					} else {
						((LinearLayout.LayoutParams) lp).setMargins(0, 20, 0, 0);
					}
				} else {
					// For the last index, the i > 0 guard keeps a one-item list from reading index
					// -1.
					if (i > 0 && cache.get(i).equals(cache.get(i - 1)) && !"".equals(cache.get(i - 1))) {
						((LinearLayout.LayoutParams) lp).setMargins(0, 0, 0, 0);
					} else {
						((LinearLayout.LayoutParams) lp).setMargins(0, 20, 0, 0);
					}
				}
				widget.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Scans the comma-separated segments and decides on the first one that contains expand; the
	 * text after its first '=' must be exactly 1. For example, a=2,expand=1 gives true and
	 * expand=0 gives false. A segment with no '=' is compared whole, and input with no matching
	 * segment gives false.
	 */
	private static boolean isExpanded(String str) {
		boolean isExpand = false;
		String[] datas = str.split(",");
		for (String data : datas) {
			if (data.contains("expand")) {
				String d = data.substring(data.indexOf('=') + 1, data.length());
				isExpand = (d != null && d.equals("1")) ? true : false;
				return isExpand;
			}
		}
		return isExpand;
	}

	/**
	 * 创建九宫格按钮-省略九宫格序号
	 * 
	 * @param jumpId
	 * @param title
	 * @param tradeType
	 * @return
	 */
	protected Button createTradeButton(String jumpId, String title, int tradeType) {
		// Builds a grid-style button whose bundle has no menuLines or index keys. Titles of 8 or
		// more characters get 12 sp text and 8 px vertical padding so they fit the two fixed
		// lines.
		Button btn = (Button) activity.getLayoutInflater().inflate(R.layout.home_ninecase_button_item, null);
		btn.setText(title);
		btn.setBackgroundResource(R.drawable.show_widget_btn_selector);
		if (title.length() >= 8) {
			btn.setTextSize(12);
			btn.setPadding(0, 8, 0, 8);
		}
		btn.setGravity(Gravity.CENTER);
		btn.setLines(2);
		btn.setTextColor(activity.getResources().getColor(R.color.tab_line_no_select));

		Bundle bundle = new Bundle();
		bundle.putString("jumpId", jumpId);
		bundle.putInt("tradeType", tradeType);

		btn.setTag(bundle);
		btn.setOnClickListener(clickHandler);
		return btn;
	}

	/**
	 * 创建单个九宫格
	 * 
	 * @param menuLines
	 * @param jumpId
	 * @param title
	 * @param tradeType
	 * @param overrideTitle
	 * @param displayName
	 * @return
	 */
	protected final Button createNineCaseButton(int menuLines, String jumpId, String title, int tradeType, int index, String overrideTitle,
			String displayName) {
		Button btn = (Button) activity.getLayoutInflater().inflate(R.layout.home_ninecase_button_item, null);
		// 名称超过七个字就分两行
		if (title.length() > 7) {
			// Titles longer than 7 characters are split after the seventh; a 10-character title
			// becomes 7 characters, a line break, then the remaining 3.
			title = title.substring(0, 7) + "\n" + title.substring(7, title.length());
		}
		btn.setText(title);
		btn.setBackgroundResource(R.drawable.show_widget_btn_selector);
		btn.setGravity(Gravity.CENTER);
		btn.setLines(2);
		btn.setTextColor(activity.getResources().getColor(R.color.tab_line_no_select));

		// WidgetClickListener reads this bundle on click. When both overrideTitle and displayName
		// are given, displayName overwrites the title key. The name key holds the possibly split
		// text, line break included.
		Bundle bundle = new Bundle();
		bundle.putString("jumpId", jumpId);
		bundle.putInt("tradeType", tradeType);
		bundle.putInt("menuLines", menuLines);
		bundle.putInt("index", index);
		if (overrideTitle != null) {
			bundle.putString("title", overrideTitle);
		}
		if (displayName != null) {
			bundle.putString("title", displayName);
		}
		if (title != null) {
			bundle.putString("name", title);
		}

		btn.setTag(bundle);
		btn.setOnClickListener(clickHandler);
		return btn;
	}

	/**
	 * 创建九宫格按钮-无标题重写
	 * 
	 * @param menuLines
	 * @param jumpId
	 * @param title
	 * @param tradeType
	 * @param index
	 * @return
	 */
	protected final Button createNineCaseButtonSimple(int menuLines, String jumpId, String title, int tradeType, int index) {
		// Same as createNineCaseButton, but the bundle gets no title key.
		return createNineCaseButton(menuLines, jumpId, title, tradeType, index, null, null);
	}

	/**
	 * Must be set before renderWidgets, because it keys every quote cache lookup there.
	 */
	public final void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * This is the list renderWidgets walks; it must be non-null before rendering.
	 */
	public final void setItems(List<com.wellebex.winner.tradeaccount.TradeMenuItem> items) {
		this.items = items;
	}
}
