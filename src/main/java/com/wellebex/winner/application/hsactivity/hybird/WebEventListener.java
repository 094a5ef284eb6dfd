/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.wellebex.winner.application.hsactivity.hybird;

public interface WebEventListener {
}
