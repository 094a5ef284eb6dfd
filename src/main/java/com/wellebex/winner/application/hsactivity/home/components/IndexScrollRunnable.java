/*
 * Runs after a touch release and then every 100 ms until the scroll offset stops changing, then
 * works out which quotes are now on screen. The settled offset is turned into a first item index
 * using the item width of a third of the screen, and selectedQuotes is refilled from indexCodes
 * under the component's lock. If any of those items has not been updated by a QuoteMessage, their
 * codes are requested again; otherwise only the views are redrawn. In both cases push delivery is
 * then requested for the component.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class IndexScrollRunnable implements Runnable {
    final IndexTouchListener touch;

    IndexScrollRunnable(IndexTouchListener touchListener) {
        this.touch = touchListener;

    }

    @Override
    public final void run() {
        // The whole check holds the component's lock, so onStart and onPush never see
        // selectedQuotes half rebuilt.
        synchronized (touch.pager.lock) {
            int currentScroll = touch.pager.scrollView.getScrollX();
            if (currentScroll != touch.lastScrollX) {
                touch.lastScrollX = currentScroll;
                // Still moving: the offset is stored and checked again after 100 ms; new Handler()
                // binds to the current thread's looper, which is the UI thread's when posted from
                // onTouch.
                new Handler().postDelayed(this, 100);
            } else {
                if (touch.pager.indexCodes == null)
                    return;
                List<Integer> index = new ArrayList<Integer>();
                // Offset on an item boundary: with a width of 1080, items are 360 wide, so an
                // offset of 720 gives first index 2 and items 2, 3 and 4.
                if (currentScroll % (SplashActivity.screenWidth / 3) == 0) {
                    int i = currentScroll / (SplashActivity.screenWidth / 3);
                    touch.pager.selectedQuotes.clear();
                    touch.pager.selectedQuotes.add(StringUtils
                            .parseItemKey(touch.pager.indexCodes[i]));
                    touch.pager.selectedQuotes.add(StringUtils
                            .parseItemKey(touch.pager.indexCodes[i + 1]));
                    touch.pager.selectedQuotes.add(StringUtils
                            .parseItemKey(touch.pager.indexCodes[i + 2]));
                    index.add(i);
                    index.add(i + 1);
                    index.add(i + 2);
                } else {
                    // Between boundaries the offset is divided as a double and truncated. For
                    // example, offset 900 gives 2.5, so items 2 and 3 are taken, plus item 4 only
                    // when indexCodes has more than 4.5 entries, that is at least 5.
                    double ii = currentScroll
                            / (SplashActivity.screenWidth / 3.0);
                    touch.pager.selectedQuotes.clear();
                    touch.pager.selectedQuotes.add(StringUtils
                            .parseItemKey(touch.pager.indexCodes[(int) ii]));
                    index.add((int) ii);
                    touch.pager.selectedQuotes.add(StringUtils
                            .parseItemKey(touch.pager.indexCodes[(int) ii + 1]));
                    index.add((int) ii + 1);
                    if (touch.pager.indexCodes.length > ii + 2) {
                        touch.pager.selectedQuotes.add(StringUtils
                                .parseItemKey(touch.pager.indexCodes[(int) ii + 2]));
                        index.add((int) ii + 2);
                    }
                }
                Integer[] to = index.toArray(new Integer[] {});
                boolean needRefresh = false;
                // updated stays false until a QuoteMessage has matched the item, so any
                // placeholder among the visible items triggers a fresh request.
                for (int selected : to) {
                    if (!touch.pager.indexItems.get(selected).updated) {
                        needRefresh = true;
                        break;
                    }
                }
                if (needRefresh) {
                    TradeRequests2
                            .submitContractBytes(new ArrayList<ItemKey>(
                                    touch.pager.selectedQuotes),
                                    IndexComponent.requestKeys,
                                    touch.pager.handler);

                } else {
                    touch.pager.refreshViews();
                }
                PushManager.requestPush(touch.pager);
            }
        }
    }
}
