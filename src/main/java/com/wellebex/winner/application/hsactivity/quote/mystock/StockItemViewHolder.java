/*
 * Holds the five child views of one stock row. MyStockAdapter.getView fills it, passes it to
 * bindItem and to CheckBoxClickListener.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

 final class StockItemViewHolder {
	 TextView nameView;

	 TextView codeView;

	 ImageView topImage;

	 ImageView dragImage;

	 CheckBox checkBox;
	}
