/*
 * Empty class with no members; nothing in it runs or holds state.
 */
package com.wellebex.winner.application.hsactivity.hybird;

final class PlaceholderHelper {
}
