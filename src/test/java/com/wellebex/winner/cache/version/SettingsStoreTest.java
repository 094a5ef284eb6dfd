/*
 * Checks that settings persist and that ConfigManager layers its sources, by simulating process
 * restarts. newProcess closes the SettingsStore database and clears the static singletons of
 * SettingsStore and UserInfoPrefs, so the next getInstance opens everything again from storage.
 * Each test writes through one instance, restarts, and reads through a new one. rowsFor counts
 * database rows for a key to show that repeated saves update a row instead of adding one. The
 * runtime_config shared preferences carry the chosen site from one run to the next.
 */
package com.wellebex.winner.cache.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.UserInfoPrefs;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings store (SettingsStore, table tbkeyvalue) and the config that rests on it
 * (ConfigManager over res/raw/winner_config): what one instance saves, a later one (a new
 * process) reads back; file values override the registered defaults, saved values override the
 * file, and keys that ConfigManager does not register are never taken.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starting every test from a fresh instance means no open database or cached state is left
        // over from an earlier test.
        newProcess();
    }

    @Test
    public void savedValuesOutliveTheStoreInstanceAndOneKeyKeepsOneRow() throws Exception {
        SettingsStore first = SettingsStore.getInstance(app);
        first.saveValue("account0", "10086");
        // The second save for the same key replaces 10086; below, the value is read back as 10087
        // from a single row.
        first.saveValue("account0", "10087");
        first.saveValue("tradetype", "0");

        newProcess();
        SettingsStore second = SettingsStore.getInstance(app);
        assertEquals("10087", second.getSetting("account0"));
        assertEquals("0", second.getSetting("tradetype"));
        // A key that was never saved reads as null, not as an empty string.
        assertNull(second.getSetting("acctype0"));
        assertEquals(1, rowsFor(second, "account0"));

        // The deletion is written to storage: after a restart the key is still gone.
        second.deleteSetting("account0");
        newProcess();
        assertNull(SettingsStore.getInstance(app).getSetting("account0"));
    }

    @Test
    public void configTakesFileValuesOverDefaultsAndSavedValuesOverBoth() throws Exception {
        ConfigManager config = new ConfigManager(app);
        // loadConfig has to run before any value is read from this ConfigManager.
        config.loadConfig();
        // set in winner_config
        assertEquals("1-4,1-7,1-21-31,1-21,1-18", config.getString("bottom_menu_function"));
        assertEquals("127.0.0.1:7070:7070:7070:7070", config.getString("site_cm"));
        // registered, not in the file: the default, seconds read as milliseconds
        assertEquals("20", config.getString("list_size"));
        assertEquals(15000, config.getIntConfig("network_timeout"));
        assertEquals(5000, config.getIntConfig("refresh_time"));
        assertEquals(false, config.getBoolean("trade_login_show_security_info"));
        // not registered: nothing
        assertNull(config.getString("no_such_setting"));

        // A registered key is saved by setValue; after a restart "9" is read through getIntConfig
        // as 9000. The unregistered no_such_setting is not stored at all.
        config.setValue("refresh_time", "9");
        config.setValue("no_such_setting", "x");
        // Even a value written straight into the store under an unregistered key is never taken
        // into the config.
        SettingsStore.getInstance(app).saveValue("also_not_registered", "y");

        newProcess();
        ConfigManager next = new ConfigManager(app);
        next.loadConfig();
        assertEquals(9000, next.getIntConfig("refresh_time"));
        assertEquals("1-4,1-7,1-21-31,1-21,1-18", next.getString("bottom_menu_function"));
        assertNull(next.getString("no_such_setting"));
        assertNull(next.getString("also_not_registered"));
        assertNull(SettingsStore.getInstance(app).getSetting("no_such_setting"));
    }

    @Test
    public void theFirstRunStoresTheConfiguredSitesAndALaterRunKeepsTheChosenOne() throws Exception {
        // On the first run, loadConfig writes site_current as the three site values joined by
        // commas.
        new ConfigManager(app).loadConfig();
        // site_un, site_cm, site_ct of winner_config, in that order
        SharedPreferences runtime = app.getSharedPreferences("runtime_config", 0);
        String site = "127.0.0.1:7070:7070:7070:7070";
        assertEquals(site + "," + site + "," + site, runtime.getString("site_current", null));

        // commit writes synchronously, so the chosen site is stored before the next loadConfig,
        // which then leaves it unchanged.
        runtime.edit().putString("site_current", "127.0.0.1:7071:7071:7071:7071").commit();
        newProcess();
        new ConfigManager(app).loadConfig();
        assertEquals("127.0.0.1:7071:7071:7071:7071", runtime.getString("site_current", null));
    }

    private static int rowsFor(SettingsStore store, String key) {
        // Scans every stored row, taking column 0 as the key; the cursor is closed in finally even
        // if the scan throws.
        Cursor c = store.queryAllSettings();
        int n = 0;
        try {
            while (c.moveToNext()) {
                if (key.equals(c.getString(0))) {
                    n++;
                }
            }
        } finally {
            c.close();
        }
        return n;
    }

    /** What a new process holds: no store instance yet, so the next one opens the database file and the user prefs again. */
    private static void newProcess() throws Exception {
        Field instance = SettingsStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        SettingsStore old = (SettingsStore) instance.get(null);
        // The old database is closed while the instance can still be reached, because once the
        // field is null it can no longer be closed.
        if (old != null) {
            old.getDatabase().close();
        }
        instance.set(null, null);
        // UserInfoPrefs keeps its own static instance, and it is cleared in the same way.
        Field prefs = UserInfoPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }
}
