package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

final class EntrustFieldSwitchMapA {
  /**
   * Maps each EntrustField ordinal to a switch case number, with 0 for fields not listed.
   */
  static final int[] $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField = new int[EntrustField.values().length];

  static {
    // Each entry is guarded so that a missing constant leaves its slot at 0 instead of failing
    // class setup.
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.covered.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.code.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.name.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.available_buy_amount.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.amount.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
