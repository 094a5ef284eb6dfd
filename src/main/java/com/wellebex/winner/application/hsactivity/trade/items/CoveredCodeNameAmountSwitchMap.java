/*
 * Second FieldName-to-case table, for switches over covered, code, name, available_buy_amount and
 * amount, numbered 1 to 5. The same field can get different numbers here and in
 * CodeContractPropPriceSwitchMap: code is 2 here but 1 there, and amount is 5 here but 6 there.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class CoveredCodeNameAmountSwitchMap {
  /**
   * Maps each FieldName ordinal to a switch case number, with 0 for fields not listed.
   */
  static final int[] CASE_BY_ORDINAL = new int[FieldName.values().length];

  static {
    // Each entry is guarded so that a missing constant leaves its slot at 0 instead of failing
    // class setup.
    try {
      CASE_BY_ORDINAL[FieldName.covered.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.code.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.name.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.available_buy_amount.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.amount.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
