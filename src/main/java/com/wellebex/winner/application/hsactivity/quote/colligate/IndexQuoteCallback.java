/*
 * Callback that receives an index text string through onIndexText.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

public interface IndexQuoteCallback {
    
    public void onIndexText(String indexText);
    
}
