/*
 * Checks that the 我的质押 page of the repo tab reflects a contract opened directly on the pledge
 * desk. The test opens one contract of 200000 principal, logs in to the tab screen and takes the
 * local activity D. It waits for the summary principal and the repurchase calendar, then compares
 * the summary interest and the calendar's repayment with the contract. Pressing 明细 switches the
 * page's list to the contracts. allowLocalActivities, which the other pledge tests also call,
 * patches Robolectric's runtime so the tab can start its pages.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The job "My pledges (我的质押)" of the stock-pledge repo 1-51: the tab screen (StockRepurchaseTabActivity)
 * hosts its pages as local activities; the 我的质押 page shows the debit summary (28540) of the
 * account's pledge contracts, their repurchase calendar (28539) and, under 明细, the contracts
 * themselves (7786), all from the stand-in's contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeQueryTest {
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
    public void myPledgesShowTheContracts() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // A 182-day contract on 10000 shares of 600036 with principal 200000 at rate 6.5. Its
        // interest is read back from the contract rather than computed here.
        PledgeDesk.Contract contract = standIns.getGateway().getRepo().getPledges().pledge(account, "600036", 10000, "200000", "6.5", 182);
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-query");
        allowLocalActivities();
        StockRepurchaseTabActivity tab = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-51", "10000001", "111111"), StockRepurchaseTabActivity.class);
        // Fetched right after the tab starts and must already be non-null.
        final MyRepurchaseActivity mine = (MyRepurchaseActivity) tab.localActivityManager.getActivity("D");
        assertNotNull(mine);
        final TextView principal = (TextView) mine.findViewById(R.id.zongbenjin_tv);
        // Waits until the summary principal reads 200000.00 and the first list on the page shows a
        // 到期购回 row.
        assertTrue("no summary or calendar; rows:\n" + rows(mine), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "200000.00".equals(principal.getText().toString()) && rows(mine).contains("到期购回");
            }
        }, 15000));
        // The summary interest must match the contract's interest written with toPlainString, so
        // without an exponent.
        assertEquals(contract.getInterest().toPlainString(), ((TextView) mine.findViewById(R.id.zonglixi_tv)).getText().toString());
        // The calendar row shows principal plus interest, the amount due at repurchase.
        assertTrue(rows(mine), rows(mine).contains(contract.getPrincipal().add(contract.getInterest()).toPlainString()));

        // 明细 switches the list to the contracts. rows searches the page again on every call, so it
        // reads the new contents.
        mine.findViewById(R.id.mingxi_btn).performClick();
        assertTrue("no contracts; rows:\n" + rows(mine), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return rows(mine).contains("招商银行") && rows(mine).contains("200000.00");
            }
        }, 15000));
    }

    /**
     * Returns the rows of the first ListView in the page's window. The search runs on every call,
     * so a list replaced after 明细 is still found.
     */
    static String rows(MyRepurchaseActivity page) {
        return RepoSteps.listRowsText(list(page.getWindow().getDecorView()));
    }

    /**
     * A depth-first search that returns the first ListView in child order, or null if the tree has
     * none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Robolectric's runtime lacks two things that LocalActivityManager.startActivity needs on this
     * platform level, which a device has: the activity thread's system context and the package
     * manager's answer to the SDK sandbox package name. Both are given here, test code only.
     */
    static void allowLocalActivities() throws Exception {
        // ActivityThread is a hidden class, so it is loaded by name and used through reflection.
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object thread = ReflectionHelpers.callStaticMethod(activityThread, "currentActivityThread");
        // Sets mSystemContext to the app's base context, which LocalActivityManager.startActivity
        // needs.
        ReflectionHelpers.setField(thread, "mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
        Object packageManager = RuntimeEnvironment.getApplication().getBaseContext().getPackageManager();
        // Keeps the current service so that every call except the sandbox name query still reaches
        // it.
        final Object service = ReflectionHelpers.getField(packageManager, "mPM");
        Class<?> type = Class.forName("android.content.pm.IPackageManager");
        // Each call installs a new proxy over whatever mPM holds at that moment. Repeated calls
        // therefore nest proxies, and every call still ends at the first service.
        ReflectionHelpers.setField(packageManager, "mPM", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Returns a fixed package name for the sandbox query instead of asking the
                        // service.
                        if ("getSdkSandboxPackageName".equals(method.getName())) {
                            return "com.android.sdksandbox";
                        }
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so the caller sees the service's own
                            // exception.
                            throw e.getCause();
                        }
                    }
                }));
    }
}
