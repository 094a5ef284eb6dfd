package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Helper slot of GestureViewFliper (its flipHelper field); nothing in the tree sets or uses one, so
 * it has no members.
 */
final class FlipHelper {
}
