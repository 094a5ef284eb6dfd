/*
 * Holds a name and an index together with the SixInfoAdapter they belong to; the constructor only
 * stores the three values.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

public final class ItemEntry
{
    final SixInfoAdapter parent;
    String name;
    int index;

    public ItemEntry(SixInfoAdapter paramSixInfoAdapter, String paramString, int paramInt)
    {
        this.parent = paramSixInfoAdapter;
        this.name = paramString;
        this.index = paramInt;
    }
}
