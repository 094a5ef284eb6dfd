/*
 * Empty interface that declares no methods and serves only as a type.
 */
package com.wellebex.winner.application.hsactivity.home.components;

public interface HomeComponentCallback {
}
