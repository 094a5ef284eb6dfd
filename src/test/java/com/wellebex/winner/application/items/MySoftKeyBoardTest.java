/*
 * Builds a trade entrust page that has one registered account, then drives its soft keyboard with
 * synthetic touches and key clicks and checks which field receives the text. tearDown resets the
 * shared trade address and the account list, so the state set up here does not leak into later
 * tests in the same JVM. The helpers touch and key send a tap and find a number-pad key by its
 * label.
 */
package com.wellebex.winner.application.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.GatewayLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's soft keyboard as an entrust page binds it to its fields: touching a field shows the
 * number keyboard, its keys type into that field (a prefix key types its whole text, delete takes
 * the last character), and the hide key dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MySoftKeyBoardTest {

    @After
    public void tearDown() {
        // Clearing the trade address and the accounts after each test means the next test starts
        // with no trade link and an empty quote store.
        GatewayLink.parkTradeRequests();
        AppContext.getInstance().getQuoteStore().clearAccounts();
    }

    @Test
    public void keysFillTheTouchedFieldAndHideKeyDismisses() {
        // Parked before the page is built, so any trade request the page sends while starting
        // waits in NetworkManager and never reaches a network.
        GatewayLink.parkTradeRequests();
        CategoryInfo type = new CategoryInfo();
        type.setKind(1);
        ClientSession session = new ClientSession();
        session.setInvestorType(type);
        session.setFundAccount("10000001");
        session.setAccountContent("10000001");
        session.setAccountNo("0");
        // The page is built only after this one session is in the quote store.
        AppContext.getInstance().getQuoteStore().addAccount(session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerTradeEntrustPage.class);
        intent.putExtra("activity_id", "1-21-21-2-3");
        WinnerTradeEntrustPage page = Robolectric.buildActivity(WinnerTradeEntrustPage.class, intent).setup().get();
        // Runs the work that setup posted to the main looper, so the page and its keyboard are
        // settled before the first assertion.
        ShadowLooper.idleMainLooper();

        MySoftKeyBoard keyboard = page.getSoftKeyBoard();
        EditText code = page.getEditText(FieldName.code);
        EditText amount = page.getEditText(FieldName.amount);
        assertFalse(keyboard.isShowing());
        // Robolectric's activity reports the focus it is told, not the window's: tell it the field
        // that the touch focuses
        shadowOf(page).setCurrentFocus(code);
        touch(code);
        assertTrue(keyboard.isShowing());

        // Worked trace: "600" types all three characters, then 0, 0, 1 and 6 give "6000016", and
        // the delete key removes the final 6, leaving "600001".
        key(keyboard, "600").performClick();
        key(keyboard, "0").performClick();
        key(keyboard, "0").performClick();
        key(keyboard, "1").performClick();
        key(keyboard, "6").performClick();
        keyboard.keyButtons[60].performClick(); // num_del
        assertEquals("600001", code.getText().toString());
        // The amount field stays empty, which shows the keys reached only the field that was
        // touched.
        assertEquals("", amount.getText().toString());

        keyboard.keyButtons[58].performClick(); // num_hide
        assertFalse(keyboard.isShowing());
    }

    private static void touch(EditText view) {
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same instant and point (1,1) make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The number-pad key labelled {@code text}. */
    private static Button key(MySoftKeyBoard keyboard, String text) {
        // Only indices 0 to 50 are searched, so the hide key (58) and the delete key (60) can
        // never be matched by their label.
        for (int i = 0; i <= 50; i++) {
            Button b = keyboard.keyButtons[i];
            if (b != null && text.contentEquals(b.getText())) {
                return b;
            }
        }
        // assertNotNull on null always fails, naming the missing key, so the return below is never
        // reached.
        assertNotNull("no key " + text, null);
        return null;
    }
}
