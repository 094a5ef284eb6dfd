/*
 * Helpers that the OTC entrust tests call in a fixed order. openEntrustPage reaches the page
 * through the login gate. typeCode enters a product code and waits for the lookup to put the
 * expected name on the form. submit enters the amount, presses submit, accepts the confirm and
 * returns whatever message follows. alertWith and latestAlert find dialogs on screen, and textOf
 * flattens a dialog's views into text. Every wait polls through StartApp.idleUntil with a 15000
 * limit.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps the OTC product job tests take, as a user takes them: the start behind the licence
 * check, a product page id through the app's login gate and the trade login, then the entrust page
 * (WinnerTradeEntrustPage with the page's business class): a code typed, the product's answer on
 * the form, an amount, 确定 and the confirm dialog. Test code only.
 */
public final class OtcSteps {

    private OtcSteps() {
    }

    /** From the start through the login gate to the entrust page of the id. */
    public static WinnerTradeEntrustPage openEntrustPage(StandIns standIns, String sessionKey, String pageId) throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, sessionKey);
        Intent next = TradeSteps.loginThroughGate(main, pageId, "10000001", "111111");
        return TradeSteps.start(next, WinnerTradeEntrustPage.class);
    }

    /** Types the code and waits for the product's name on the form. */
    public static void typeCode(final WinnerTradeEntrustPage page, String code, final String name) throws InterruptedException {
        // Setting the code is what starts the product lookup. The poll passes only when the name
        // field equals the expected name exactly, so a partial or different name keeps it waiting.
        page.getEditText(FieldName.code).setText(code);
        assertTrue("no product; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return name.equals(page.getFieldText(FieldName.name));
            }
        }, 15000));
    }

    /** Types the amount, presses 确定, accepts the confirm; returns the toast or message that follows. */
    public static String submit(WinnerTradeEntrustPage page, FieldName amountField, String amount) throws InterruptedException {
        page.getEditText(amountField).setText(amount);
        // Runs the main-looper work queued by the text change before the click, so the form
        // already holds the amount when submit is pressed.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // A one-element array lets the anonymous Check hand back the dialog it found, since the
        // inner class can only capture final locals.
        final AlertDialog[] confirm = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                confirm[0] = latestAlert();
                return confirm[0] != null;
            }
        }, 15000);
        // If no confirm appears, the failure message carries the latest toast, showing any message
        // the page gave instead.
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm[0]);
        // Remembers the toast from before the confirm, so that an old toast is not taken as the
        // result.
        final String before = ShadowToast.getTextOfLatestToast();
        confirm[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String t = ShadowToast.getTextOfLatestToast();
                // Done when a new toast appears or an alert other than the confirm is showing. &&
                // binds tighter than ||, so each side is a complete test on its own.
                return t != null && !t.equals(before) || latestAlert() != null && latestAlert() != confirm[0];
            }
        }, 15000);
        // A new toast wins over an alert. If the wait ran out with neither, the method falls
        // through to the alert check below.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(before)) {
            return toast;
        }
        AlertDialog shown = latestAlert();
        // Returns null when no alert is showing or when the confirm itself is still the newest
        // alert, because neither case is a result.
        return shown == null || shown == confirm[0] ? null : String.valueOf(shadowOf(shown).getMessage());
    }

    /** Waits for the showing alert whose views hold the text (other popups, such as the new-stock notice, may come later). */
    public static AlertDialog alertWith(final String text) throws InterruptedException {
        // Matches on the text of every view in the dialog, not just its message. When several
        // dialogs match, it keeps the last one in showingDialogs order. After the wait it returns
        // null if nothing matched; it makes no assertion of its own.
        final AlertDialog[] found = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                for (Dialog d : StartApp.showingDialogs()) {
                    if (d instanceof AlertDialog && textOf(d.getWindow().getDecorView()).contains(text)) {
                        found[0] = (AlertDialog) d;
                    }
                }
                return found[0] != null;
            }
        }, 15000);
        return found[0];
    }

    /**
     * Concatenates TextView texts depth first, adding a newline after each. A view that is neither
     * a TextView nor a group adds nothing.
     */
    private static String textOf(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The newest alert on screen (progress dialogs left out); null if none. */
    public static AlertDialog latestAlert() {
        // Keeps the last match in ShadowDialog's shown order, so the most recently shown alert
        // wins. ProgressDialog extends AlertDialog, hence its explicit exclusion, and isShowing
        // skips dialogs already dismissed.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }
}
