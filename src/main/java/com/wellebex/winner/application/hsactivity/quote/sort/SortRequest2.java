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
public class SortRequest2 extends DelayedTask {
    protected int branchId;
    protected int functionId;
    protected byte mode;
    protected Handler handler;
    protected short position;
    protected ItemKey request;
    protected ArrayList<ItemKey> requests;
    protected byte[] params;
    protected short stockType;
    protected short marketType;
    protected int protocolId = 5009;
    protected Runnable pendingRunnable;
    protected int refreshTime = 5000;

    public SortRequest2(int funcId, short mkType, short stType, int brId, byte mode, byte[] params, ItemKey req, Handler handler, short pos) {
        this.functionId = funcId;
        this.marketType = mkType;
        this.stockType = stType;
        this.params = params;
        this.branchId = brId;
        this.mode = mode;
        this.handler = handler;
        this.position = pos;
        this.request = req;
        try {
            // A missing or unreadable refresh_time config value falls back to 5000 ms.
            this.refreshTime = AppContext.getInstance().getConfig().getInt("refresh_time");
        } catch (Exception e) {
            this.refreshTime = 5000;
        }
        setDelay(this.refreshTime);
    }

    public SortRequest2(int funcId, short mkType, short stType, int brId, byte mode, byte[] params, ArrayList<ItemKey> requestList, Handler handler, short pos) {
        this.functionId = funcId;
        this.marketType = mkType;
        this.stockType = stType;
        this.params = params;
        this.branchId = brId;
        this.mode = mode;
        this.handler = handler;
        this.position = pos;
        this.requests = requestList;
        try {
            this.refreshTime = AppContext.getInstance().getConfig().getInt("refresh_time");
        } catch (Exception e) {
            this.refreshTime = 5000;
        }
        setDelay(this.refreshTime);
    }

    /**
     * Changes take effect on the next run, since every run rebuilds the packet from these fields.
     */
    public final void setStatus(int newBranch, byte newMode) {
        this.branchId = newBranch;
        this.mode = newMode;
    }

    public final void setPosition(int mkType, int pos) {
        this.marketType = (short) mkType;
        this.position = (short) pos;
    }

    /**
     * Only the single-key form can pick a protocol id; the list form always sends 5009.
     */
    public SortRequest2(int funcId, short mkType, short stType, int brId, byte mode, byte[] params, ItemKey req, Handler handler, short pos, int protocolId) {
        this(funcId, mkType, stType, brId, mode, params, req, handler, pos);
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
            res.writeInt(this.functionId);
            res.writeShort(this.marketType);
            res.writeShortValue(this.stockType);
            res.writeIntValue(this.branchId);
            res.writeByte(this.mode);
            if (this.params != null) {
                res.writeBytes(this.params);
            }
            if (this.requests != null) {
                res.addRecords(this.requests);
                // The stock type is written again after the key list, and only in the list form.
                res.writeShortValue(this.stockType);
            }
            if (this.request != null) {
                res.addRecord(this.request);
            }
            res.setProtocolId(this.protocolId);
            ProtocolMessage packet = new MessagePacket();
            packet.setResponse(res);
            // The sort position is carried in the packet's retry count slot.
            packet.setRetryCount(this.position);
            NetworkManager.sendEnvelope(packet, this.handler);
        }
    }
}
