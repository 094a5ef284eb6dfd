/*
 * Checks that a stock deleted on the edit screen leaves both the edit list and the 自选 tab, while
 * the other stock stays with its price. The user store is seeded with two stocks and the book with
 * their prices before the app starts. The test goes to 自选, opens the edit screen from the title
 * bar, checks one row, deletes it and confirms the dialog, then goes back. Last, it adds a code
 * that the quote module does not return and opens the edit screen again, to check that each row
 * keeps its own name. row() finds a row by the exact text of its code, using shows().
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Edit my-stocks (1-7-1)": from the 自选 tab the title bar's 编辑 opens the edit screen,
 * which names the user's stocks from the quote module; a checked stock is deleted there, and back
 * on the tab the list follows, the rest still priced by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a screen tall enough that both stocks' rows are laid out
@Config(qualifiers = "w320dp-h800dp")
public class EditMyStockTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // startStandIns may have thrown before the field was set, so it can still be null here.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void deletedStockLeavesTheList() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600036", "36.12");
        book.setLastPrice("600000", "10.77");
        // keep and drop are read after their prices are set, and their names and codes are used in
        // all the screen checks below.
        TradeBook.Security keep = book.getSecurity("600036");
        TradeBook.Security drop = book.getSecurity("600000");
        // the user's two stocks, as added earlier on this device
        AppContext.getInstance().getUserStore().replaceMyStocks("");
        // The keep stock is added before the drop stock, so this test does not depend on deleting
        // the last entry.
        AppContext.getInstance().getUserStore().addMyStock(new ItemKey(keep.code, keep.marketType));
        AppContext.getInstance().getUserStore().addMyStock(new ItemKey(drop.code, drop.marketType));

        // The user store is filled before the home screen opens, so the 自选 tab reads both stocks
        // on its first load.
        HsMainActivity main = QuoteJobs.home(standIns);
        // the home page's index strip shows once the quote link answers
        boolean ready = QuoteJobs.shows(main, 20000, "上证指数");
        assertTrue("screen: " + StartApp.screenText(main), ready);
        // bottomButton is the package-private helper of MyStockListTest, which matches the bar's
        // buttons by their exact text.
        MyStockListTest.bottomButton(main, "自选").performClick();
        // Both names and both prices have to appear, so the tab has loaded its quotes before the
        // edit screen is opened from it.
        boolean listed = QuoteJobs.shows(main, 20000, keep.name, "36.12", drop.name, "10.77");
        assertTrue("screen: " + StartApp.screenText(main), listed);

        main.findViewById(R.id.edit_my_stock).performClick();
        EditMyStockActivity edit = QuoteJobs.started(main, EditMyStockActivity.class);
        boolean named = QuoteJobs.shows(edit, 20000, keep.name, drop.name);
        assertTrue("screen: " + StartApp.screenText(edit), named);
        // Only drop's row gets its check box ticked, so the delete removes exactly one stock.
        View row = row(edit, drop.code);
        row.findViewById(R.id.my_stock_check_box).performClick();
        edit.findViewById(R.id.delete_layout).performClick();
        // The newest dialog is the last in the list, and that one is the confirmation opened by
        // the delete tap.
        List<Dialog> dialogs = StartApp.showingDialogs();
        assertFalse("no confirm dialog: " + StartApp.screenText(edit), dialogs.isEmpty());
        dialogs.get(dialogs.size() - 1).findViewById(R.id.btn_ok).performClick();
        // A shorter 5000 wait is used here, because the edit list changes on the screen itself
        // after the confirm.
        boolean kept = QuoteJobs.shows(edit, 5000, keep.name);
        assertTrue("screen: " + StartApp.screenText(edit), kept);
        assertFalse("screen: " + StartApp.screenText(edit), StartApp.screenText(edit).contains(drop.name));

        // QuoteJobs.back returns the main activity, which is read again here because the 自选 tab
        // must rebuild its list without the deleted stock.
        main = QuoteJobs.back(edit);
        boolean shown = QuoteJobs.shows(main, 20000, keep.name, "36.12");
        StartApp.saveScreen(main, new File("target/screenshots/edit-my-stocks.png"));
        assertTrue("screen: " + StartApp.screenText(main), shown);
        assertFalse("screen: " + StartApp.screenText(main), StartApp.screenText(main).contains(drop.name));

        // a saved stock that the quote module no longer has (delisted) goes first: each row keeps its own name
        AppContext.getInstance().getUserStore().addMyStock(new ItemKey("600999", keep.marketType));
        // Navigator takes a second start of the same screen within half a second for a double tap
        StartApp.idleFor(500);
        main.findViewById(R.id.edit_my_stock).performClick();
        edit = QuoteJobs.started(main, EditMyStockActivity.class);
        // The new code has to show by itself on the edit screen, next to keep's name.
        boolean renamed = QuoteJobs.shows(edit, 20000, "600999", keep.name);
        assertTrue("screen: " + StartApp.screenText(edit), renamed);
        // Row lookup goes by code and the name check is an exact text match, so this ties
        // keep.name to keep's own row and not to whatever row holds that position.
        assertTrue("screen: " + StartApp.screenText(edit), shows(row(edit, keep.code), keep.name));
        assertFalse("screen: " + StartApp.screenText(edit), shows(row(edit, "600999"), keep.name));
    }

    /** The edit list's row showing {@code code}. */
    private static View row(EditMyStockActivity edit, String code) {
        // Only the list's direct children are searched, each one being one stock's row.
        ViewGroup list = (ViewGroup) edit.findViewById(R.id.edit_mystock_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (shows(r, code)) {
                return r;
            }
        }
        // The assert gets a null value, so it always fails and prints the screen. The return below
        // is there only so the method compiles.
        assertNotNull("no row " + code + " in: " + StartApp.screenText(edit), null);
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the whole CharSequence, so a label that only contains the code or
        // name as part of a longer text does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search through the children: true as soon as any descendant TextView
        // matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
