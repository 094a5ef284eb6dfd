/*
 * Declares the single onRoll callback for implementers to act on each roll step.
 */
package com.wellebex.winner.application.hsactivity.home.components;

public interface RollListener {
    
    /**
     * 轮播方法
     */
    public abstract void onRoll();

}
