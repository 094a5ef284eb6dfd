/*
 * Builds the bottom navigation bar from the default menu configuration and keeps each button's
 * selected state in step with the page being shown. One shared instance is created on first
 * request, and init must run first with the hosting activity, because it fills the layout, the
 * buttons array and menuItems that update, clickFirst and the click listener all read. Each button
 * carries its IconMenuItem as its view tag, which the shared listener reads on every tap. As an
 * Observer, update receives the id of the newly opened page and marks the matching button.
 */
package com.wellebex.winner.application.menu.navigation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.HomeView.HomeConfigView;
import com.wellebex.winner.application.menu.MenuConfig;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.MenuState;
import com.wellebex.winner.model.IconMenuItem;
import com.dorvalia.countly.CountlyManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 底部菜单
 */
public final class BottomMenuBar implements Observer {

	// 单例
	private static BottomMenuBar instance;

	Activity activity = null;

	private LinearLayout layout;

	// 按钮
	protected Button[] buttons;

	/** 按钮监听 */
	private View.OnClickListener clickListener = new BottomMenuClickListener(this);

	/**
	 * 私有化构造方法
	 */
	private BottomMenuBar() {
	}

	/**
	 * 获取唯一实例
	 */
	public static BottomMenuBar getInstance() {
		// Created on the first call; every later call returns the same object, so the fields set
		// by init are shared by all callers.
		if (instance == null) {
			instance = new BottomMenuBar();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public final void init(Activity activity) {
		// Kept for the click listener, which navigates through this activity on one of its paths.
		this.activity = activity;
		// 布局文件对象
		layout = (LinearLayout) activity.findViewById(R.id.main_down_layout);
		layout.setVisibility(View.VISIBLE);
		// 获取系统标准配置菜单栏信息
		IconMenuItem[] menuArray = MenuConfig.getInstance().buildMenuBundle(MenuConfig.defaultMode).mainMenus;
		// Copied into a list so that a null menu array yields an empty list, which hides the bar
		// below.
		List<IconMenuItem> menuList = new ArrayList<IconMenuItem>();
		if (menuArray != null) {
			for (int i = 0; i < menuArray.length; i++) {
				menuList.add(menuArray[i]);
			}
		}

		// menuItems holds every configured item, but only the first six get buttons, so loops
		// over the buttons stop at the array end when there are more than six items.
		this.menuItems = menuList;

		// 更新资讯标题
		String appType = AppContext.getInstance().getConfig()
				.getString("app_type");
		// The info tab title is written into shared MenuState data: three app types use a fixed
		// string resource, and any other value, including null, takes the title configured for tab
		// "1-18".
		if (appType != null && appType.equals("fzzq")) {
			MenuState.ziXun.titleId = R.string.mt_ZiXun_fzzq;
		} else if (appType != null
				&& appType.equals("xnzq")) {
			MenuState.ziXun.titleId = R.string.mt_ZiXun_xnzq;
		} else if (appType != null
				&& appType.equals("gdzq")) {
			MenuState.ziXun.titleId = R.string.mt_ZiXun_gdzq;
		} else {
			MenuState.ziXun.title = BottomMenuConfig.getInstance().getTabs().get("1-18").getTitle();
		}

		// Example: with nine configured items, count becomes 6 and items seven to nine get no
		// button.
		int count = menuItems.size();
		// 最大显示个数为六个，多了就显示不下了
		if (count > 6) {
			count = 6;
		}
		// An empty menu hides the whole bar and no buttons are created.
		if (menuItems.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			buttons = new Button[count];
			// One params object is shared by all buttons; weight 1 makes them split the row's free
			// space equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(1, 1, 1, 1);
			params.weight = 1; // 等比例分配

			for (int i = 0; i < count; i++) {
				buttons[i] = new Button(activity);
				buttons[i].setLayoutParams(params);
				buttons[i].setPadding(4, 4, 4, 4);
				buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
				XmlPullParser parser;
				try {
					// The color state list is parsed again for each button; if parsing throws, the
					// error is printed and that button keeps its default text color.
					parser = activity.getResources().getXml(R.drawable.menu_color_selector);
					buttons[i].setTextColor(ColorStateList.createFromXml(activity.getResources(), parser));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				buttons[i].setBackgroundResource(R.drawable.munu_background_states);
				buttons[i].setOnClickListener(clickListener);
				layout.addView(buttons[i]);
			}

			for (int i = 0; i < count; i++) {
				IconMenuItem item = menuItems.get(i);
				if (item != null) {
					// A blank or whitespace-only title falls back to the item's titleId string
					// resource.
					if (item.title != null && item.title.trim().length() > 0) {
						buttons[i].setText(item.title.trim());
					} else {
						buttons[i].setText(item.titleId);
					}
					// titleId also becomes the view id, and the item itself is stored as the tag
					// read by the listener and by update.
					buttons[i].setId(item.titleId);
					buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, item.iconId, 0, 0);
					buttons[i].setTag(item);
				}
			}
			// The first button starts selected, matching the first item, whose disable() is then
			// called.
			buttons[0].setSelected(true);
			menuItems.get(0).disable();
		}
	}

	/**
	 * 底部菜单栏列表
	 */
	List<IconMenuItem> menuItems;

	/**
	 * 是否包含资讯菜单
	 */
	public final boolean hasInfoMenu() {
		// Scans all configured items, including any beyond the sixth that have no button.
		for (int i = 0; i < menuItems.size(); i++) {
			IconMenuItem item = menuItems.get(i);
			if (item.getTag().equals("1-18")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据当前打开的页面更新菜单按钮的选中状态
	 */
	@Override
	public final void update(Observable observable, Object data) {
		// An incident is recorded for every page switch before any UI change.
		CountlyManager.getInstance().recordIncident("switch_bottom_menu");
		// A null page id, or a tab whose target is HomeConfigView, hides the bar when
		// show_type_home is 0.
		if (data == null
				|| BottomMenuConfig.getInstance().getTabs().get(data).getTargetClass() == HomeConfigView.class) {
			if (AppContext.getInstance().getConfig()
					.getIntConfig("show_type_home") == 0) {
				layout.setVisibility(View.GONE);
			}
		}
		// Each button is deselected, then reselected if its item matches; the loop stops at the
		// first button with no item or no key, so later buttons keep their previous state.
		for (int i = 0; i < menuItems.size() && i < buttons.length; i++) {
			buttons[i].setSelected(false);
			IconMenuItem tag = (IconMenuItem) buttons[i].getTag();
			if (tag == null || tag.getTag() == null) {
				break;
			}

			// The quote and trade buttons also stay selected for any page id listed in the
			// navigator's stock ids or sub-page ids respectively.
			if (tag.getTag().equals(BottomMenuConfig.quoteMenuKey)) {
				boolean selected = PageNavigator.getInstance().getStockIds()
						.contains(data);
				if (selected || BottomMenuConfig.quoteMenuKey.equals(data)) {
					buttons[i].setSelected(true);
				}
			} else if (tag.getTag().equals("trade")) {
				boolean selected = PageNavigator.getInstance().getSubPageIds()
						.contains(data);
				if (selected || "trade".equals(data)) {
					buttons[i].setSelected(true);
				}
			} else if (tag.getTag().equals(data)) {
				buttons[i].setSelected(true);
			} else if (tag.getTag().equals("1-4") && "1-18".equals(data)) {
				if (!hasInfoMenu()) {
					buttons[i].setSelected(true);
				}
			}
			// Page "1-7-1" also selects the "1-7" button, checked apart from the branches above.
			if ("1-7-1".equals(data) && tag.getTag().equals("1-7")) {
				buttons[i].setSelected(true);
			}
		}
	}

	public final void clickFirst() {
		// Simulates a tap so the listener runs for the first item; init must have created buttons.
		buttons[0].performClick();
	}

	public final int getLayoutHeight() {
		return layout.getHeight();
	}
}
