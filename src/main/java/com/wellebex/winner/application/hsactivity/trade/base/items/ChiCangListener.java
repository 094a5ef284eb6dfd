/*
 * Empty interface with no methods. The holdings view's chiCangLoader is assignable to it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

public interface ChiCangListener
{
}
