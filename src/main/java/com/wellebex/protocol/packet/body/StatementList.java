/*
 * Parses a list of SymbolEntry items. A time value is at byte 16 and the count at byte 20, and
 * entries start at byte 24 plus n. Entries are 28 or 24 bytes wide, chosen from the port and the
 * header's key type. The count is limited to the number of entries that fit in the message.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.image.index.SymbolEntry;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.Packet;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

public final class StatementList extends Packet {

    public StatementList(byte msg[]) {
        this(msg, 0);
    }

    private StatementList(byte msg[], int n) {
        super(msg, (byte) 0);
        boolean flag = true;
        int index = 0;
        // A null or empty message leaves items null.
        if (msg != null && msg.length > 0) {
            // time is read with readInt, while count uses readIntLittle.
            time = ByteCodec.readInt(msg, 16);
            count = ByteCodec.readIntLittle(msg, 20);
            int pos = 16;
            pos += 4;
            pos += 4;
            pos += n;
            // 28-byte entries in 64-bit mode for these types, otherwise 24-byte entries
            if (ConnectionManager.getInstance().getPort() == 64 && header != null) {
                int v = header.getItemKey().getType() & 0xff00;
                // && binds tighter than ||, so the length test only applies when the high byte is
                // 0. For example, a length of 136 with a count of 4 gives (136 - 24) / 28 = 4, so
                // entries are 28 bytes.
                if (v == 4352 || v == 4608 || v == 4864
                        || v == 0 && (msg.length - 24) / 28 == count)
                    flag = true;
                else
                    flag = false;
            } else {
                flag = false;
            }
            int entrySize = flag ? 28 : 24;
            int available = Math.max(0, (msg.length - pos) / entrySize);
            // For example, a count of 10 with 100 bytes left and 24-byte entries gives 4 entries.
            // A negative count gives 0.
            int total = Math.max(0, Math.min(count, available));
            items = new ArrayList<SymbolEntry>(total);
            for (; index < total; pos += entrySize) {
                SymbolEntry symbolentry = new SymbolEntry(msg, pos, flag);
                items.add(symbolentry);
                index++;
            }

        }
    }

    public final List<SymbolEntry> getItems() {
        return items;
    }

    private long time;
    private int count;
    private List<SymbolEntry> items;
}
