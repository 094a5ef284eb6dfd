/*
 * Callback interface whose single method, onSelected, receives a code string and an int named cp.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

public interface CodeSelectListener
{
    public void onSelected(String code, int cp);
}
