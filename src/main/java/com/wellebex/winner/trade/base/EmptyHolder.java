/*
 * A final class with no members, carrying no data or behavior.
 */
package com.wellebex.winner.trade.base;

public final class EmptyHolder {

}
