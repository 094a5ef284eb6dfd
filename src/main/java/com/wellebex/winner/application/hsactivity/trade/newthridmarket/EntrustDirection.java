/*
 * Entrust modes. The shown code checks only IB and IS, to pick the quote query flag.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

public enum EntrustDirection {
   HB,
   HS,
   HC,
   OB,
   OS,
   OC,
   IB,
   IS,
   IC,
   EB,
   ES;
}
