/*
 * Runnable tied to one MySoftKeyBoard that reads suggestionPopup only at the moment it runs.
 */
package com.wellebex.winner.application.items;

/**
 * Hides the suggestion popup when its timer runs out.
 */
final class SuggestionHideRunnable
  implements Runnable
{
  final MySoftKeyBoard keyboard;

  SuggestionHideRunnable(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void run()
  {
    // The null and isShowing checks make a late or repeated run do nothing.
    if ((this.keyboard.suggestionPopup != null) && (this.keyboard.suggestionPopup.isShowing()))
      this.keyboard.suggestionPopup.dismiss();
  }
}
