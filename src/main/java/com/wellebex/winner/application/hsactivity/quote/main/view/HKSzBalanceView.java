/*
 * Shows balance and limit readouts for one or two cross-border connect items. The
 * "show_shengutong_quote" config decides the setup: without a '0' it tracks both the SZ2HK and
 * HK2SZ keys and inflates the full layout; with a '0' it tracks only HK2SZ and inflates the
 * reduced layout, leaving huguBalance and huguLimit null. subscribe requests the data and
 * registers for pushes. Pushes, and the static dispatchSnapshot helper, both reach handleSnapshot,
 * which posts text updates to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class HKSzBalanceView extends LinearLayout implements PushSubscriber
{
    Context context;
    private ArrayList<ItemKey> items;
    /**
     * Zero-length array used only as the monitor in onPush.
     */
    private byte[] lock = new byte[0];
    private String showShengutongQuote = "";
    TextView huguBalance;
    TextView huguLimit;
    TextView gangguBalance;
    TextView gangguLimit;
    private Handler handler = new HKSzBalanceHandler(this);

    static void dispatchSnapshot(HKSzBalanceView view, SnapshotQuote snapshotQuote)
    {
        view.handleSnapshot(snapshotQuote);
    }

    public HKSzBalanceView(Context context)
    {
        super(context);
        this.context = context;
        this.initItems();
        this.initViews();
    }

    public HKSzBalanceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.initItems();
        this.initViews();
    }

    private void initItems()
    {
        items = new ArrayList<ItemKey>();
        ItemKey gangguHugu = new ItemKey("HK2SZ", 9985);
        ItemKey huguGanggu = new ItemKey("SZ2HK", 9985);
        // The config value must be non-null because contains is called on it; the check looks for
        // the character anywhere, so "10" counts as containing '0'.
        showShengutongQuote = AppContext.getInstance().getConfig().getString("show_shengutong_quote");
        if (!showShengutongQuote.contains("0"))
        {
            // In the full setup SZ2HK comes before HK2SZ, and handleSnapshot walks the items in
            // this order.
            items.add(huguGanggu);
            items.add(gangguHugu);
        }
        else
        {
            items.add(gangguHugu);
        }
    }

    /**
     * Relies on showShengutongQuote, so initItems has to run first, as both constructors do.
     */
    private void initViews()
    {
        //有的显示沪股通
        if (!showShengutongQuote.contains("0"))
        {
            LayoutInflater.from(context).inflate(R.layout.hk_sz_balance_layout, this);
            huguBalance = (TextView) findViewById(R.id.hugu_balance);
            huguLimit = (TextView) findViewById(R.id.hugu_limit);
            gangguBalance = (TextView) findViewById(R.id.ganggu_balance);
            gangguLimit = (TextView) findViewById(R.id.ganggu_limit);
        }
        else
        {
            LayoutInflater.from(context).inflate(R.layout.hk_sz_balance_layout_hk, this);
            gangguBalance = (TextView) findViewById(R.id.ganggu_balance);
            gangguLimit = (TextView) findViewById(R.id.ganggu_limit);
        }

    }

    @Override
    public final void onPush(MainPushDataBase dataBase)
    {
        synchronized (lock)
        {
            // Every push delivered here is cast to SnapshotQuote.
            handleSnapshot((SnapshotQuote) dataBase);
        }
    }

    @Override
    public final List<ItemKey> getStockCodes()
    {
        return items;
    }

    public final void subscribe()
    {
        TradeRequests2.requestHkBreaker(this.items, this.handler);
        PushManager.register(this);
    }

    /**
     * For each tracked key, select positions the snapshot on that key and the key is skipped when
     * it is absent. Buy and sell values become strings by concatenation and are passed as sell
     * then buy. HK2SZ goes to the limit updater and SZ2HK to the balance updater, each queued with
     * post so that the TextViews change on the UI thread.
     */
    private void handleSnapshot(SnapshotQuote snapshotQuote)
    {
        for (int i = 0; i < items.size(); i++)
        {
            ItemKey key = items.get(i);
            if (!snapshotQuote.select(key))
            {
                continue;
            }
            String s1 = "" + snapshotQuote.getBuyVolumeKey();
            String s2 = "" + snapshotQuote.getSellVolumeKey();
            if (key.getName().equals("HK2SZ"))
            {
                post(new HKSzLimitTextUpdater(this, s2, s1));
            }
            else if (key.getName().equals("SZ2HK"))
            {
                post(new HKSzBalanceTextUpdater(this, s2, s1));
            }
        }
    }
}
