/*
 * Holds the helpers that the agreed contract job tests share. pickOnlyContract waits until the
 * page's trade_list holds exactly one row whose text contains the contract id, then clicks that
 * row. submit clicks the submit button, confirms the newly shown dialog, and waits for the success
 * toast together with a check the caller supplies. rowText and collect turn the rows into text,
 * both for matching and for failure messages.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps the agreed contract jobs share: pick the only contract of the list under the form, and
 * submit the form through its confirm dialog until the result toast shows. Test code only.
 */
final class ConventionSteps {

    /**
     * No instances are made; every step is static.
     */
    private ConventionSteps() {
    }

    static void pickOnlyContract(final WinnerTradeEntrustPage page, final String contractId) throws InterruptedException {
        final ListView list = (ListView) page.findViewById(R.id.trade_list);
        boolean listed = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Requires a count of exactly one, so a second contract in the list fails the pick
                // even when the wanted one is listed.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1 && rowText(list).contains(contractId);
            }
        }, 15000);
        assertTrue("the contract was not listed; rows:\n" + rowText(list) + "screen:\n" + StartApp.screenText(page), listed);
        // Clicks position 0 with a freshly built row view and id 0, which is what the list's item
        // click listener receives.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Lets the page fill its form from the picked row before the caller reads the fields.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes one line per row, built from new row views, each asked for with a null convertView so
     * that the adapter makes it fresh.
     */
    private static String rowText(ListView list) {
        StringBuilder text = new StringBuilder();
        // The adapter check sits in the loop condition, so a list without an adapter yields empty
        // text instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Walks depth first, appending each TextView's text plus a space in child order; other leaf
     * views add nothing, while buttons and edit texts, being TextViews, add their text.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static void submit(final WinnerTradeEntrustPage page, final StartApp.Check done) throws InterruptedException {
        // Baseline used to tell a new dialog apart by identity.
        final AlertDialog before = MarginMainTest.latestAlert();
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = MarginMainTest.latestAlert();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm != null && confirm != before);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast test comes first, so the caller's check is consulted only once the success
        // toast is showing.
        assertTrue("no result; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The prefix means "entrust succeeded, application number:"; startsWith lets any
                // number follow it.
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("委托成功，申请编号：")
                        && done.done();
            }
        }, 15000));
    }
}
