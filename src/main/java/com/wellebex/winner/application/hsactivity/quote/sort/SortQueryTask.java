/*
 * Builds a sort query from its fields on each run and sends it through NetworkManager, with the
 * caller's handler as the reply target; the delay given to DelayedTask is the configured refresh
 * time. Callers change pages with setPosition and sort order with setStatus between runs, and a
 * non-null pendingRunnable replaces the network send. The constructors take either a single key or
 * a key list, and the single-key form has a variant that also sets the protocol id.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.os.Handler;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.a.c.a.timer.DelayedTask;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;

/**
 * Periodic sort query task that resends its request every refreshTime milliseconds, unless
 * pendingRunnable is set.
 */
public class SortQueryTask extends DelayedTask {
    protected int sortField;
    protected int blockId;
    protected byte sortOrder;
    protected Handler handler;
    protected short requestId;
    /**
     * Each constructor sets exactly one of request and requests and leaves the other null; onRun
     * writes whichever is present.
     */
    protected ItemKey request;
    protected ArrayList<ItemKey> requests;
    /**
     * Optional raw bytes written between the sort order and the keys; null writes nothing.
     */
    protected byte[] params;
    protected short pageSize;
    protected short startIndex;
    protected int protocolId = 5009;
    /**
     * Left null by every constructor here, so runs send queries until something assigns it.
     */
    protected Runnable pendingRunnable;
    protected int refreshTime = 5000;

    public SortQueryTask(int blockId, short startIndex, short pageSize, int sortField, byte sortOrder, byte[] params, ItemKey req, Handler handler, short requestId) {
        this.blockId = blockId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.params = params;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.handler = handler;
        this.requestId = requestId;
        this.request = req;
        try {
            // A missing or unreadable refresh_time config value falls back to 5000 ms.
            this.refreshTime = AppContext.getInstance().getConfig().getInt("refresh_time");
        } catch (Exception e) {
            this.refreshTime = 5000;
        }
        // The delay comes from the resolved value: a config of 3000 gives 3000 ms, and a missing
        // key gives 5000.
        setDelay(this.refreshTime);
    }

    public SortQueryTask(int blockId, short startIndex, short pageSize, int sortField, byte sortOrder, byte[] params, ArrayList<ItemKey> requestList, Handler handler, short requestId) {
        this.blockId = blockId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.params = params;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.handler = handler;
        this.requestId = requestId;
        this.requests = requestList;
        try {
            // Same config lookup and 5000 ms fallback as the single-key constructor.
            this.refreshTime = AppContext.getInstance().getConfig().getInt("refresh_time");
        } catch (Exception e) {
            this.refreshTime = 5000;
        }
        setDelay(this.refreshTime);
    }

    /**
     * Changes take effect on the next run, since every run rebuilds the packet from these fields.
     */
    public final void setStatus(int newSortField, byte newSortOrder) {
        this.sortField = newSortField;
        this.sortOrder = newSortOrder;
    }

    public final void setPosition(int startIndex, int requestId) {
        // The values are narrowed to short, so anything above 32767 wraps; 40000 becomes -25536.
        this.startIndex = (short) startIndex;
        this.requestId = (short) requestId;
    }

    /**
     * Only the single-key form can pick a protocol id; the list form always sends 5009.
     */
    public SortQueryTask(int blockId, short startIndex, short pageSize, int sortField, byte sortOrder, byte[] params, ItemKey req, Handler handler, short requestId, int protocolId) {
        // Chaining runs the config lookup and setDelay first, and the protocol id is overwritten
        // only afterwards.
        this(blockId, startIndex, pageSize, sortField, sortOrder, params, req, handler, requestId);
        this.protocolId = protocolId;
    }

    @Override
    public void onRun() {
        // A pending runnable replaces the network request entirely for this run.
        if (this.pendingRunnable != null) {
            this.pendingRunnable.run();
        } else {
            // Field order here is the wire layout, so reordering these writes changes the packet.
            DdxQueryResponse res = new DdxQueryResponse();
            res.writeInt(this.blockId);
            res.writeShort(this.startIndex);
            res.writeShortValue(this.pageSize);
            res.writeIntValue(this.sortField);
            res.writeByte(this.sortOrder);
            // With null params the key section follows the sort order byte directly.
            if (this.params != null) {
                res.writeBytes(this.params);
            }
            if (this.requests != null) {
                res.addRecords(this.requests);
                // The stock type is written again after the key list, and only in the list form.
                res.writeShortValue(this.pageSize);
            }
            // If both key forms were set, the list would be written before the single key; the
            // constructors set only one.
            if (this.request != null) {
                res.addRecord(this.request);
            }
            res.setProtocolId(this.protocolId);
            ProtocolMessage packet = new MessagePacket();
            packet.setResponse(res);
            // The request id is carried in the packet's retry count slot.
            packet.setRetryCount(this.requestId);
            NetworkManager.sendEnvelope(packet, this.handler);
        }
    }
}
