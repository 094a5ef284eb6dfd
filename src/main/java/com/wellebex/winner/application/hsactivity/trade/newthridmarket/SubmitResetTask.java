/*
 * Delayed task posted by ConfirmSubmitClickListener. It clears awaitingQuote so that the submit
 * button can send again.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

final class SubmitResetTask implements Runnable {
   final ConfirmSubmitClickListener owner;

   SubmitResetTask(ConfirmSubmitClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.activity.awaitingQuote = false;
   }
}
