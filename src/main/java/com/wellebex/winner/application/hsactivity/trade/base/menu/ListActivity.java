/*
 * Hosts a menu list screen. It reads function_id and tradeType from its launching intent and shows
 * a MenuListFragment built from them. As the fragment's listener, it receives item clicks and
 * starts the next screen through ActivityNavigator.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

import java.util.List;

public class ListActivity extends AbstractTradeActivity implements
		OnListFragmentInteractionListener {

	int tradeType;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_list);

		ButterKnife.bind(this);

		String functionId = getIntent().getStringExtra("function_id");
		// A missing tradeType counts as 1.
		tradeType = getIntent().getIntExtra("tradeType", 1);
		MenuListFragment fragment = MenuListFragment.newInstance(functionId,
				tradeType);

		getFragmentManager().beginTransaction().replace(R.id.main_fl, fragment)
				.commit();
	}

	@Override
	public CharSequence getCustomeTitle() {
		String title = getIntent().getStringExtra("title_name");
		// Falls back to the app name when the intent carries no title.
		if (TextUtils.isEmpty(title)) {
			return getResources().getString(R.string.app_name);
		}
		return title;
	}

	@Override
	public final void onItemSelected(TradeMenuItem item) {
		// On type 4 screens, or for items whose name starts with 1-21-24, the current session
		// first switches to the first session whose investor type check passes. The screen then
		// routes with tradeType 4 and title_name. If no session matches, the current session is
		// left as it was.
		if (tradeType == 4
				|| item.name.startsWith("1-21-24")) {
			List<ClientSession> clientSessions = AppContext.getInstance()
					.getQuoteStore().getSessions();
			if (clientSessions != null) {
				for (int i = 0; i < clientSessions.size(); i++) {
					ClientSession clientSession = clientSessions.get(i);
					if (clientSession.isInvestorTypeFour()) {
						AppContext.getInstance().getQuoteStore()
								.setCurrentSession(clientSession);
						break;
					}
				}
			}

			Intent intent = new Intent();
			intent.putExtra("tradeType", 4);
			intent.putExtra("next_activity_id", item.name);
			intent.putExtra("title_name", item.caption);
			ActivityNavigator.routeActivity(this,
					item.name, intent);
		} else {

			// Other items pass on the incoming tradeType and send the caption under name rather
			// than title_name.
			int apply = getIntent().getIntExtra("tradeType", 1);
			Intent intent = new Intent();
			intent.putExtra("name", item.caption);
			intent.putExtra("next_activity_id", item.name);
			intent.putExtra("tradeType", apply);
			ActivityNavigator.routeActivity(this,
					item.name, intent);
		}
	}
}
