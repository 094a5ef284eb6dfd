/*
 * Click listener shared by the pad-switch keys. It picks a target key, moves that key to the front
 * of keyboardViews, and shows only that pad.
 */
package com.wellebex.winner.application.items;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "123" key of the letter pad switches to the number pad (or the digital pad when no number
 * pad is configured); the "abc" keys switch to the letter pad. The chosen pad is moved to the
 * front of keyboardViews, which is what getCurrentType reads.
 */
final class SwitchClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  SwitchClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str;
    // A click on keyButtons[53] targets "0", or "2" when "0" is absent. Any other view, or a null
    // keyButtons, targets "1".
    if ((this.keyboard.keyButtons != null) && (paramView == this.keyboard.keyButtons[53]))
      str = this.keyboard.keyboardViews.containsKey("0") ? "0" : "2";
    else
      str = "1";
    // A pad that is not configured is not switched to.
    if (!this.keyboard.keyboardViews.containsKey(str))
      return;
    // The target's view is removed, put first in a fresh map, and then followed by the rest in
    // their old order. Example: "1","0","2" becomes "0","1","2". The new order holds only if
    // keyboardViews keeps insertion order.
    LinkedHashMap<String, View> localLinkedHashMap = new LinkedHashMap<String, View>();
    localLinkedHashMap.put(str, this.keyboard.keyboardViews.remove(str));
    localLinkedHashMap.putAll(this.keyboard.keyboardViews);
    this.keyboard.keyboardViews.clear();
    this.keyboard.keyboardViews.putAll(localLinkedHashMap);
    // Exactly one pad ends VISIBLE. GONE, rather than INVISIBLE, stops the others from taking
    // layout space.
    for (Map.Entry<String, View> localEntry : this.keyboard.keyboardViews.entrySet())
      localEntry.getValue().setVisibility(str.equals(localEntry.getKey()) ? View.VISIBLE : View.GONE);
  }
}
