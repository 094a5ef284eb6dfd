/*
 * One entry in the search list: its stock key plus a display label and a name, both empty until a
 * reply fills them.
 */
package com.wellebex.winner.application.items;

import com.wellebex.packet.ItemKey;

final class SearchItem
{
  ItemKey stock;
  String label;
  String name;
  final MySoftKeyBoard board ;
  
  SearchItem(MySoftKeyBoard paramMySoftKeyBoard)
  {
	board = paramMySoftKeyBoard;
    this.label = "";
    this.name = "";
  }
}
