/*
 * Gathers server addresses listed under config keys site_cm, site_ct and site_un, probes some or
 * all of them and blocks the caller until every probe answers or a 5-second timeout task fires. It
 * returns every loaded address, sorted by measured latency, as one comma-separated string.
 * SiteOfferListener and SiteOfferTimeoutTask end the wait by setting finished and timedOut.
 * saveCurrentSite stores the session number under site_current unless lock or disable has been
 * called, and disable also clears that stored value.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.a.c.a.support.NetworkUtils;
import com.wellebex.sdk.net.api.connection.TrafficListener;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.common.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Random;

public final class SiteOfferManager {
    private static SiteOfferManager instance = null;

    /**
     * Bound to the main looper. If pickSites itself runs on the main thread, the busy loop keeps
     * the timeout task from running, and only completed probes can end the wait.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    ArrayList<ServerAddress> candidates;
    LinkedList<SiteEntry> pending = new LinkedList<SiteEntry>();

    /**
     * Set to the number of probed candidates and counted down by the listener; finished is set at
     * zero.
     */
    int pendingCount = 0;

    boolean finished = false;
    boolean timedOut = false;

    private boolean locked;
    private boolean disabled = false;

    private String savedSite = null;

    private SettingsStore localSettings;
    private UserInfoPrefs userPrefs;
    private Properties configProps;

    private Runnable timeoutTask = new SiteOfferTimeoutTask(this);

    private TrafficListener listener = new SiteOfferListener(this);

    private SiteOfferManager() {
    }

    public static SiteOfferManager getInstance() {
        if (instance == null) {
            instance = new SiteOfferManager();
        }
        return instance;
    }

    public final String pickSites(int count) {
        String result;

        // The session key in effect before probing is saved here and put back after the wait.
        savedSite = ConnectionManager.getInstance().getSessionKey();

        loadSites("site_cm");
        loadSites("site_ct");
        loadSites("site_un");

        timedOut = false;
        finished = false;
        handler.postDelayed(timeoutTask, 5000L);

        // A single site, or none at all, needs no probe and returns at once.
        if (pending.size() <= 1) {
            handler.removeCallbacks(timeoutTask);
            finished = true;
        } else {
            candidates = new ArrayList<ServerAddress>();
            SiteEntry entry;

            // Count 0 probes every entry. Otherwise the first entry is always probed, plus size-1
            // distinct others drawn at random from the rest, for size candidates in all. For
            // example, 6 entries and count 3 give size min(3,5)=3: the first entry plus 2 random
            // others.
            if (count == 0) {
                for (Iterator<SiteEntry> it = pending.iterator(); it.hasNext();) {
                    entry = it.next();
                    candidates.add(entry.getSite());
                }
            } else {
                candidates.add(pending.get(0).getSite());

                Random random = new Random(System.currentTimeMillis());
                int size = Math.min(count, pending.size() - 1);

                for (int i = 0; i < size - 1; i++) {
                    int index = random.nextInt(pending.size() - 1) + 1;
                    ServerAddress address = pending.get(index).getSite();

                    // A repeated draw is undone by decrementing i, so the loop ends only after
                    // size-1 distinct others. That many always exist, because size is capped at
                    // one less than the number of entries.
                    if (candidates.contains(address)) {
                        --i;
                    } else {
                        candidates.add(pending.get(index).getSite());
                    }
                }
            }

            pendingCount = candidates.size();
            NetworkUtils.probeAll(candidates, listener);
        }

        while (!finished && !timedOut) {
            FileLogger.info("siteOffer", "get in！");
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // All loaded entries are sorted, not only the probed ones. Unprobed entries keep MAX_VALUE
        // and sort last, and the stable sort keeps load order among ties.
        Collections.sort(pending);
        ConnectionManager.getInstance().setSessionKey(savedSite);

        StringBuilder sb = new StringBuilder();
        SiteEntry e;

        // Polling empties pending, so the next call starts again from freshly loaded entries.
        while ((e = pending.poll()) != null) {
            sb.append(e.getSite().getAddress() + ",");
        }

        // Drops the trailing comma; no loaded entries gives "".
        int len = sb.length();
        if (len > 0)
            result = sb.substring(0, len - 1);
        else
            result = "";

        return result;
    }

    /**
     * A key found nowhere adds nothing. Each comma-separated part becomes an entry unless the
     * ServerAddress constructor throws for it, in which case that part is skipped.
     */
    private void loadSites(String key) {
        String value = getConfigValue(key);
        if (value != null) {
            for (String address : value.split(",")) {
                ServerAddress site;
                try {
                    site = new ServerAddress(address);
                    pending.add(new SiteEntry(this, site));
                } catch (Exception e) {
                }
            }
        }
        return;
    }

    /**
     * Lookup order: app config, then user prefs, then SettingsStore, then the bundled winner_config
     * properties, which are loaded once and cached.
     */
    private String getConfigValue(String key) {
        InputStream in;

        Context ctx = AppContext.getInstance().getContext();
        String value = AppContext.getInstance().getConfig().getValue(key);

        if (value == null) {
            if (userPrefs == null)
                userPrefs = UserInfoPrefs.getInstance(ctx);
            value = userPrefs.getString(key);
        }

        if (value == null) {
            if (localSettings == null)
                localSettings = SettingsStore.getInstance(ctx);
            value = localSettings.getString(key);
        }

        if (value == null) {
            // The properties are loaded at most once; if loading fails, configProps stays empty
            // but non-null, so loading is not retried.
            if (configProps == null) {
                configProps = new Properties();
                in = null;
                try {
                    in = ResourceUtils.openRawResource(ctx, R.raw.winner_config);
                    configProps.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            String property = configProps.getProperty(key);
            if (property != null) {
                try {
                    // Properties.load on a stream decodes bytes as ISO-8859-1, so taking those
                    // bytes back and decoding them as UTF-8 restores UTF-8 text stored in the
                    // file.
                    value = new String(property.getBytes("ISO8859-1"), "UTF-8");
                } catch (Exception e) {
                }
            }
        }

        return value;
    }

    public final void saveCurrentSite() {
        // Saving stops once lock or disable has run; a null session number is never stored.
        if (!locked) {
            String address = NetworkManager.getSessionNumber();
            if (address != null)
                AppContext.getInstance().getUserStore()
                        .putValue("site_current", address);
        }
    }

    public final void lock() {
        locked = true;
    }

    /**
     * Besides locking, this clears the stored current site so it is not reused.
     */
    public final void disable() {
        locked = true;
        disabled = true;
        AppContext.getInstance().getUserStore().putValue("site_current", null);
    }

    public final boolean isDisabled() {
        return disabled;
    }
}
