package com.wellebex.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/**
 * Walks a screen as a user sees it: lists each shown view with its size and place, finds the
 * controls a user cannot use (no pixels, off the screen, cut off by its parent, covered where it
 * is touched, or a button with neither word nor picture), and touches a control at its centre
 * through the window, as a finger would. Test code only.
 */
public final class ScreenWalk {

    private ScreenWalk() {
    }

    /** The window on top: the newest dialog on screen, else the activity's own. */
    public static View topWindow(Activity activity) {
        List<Dialog> dialogs = StartApp.showingDialogs();
        return dialogs.isEmpty() ? activity.getWindow().getDecorView() : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
    }

    /** The faults of the top window's shown controls, one a line; empty when there are none. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<String>();
        Rect screen = new Rect();
        root.getWindowVisibleDisplayFrame(screen);
        collect(root, root, screen, faults, null);
        return faults;
    }

    /** Every shown view of the window, one a line, indented by depth, with its place on the screen. */
    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, root, new Rect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE), null, out);
        return out.toString();
    }

    private static void collect(View root, View view, Rect screen, List<String> faults, StringBuilder dump) {
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int w = view.getWidth();
        int h = view.getHeight();
        if (dump != null) {
            int depth = 0;
            for (View v = view; v != root && v.getParent() instanceof View; v = (View) v.getParent()) {
                depth++;
            }
            for (int i = 0; i < depth; i++) {
                dump.append("  ");
            }
            dump.append(describe(view)).append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                    .append(w).append('x').append(h).append("]\n");
        }
        if (faults != null && isControl(view) && !insideList(view)) {
            String fault = null;
            Rect visible = new Rect();
            int[] centre = centre(view);
            if (w == 0 || h == 0) {
                fault = "0 px";
            } else if (!inScroller(view) && (at[0] >= screen.right || at[1] >= screen.bottom || at[0] + w <= screen.left || at[1] + h <= screen.top)) {
                fault = "off the screen";
            } else if (!inScroller(view) && !view.getGlobalVisibleRect(visible)) {
                fault = "cut off by its parent";
            } else if (view.isClickable() && view.isEnabled() && !(view instanceof AdapterView) && onScreen(centre, screen)
                    && hitAt(root, centre[0], centre[1], view) == null) {
                fault = "covered where it is touched";
            } else if (view instanceof Button && !(view instanceof CompoundButton) && ((Button) view).getText().toString().trim().length() == 0
                    && view.getBackground() == null && !hasCompound((TextView) view)) {
                fault = "no word or picture";
            } else if (view instanceof ImageView && view.isClickable() && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
                fault = "no picture";
            }
            if (fault != null) {
                faults.add(describe(view) + " [" + at[0] + ',' + at[1] + ' ' + w + 'x' + h + "]: " + fault);
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView && faults != null)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(root, group.getChildAt(i), screen, faults, dump);
            }
        }
    }

    /** The centre of the part of the view that shows (of the whole view where none shows), on the screen. */
    static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect visible = new Rect();
        if (view.getGlobalVisibleRect(visible)) {
            int[] rootAt = new int[2];
            view.getRootView().getLocationOnScreen(rootAt);
            return new int[] {rootAt[0] + visible.centerX(), rootAt[1] + visible.centerY()};
        }
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static boolean onScreen(int[] point, Rect screen) {
        return screen.contains(point[0], point[1]);
    }

    private static boolean hasCompound(TextView view) {
        for (Drawable d : view.getCompoundDrawables()) {
            if (d != null) {
                return true;
            }
        }
        return false;
    }

    /** A control: what a user touches, reads or types into. */
    static boolean isControl(View view) {
        if (view.isClickable() || view instanceof EditText || view instanceof AdapterView) {
            return true;
        }
        return view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
    }

    private static boolean insideList(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p.getClass().getName().contains("ViewPager") || p.getClass().getName().contains("Scroll")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view that a touch at (x, y) reaches, as the window hands it down: the topmost shown child
     * under the point first; returns {@code target} when the touch reaches it or a view inside it,
     * or, for an item of a list, the list that hands the touch to its item; null when another view
     * takes it.
     */
    static View hitAt(View root, int x, int y, View target) {
        View hit = deepest(root, x, y);
        if (hit == null) {
            return null;
        }
        if (hit instanceof AdapterView && isAncestor(hit, target)) {
            return target;
        }
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == target) {
                return target;
            }
            if (v.isClickable() || v.isLongClickable()) {
                return null;
            }
        }
        return null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static View deepest(View view, int x, int y) {
        if (!view.isShown()) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View hit = deepest(child, x, y);
                if (hit != null && (hit.isClickable() || hit.isLongClickable() || hasClickableAncestorBelow(hit, view))) {
                    return hit;
                }
            }
        }
        return view;
    }

    private static boolean hasClickableAncestorBelow(View hit, View top) {
        for (View v = hit; v != null && v != top; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.isLongClickable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Touches the view at the centre of its shown part through its window, as a finger would, and runs the main
     * looper; throws when the view has no pixels or another view takes the touch.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(describe(view) + " has no pixels to touch");
        }
        int x = centre(view)[0];
        int y = centre(view)[1];
        View root = view.getRootView();
        if (hitAt(root, x, y, view) == null) {
            throw new AssertionError("a touch at the centre of " + describe(view) + " reaches " + describe(deepest(root, x, y)));
        }
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - rootAt[0], y - rootAt[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - rootAt[0], y - rootAt[1], 0);
        root.dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper();
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** The view's class, resource id name and text, for reports. */
    public static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                s.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                s.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (text.length() > 0) {
                s.append(" '").append(text.length() > 20 ? text.substring(0, 20) + "…" : text).append('\'');
            }
        }
        if (view.isClickable()) {
            s.append(" (touch)");
        }
        return s.toString();
    }
}
