/*
 * Provides test helpers for the market boards. moreItem finds the bottom bar's button whose
 * IconMenuItem tag is 1-21-31 and clicks it. It then polls the decor view until a TextView with
 * exactly the wanted caption appears and returns that view for the caller to click. inOrder polls
 * the flattened screen text until the title and the given rows appear in sequence. Both waits are
 * bounded at 20000 ms.
 */
package com.wellebex.winner.application.hsactivity.quote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.model.IconMenuItem;

/**
 * The way to the market boards: the bottom tab 行情 and its 更多 page (QuoteMoreView), whose items
 * come from quote_more_item_config; and the check that a board lists rows in order. Test code only.
 */
public final class QuoteBoards {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private QuoteBoards() {
    }

    /** Opens the 行情 tab and returns the 更多 page's item titled {@code caption}. */
    public static View moreItem(final HsMainActivity main, final String caption) throws InterruptedException {
        Button tab = null;
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        // The loop does not break, so the last matching button wins; a missing bar skips the loop,
        // and the assertion below then fails.
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof Button && v.getTag() instanceof IconMenuItem && "1-21-31".equals(((IconMenuItem) v.getTag()).getTag())) {
                tab = (Button) v;
            }
        }
        assertNotNull("no 行情 tab in the bottom bar", tab);
        tab.performClick();
        // The one-element array lets the anonymous Check hand the found view back out.
        final View[] item = new View[1];
        boolean found = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                item[0] = text(main.getWindow().getDecorView(), caption);
                return item[0] != null;
            }
        }, 20000);
        assertTrue("no " + caption + " on the 更多 page; screen: " + StartApp.screenText(main), found);
        return item[0];
    }

    /** Waits (bounded) until the screen shows {@code title} and then the rows in this order. */
    public static boolean inOrder(final HsMainActivity main, final String title, final String... rows) throws InterruptedException {
        // Each row's first occurrence must lie at or after the previous match, starting from the
        // title. For the screen "T a b", the title is at 0, a at 2 and b at 4, so the result is
        // true. A row that appears only before the previous one, or not at all (index -1), makes
        // that poll return false.
        return StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(main);
                int at = screen.indexOf(title);
                for (String row : rows) {
                    int next = screen.indexOf(row);
                    if (at < 0 || next < at) {
                        return false;
                    }
                    at = next;
                }
                return true;
            }
        }, 20000);
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the caption;
     * partial matches do not count.
     */
    private static View text(View view, String caption) {
        if (view instanceof TextView && caption.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), caption);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
