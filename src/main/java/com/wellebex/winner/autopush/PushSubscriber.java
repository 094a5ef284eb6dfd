/*
 * Implemented by anything that wants quote pushes: getStockCodes is read on subscribe and on each
 * refresh, and onPush receives every decoded packet.
 */
package com.wellebex.winner.autopush;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;

import java.util.List;

public interface PushSubscriber {
    void onPush(MainPushDataBase mainPushDataBase);

    List<ItemKey> getStockCodes();
}
