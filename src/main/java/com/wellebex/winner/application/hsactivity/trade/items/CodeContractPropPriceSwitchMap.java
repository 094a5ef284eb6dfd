/*
 * Lookup table that a switch over FieldName uses to branch: CASE_BY_ORDINAL[field.ordinal()] gives
 * code 1, contract 2, name 3, prop 4, price 5 and amount 6. For example, FieldName.price yields 5,
 * while covered, which is not listed here, yields 0 and falls to the default branch.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class CodeContractPropPriceSwitchMap {
  /**
   * This table differs from CoveredCodeNameAmountSwitchMap, with contract, prop and price added,
   * so case numbers are not shared between the two.
   */
  static final int[] CASE_BY_ORDINAL = new int[FieldName.values().length];

  static {
    // A NoSuchFieldError is swallowed and leaves that ordinal's case at 0, the default branch.
    try {
      CASE_BY_ORDINAL[FieldName.code.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.contract.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.name.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.prop.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.price.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[FieldName.amount.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
