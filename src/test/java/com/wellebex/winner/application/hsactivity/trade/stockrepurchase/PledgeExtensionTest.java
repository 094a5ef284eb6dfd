/*
 * Runs a pledge contract extension from the contract list to submission against the repo desk in
 * standIns. The test opens a contract directly on the desk and works out a target date 30 days
 * after its repurchase date. It then logs in to the repo tab screen and switches to the third
 * page. From that page it follows a contract's 展期 button to the entrust page, types the target
 * date, waits for the computed interest and submits. The final check reads the same Contract
 * object, so it sees the date the desk moved.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Extension (展期)" of the stock-pledge repo 1-51: the tab screen's 展期 page lists the open
 * contracts (7786); a contract's 展期 button opens the extension page, a later repurchase date is
 * worked out into the interest of the added days (7792), and the submitted extension (7791) moves
 * the contract's repurchase date on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeExtensionTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void anExtensionMovesTheRepurchaseDate() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // A 182-day contract on 10000 shares of 600036, with principal 365000 at rate 6.5. Its
        // repurchase date is what the extension moves.
        PledgeDesk.Contract contract = standIns.getGateway().getRepo().getPledges().pledge(account, "600036", 10000, "365000", "6.5", 182);
        Calendar later = Calendar.getInstance();
        // The back date uses the yyyyMMdd format. Calendar.add carries over month and year ends,
        // so 30 days after the 15th of a 31-day month is the 14th of the next month.
        later.setTime(new SimpleDateFormat("yyyyMMdd").parse(contract.getBackDate()));
        later.add(Calendar.DAY_OF_MONTH, 30);
        String newDate = new SimpleDateFormat("yyyyMMdd").format(later.getTime());
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-extension");
        // Must run before the tab screen starts, because the tab hosts its pages as local
        // activities.
        PledgeQueryTest.allowLocalActivities();
        final StockRepurchaseTabActivity tab = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-51", "10000001", "111111"), StockRepurchaseTabActivity.class);
        // Index 2 is the third page of the pager. Idling lets the page switch finish before that
        // page's activity is fetched.
        tab.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        final RepurchaseZhanqiActivity list = (RepurchaseZhanqiActivity) tab.localActivityManager.getActivity("E");
        // With the tab set as this page's parent, the intent that the 展期 button starts is looked
        // for on the tab by nextStarted below.
        shadowOf(list).setParent(tab);
        // Waits for both the 展期 button and the 招商银行 row, so the list holds the contract before any
        // button is clicked.
        assertTrue("no contracts; screen:\n" + StartApp.screenText(list), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return find(list.getWindow().getDecorView(), "展期") != null && StartApp.screenText(list).contains("招商银行");
            }
        }, 15000));
        find(list.getWindow().getDecorView(), "展期").performClick();
        final RepurchaseZhanqiEntrustPage page = TradeSteps.start(TradeSteps.nextStarted(tab, 5000), RepurchaseZhanqiEntrustPage.class);
        // The entrust page must show the contract's current back date as the original date.
        assertEquals(contract.getBackDate(), ((TextView) page.findViewById(R.id.yuanlai_date_tv)).getText().toString());

        ((EditText) page.findViewById(R.id.end_date_et)).setText(newDate);
        final TextView interest = (TextView) page.findViewById(R.id.zhanqibuchang_tv);
        // 1950.00 equals 365000 × 6.5% × 30 / 365, the interest on this contract for the 30 added
        // days.
        assertTrue("no extension worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "1950.00".equals(interest.getText().toString());
            }
        }, 15000));
        assertEquals("6.5", ((TextView) page.findViewById(R.id.rate_tv)).getText().toString());

        page.findViewById(R.id.trade_submit).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("展期委托提交成功");
            }
        }, 15000));
        // This is the same Contract object as above, read again after the desk has handled the
        // submission.
        assertEquals(newDate, contract.getBackDate());
    }

    /** The visible view whose text is exactly {@code text}; null if none. */
    static View find(View view, String text) {
        // Searches depth-first in child order, so the first match wins. Buttons count as matches
        // because they are TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
