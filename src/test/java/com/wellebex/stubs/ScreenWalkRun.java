package com.wellebex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Exploration: walks the app by touch from the start (or from -Dwalk.activity=class, after
 * -Dwalk.path="step > step", each step the start of a touchable's description), -Dwalk.depth touches
 * deep (3), saving each screen's picture, view list and faults in target/walk. The name ends in
 * neither Test nor Tests, so a plain mvn test does not run it:
 * {@code mvn -B test -Dtest=ScreenWalkRun -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkRun {
    private PrintWriter report;
    private int shot;
    private final Set<String> seen = new HashSet<String>();
    private final File dir = new File("target/walk");
    private int maxDepth = Integer.getInteger("walk.depth", 3);

    @Test
    public void walk() throws Exception {
        dir.mkdirs();
        report = new PrintWriter(new FileWriter(new File(dir, "report.txt")), true);
        StandIns standIns = StartApp.startStandIns();
        try {
            Activity home = HomeJobs.home(standIns);
            StartApp.idleFor(1500);
            String path = "home";
            String start = System.getProperty("walk.activity", "");
            if (start.length() > 0) {
                home = start(new Intent(home, Class.forName(start)));
                StartApp.idleFor(1500);
                path = start;
            }
            for (String step : System.getProperty("walk.path", "").split(" > ")) {
                if (step.length() == 0) {
                    continue;
                }
                View target = null;
                for (View v : touchables(ScreenWalk.topWindow(home))) {
                    if (ScreenWalk.describe(v).startsWith(step)) {
                        target = v;
                        break;
                    }
                }
                if (target == null) {
                    throw new AssertionError("no touchable '" + step + "' on " + path);
                }
                ScreenWalk.touch(target);
                StartApp.idleFor(1000);
                path += " > " + step;
                Intent next = shadowOf(home).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    home = start(next);
                    StartApp.idleFor(1500);
                }
            }
            record(home, path);
            explore(home, path, 0);
        } finally {
            report.close();
            standIns.stop();
        }
    }

    private void record(Activity activity, String path) throws IOException {
        ShadowLooper.idleMainLooper();
        String name = String.format("%03d", shot);
        StartApp.saveScreen(activity, new File(dir, name + ".png"));
        recordWindow(ScreenWalk.topWindow(activity), path + " :: " + activity.getClass().getSimpleName());
    }

    /** Reports the window's faults under the next picture number and writes its view list. */
    private void recordWindow(View top, String heading) throws IOException {
        String name = String.format("%03d", shot++);
        report.println("== " + name + " " + heading);
        for (String f : ScreenWalk.faults(top)) {
            report.println("  FAULT " + f);
        }
        PrintWriter d = new PrintWriter(new FileWriter(new File(dir, name + ".txt")));
        d.print(ScreenWalk.dump(top));
        d.close();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private List<View> touchables(View root) {
        List<View> out = new ArrayList<View>();
        gather(root, out);
        return out;
    }

    private void gather(View v, List<View> out) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        if (v instanceof AdapterView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < Math.min(2, g.getChildCount()); i++) {
                out.add(g.getChildAt(i));
            }
            return;
        }
        if (v.isClickable() && v.isEnabled() && (v.hasOnClickListeners() || v instanceof CompoundButton)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                gather(g.getChildAt(i), out);
            }
        }
    }

    private void explore(Activity activity, String path, int depth) throws Exception {
        if (depth >= maxDepth) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (View v : touchables(ScreenWalk.topWindow(activity))) {
            names.add(ScreenWalk.describe(v));
        }
        report.println("-- " + path + " touchables: " + names);
        for (int i = 0; i < names.size() && i < 40; i++) {
            View target = null;
            for (View v : touchables(ScreenWalk.topWindow(activity))) {
                if (ScreenWalk.describe(v).equals(names.get(i))) {
                    target = v;
                    break;
                }
            }
            if (target == null) {
                continue;
            }
            String step = path + " > " + names.get(i);
            int dialogs = StartApp.showingDialogs().size();
            PopupWindow popupBefore = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            String before = StartApp.screenText(activity);
            try {
                ScreenWalk.touch(target);
            } catch (Throwable t) {
                report.println("  TOUCHFAIL " + step + ": " + t);
                continue;
            }
            StartApp.idleFor(400);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                String cls = next.getComponent().getClassName();
                if (!seen.add(cls)) {
                    report.println("  (seen) " + step + " -> " + cls);
                    continue;
                }
                Activity child;
                try {
                    child = start(next);
                } catch (Throwable t) {
                    report.println("  STARTFAIL " + step + " -> " + cls + ": " + t);
                    continue;
                }
                StartApp.idleFor(1200);
                record(child, step);
                explore(child, step, depth + 1);
                try {
                    child.finish();
                    ShadowLooper.idleMainLooper();
                } catch (Throwable ignored) {
                }
                dismissDialogs(0);
                continue;
            }
            if (StartApp.showingDialogs().size() > dialogs) {
                String key = activity.getClass().getName() + StartApp.screenText(activity).hashCode();
                record(activity, step + " [dialog]");
                if (seen.add(key)) {
                    explore(activity, step + " [dialog]", depth + 1);
                }
                dismissDialogs(dialogs);
                continue;
            }
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup != popupBefore && popup.isShowing()) {
                recordWindow(popup.getContentView().getRootView(), step + " [popup]");
                popup.dismiss();
                ShadowLooper.idleMainLooper();
                continue;
            }
            String after = StartApp.screenText(activity);
            if (!after.equals(before)) {
                record(activity, step + " [changed]");
                if (seen.add(signature(activity))) {
                    explore(activity, step, depth + 1);
                }
            } else {
                report.println("  (nothing) " + step);
            }
        }
    }

    private String signature(Activity activity) {
        StringBuilder s = new StringBuilder(activity.getClass().getName());
        ids(ScreenWalk.topWindow(activity), s);
        return s.toString();
    }

    private void ids(View v, StringBuilder s) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() != View.NO_ID) {
            s.append(',').append(v.getId());
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ids(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }

    private void dismissDialogs(int keep) {
        List<Dialog> showing = StartApp.showingDialogs();
        for (int i = showing.size() - 1; i >= keep; i--) {
            try {
                showing.get(i).dismiss();
            } catch (Throwable ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
