/*
 * Opens the region page for a tapped bond block. The name at the tapped position in blockNames is
 * compared in turn with BondMainView's five static block names. The first match puts that name
 * under "market_name" and its market type under "market_type" in a Bundle. That Bundle goes to
 * PageNavigator with the region menu key.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;

import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

final class BondMainViewClickListener implements HuShenItemClickListener {

	final BondMainView view;
	
	BondMainViewClickListener(BondMainView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(int position) {
		// Example: if position 3 holds fourthBlockName, three checks fail and the fourth opens the
		// region menu with fourthBlockName and fourthMarketType. A name matching none of the five
		// opens nothing. If two static names are equal, the earlier branch wins.
		if (((String) view.blockNames.get(position)).equals(BondMainView.firstBlockName)) {
			Bundle data = new Bundle();
			data.putString("market_name", BondMainView.firstBlockName);
			data.putInt("market_type", view.firstMarketType);
			PageNavigator.getInstance().openView(BottomMenuConfig.regionMenuKey,
					data);
		} else if (((String) view.blockNames.get(position)).equals(BondMainView.secondBlockName)) {
			Bundle data = new Bundle();
			data.putString("market_name", BondMainView.secondBlockName);
			data.putInt("market_type", view.secondMarketType);
			PageNavigator.getInstance().openView(BottomMenuConfig.regionMenuKey,
					data);
		} else if (((String) view.blockNames.get(position)).equals(BondMainView.thirdBlockName)) {
			Bundle data = new Bundle();
			data.putString("market_name", BondMainView.thirdBlockName);
			data.putInt("market_type", view.thirdMarketType);
			PageNavigator.getInstance().openView(BottomMenuConfig.regionMenuKey,
					data);
		} else if (((String) view.blockNames.get(position)).equals(BondMainView.fourthBlockName)) {
			Bundle data = new Bundle();
			data.putString("market_name", BondMainView.fourthBlockName);
			data.putInt("market_type", view.fourthMarketType);
			PageNavigator.getInstance().openView(BottomMenuConfig.regionMenuKey,
					data);
		} else if (((String) view.blockNames.get(position)).equals(BondMainView.fifthBlockName)) {
			Bundle data = new Bundle();
			data.putString("market_name", BondMainView.fifthBlockName);
			data.putInt("market_type", view.fifthMarketType);
			PageNavigator.getInstance().openView(BottomMenuConfig.regionMenuKey,
					data);
		}

	}

}
