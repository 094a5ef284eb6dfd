/*
 * Lifecycle, orientation-toggle and result callbacks that TradeManager.openTrade hands on to
 * SplashManager.start2.
 */
package com.wellebex.winner.trade2;

import com.wellebex.packet.request.FileContent;

public interface TradeListener {

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onToggle(boolean isOrient);

	public void onResult(FileContent e);
}
