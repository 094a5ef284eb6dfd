package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

final class EntrustFieldSwitchMapB {
  /**
   * This table differs from EntrustFieldSwitchMapA, with contract, prop and price added, so case
   * numbers are not shared between the two.
   */
  static final int[] $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField = new int[EntrustField.values().length];

  static {
    // A NoSuchFieldError is swallowed and leaves that ordinal's case at 0, the default branch.
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.code.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.contract.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.name.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.prop.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.price.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$EntrustField[EntrustField.amount.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
