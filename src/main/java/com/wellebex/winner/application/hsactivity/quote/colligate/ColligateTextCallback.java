/*
 * Single-method listener; implementers get the whole summary as one string, not separate fields.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

/**
 * Receives the header's price summary text (price, change and change percent) whenever it changes.
 */
public interface ColligateTextCallback {

    void onText(String text);
}
