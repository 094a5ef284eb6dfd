/*
 * Declares one no-argument method through which an implementation supplies a String.
 */
package com.wellebex.winner.provider;

public abstract interface StringProvider {
  public abstract String get();
}
