/*
 * Sends the currently subscribed codes to the server after PushManager's delay. It snapshots every
 * code that has a subscriber. If the config enables it, the codes StringUtils2.isHkType accepts go
 * out in a modify order. All codes are then split into pledge repo codes, used only when that flag
 * is "1", and the rest, each group sent through its own order. A group is sent on a reload, or
 * when PushManager.updateLastCodes reports it differs from the recorded list.
 */
package com.wellebex.winner.autopush;

import com.wellebex.packet.ItemKey;
import com.wellebex.exchange.codes.ExchangeCodes;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PushDispatchTask implements Runnable {
    /**
     * True when ReloadTask scheduled this run, so every non-empty group is sent even if unchanged.
     */
    final boolean isReload;

    PushDispatchTask(boolean z) {
        this.isReload = z;
    }

    @Override
    public final void run() {
        // A snapshot, so later changes to the map do not affect this run.
        ArrayList arrayList = new ArrayList(PushManager.subscribersByCode.keySet());
        if (AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level")) {
            List arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ItemKey itemKey = (ItemKey) it.next();
                if (StringUtils2.isHkType(itemKey.getType())) {
                    arrayList2.add(itemKey);
                }
            }
            // All groups are compared with the one shared lastCodes record, and each comparison
            // that finds a difference replaces it.
            if (this.isReload || PushManager.updateLastCodes(arrayList2)) {
                NetworkManager.sendModifyOrder(PushManager.messageHandler, ExchangeCodes.formatSecurityIds(arrayList2), PushManager.handler);
            }
        }
        // The split happens only when this config string is exactly "1".
        String bondRepoFlag = AppContext.getInstance().getConfig().getString("is_show_bond_pledge_repo");
        List arrayList3 = new ArrayList();
        List arrayList4 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ItemKey itemKey2 = (ItemKey) it2.next();
            if ("1".equals(bondRepoFlag) && StringUtils.isPledgeRepo(itemKey2)) {
                arrayList4.add(itemKey2);
            } else {
                arrayList3.add(itemKey2);
            }
        }
        // On a reload the short circuit skips updateLastCodes, so the record is not touched.
        if (arrayList4.size() > 0 && (this.isReload || PushManager.updateLastCodes(arrayList4))) {
            NetworkManager.sendCancelOrder(PushManager.messageHandler, ExchangeCodes.formatSecurityIds(arrayList4), PushManager.handler);
        }
        if (arrayList3.size() > 0 && (this.isReload || PushManager.updateLastCodes(arrayList3))) {
            // Sends the current main code list.
            NetworkManager.sendTradeOrder(PushManager.messageHandler, ExchangeCodes.formatSecurityIds(arrayList3), PushManager.handler);
        }
    }
}
