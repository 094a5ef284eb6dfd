package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class EntrustFieldSwitchMapB {
  /**
   * This table differs from EntrustFieldSwitchMapA, with contract, prop and price added, so case
   * numbers are not shared between the two.
   */
  static final int[] $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName = new int[FieldName.values().length];

  static {
    // A NoSuchFieldError is swallowed and leaves that ordinal's case at 0, the default branch.
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName[FieldName.code.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName[FieldName.contract.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName[FieldName.name.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName[FieldName.prop.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName[FieldName.price.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellebex$winner$application$hsactivity$trade$base$model$FieldName[FieldName.amount.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
