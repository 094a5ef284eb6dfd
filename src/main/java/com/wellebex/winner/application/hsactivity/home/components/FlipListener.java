package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Listener slot of GestureViewFliper (its flipListener field); nothing in the tree registers one
 * or calls it, so it declares no callback.
 */
interface FlipListener {
}
