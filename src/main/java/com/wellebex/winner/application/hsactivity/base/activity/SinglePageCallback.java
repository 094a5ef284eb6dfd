/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

public interface SinglePageCallback {
}
