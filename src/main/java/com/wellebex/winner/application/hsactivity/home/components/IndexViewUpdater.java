/*
 * Copies every IndexItem into the item view at the same position in itemGroups: name, price text
 * and color, change texts and the status icon. Change texts get a "+" unless they already start
 * with "-", so a "--" placeholder stays "--" while "1.2" becomes "+1.2". Layouts that have a
 * separate percent view get the two change texts apart; the others get them joined by four spaces
 * in one view.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class IndexViewUpdater implements Runnable {
	final IndexComponent owner;
	
    /**
     * 更新指数条目视图
     */
    IndexViewUpdater(IndexComponent com) {
    	this.owner = com;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.indexItems.size(); i++) {
            try {
                ViewGroup itemGroup = owner.itemGroups.get(i);
                IndexItem item = owner.indexItems.get(i);
                // A null view slot ends the whole pass, leaving the later items unchanged.
                if (itemGroup == null) {
                    return;
                }
                // The view carries the code of the item it currently shows.
                itemGroup.setTag(owner.indexItems.get(i).code);
                TextView indexName = (TextView) itemGroup
                        .findViewById(R.id.TV_home_index_name);
                ImageView changeImg = (ImageView) itemGroup.findViewById(R.id.iv_home_index_status);
                TextView priceText = (TextView) itemGroup
                        .findViewById(R.id.TV_home_index_price);
               TextView changeText = (TextView) itemGroup
                        .findViewById(R.id.TV_home_index_updown);
               TextView changePrecent = (TextView) itemGroup
                        .findViewById(R.id.TV_home_index_updownprecent);
                indexName.setText(item.name);
                priceText.setText(item.priceText);
                if (changeImg != null) {
					// The icon depends on the exact priceColor value: two values show it with
					// different selected states, the placeholder value set in onStart hides it,
					// and any other color leaves it as it was.
					switch (item.priceColor) {
					case -16275622:
						changeImg.setVisibility(View.VISIBLE);
						changeImg.setSelected(false);
						break;
					case -6579300:
						changeImg.setVisibility(View.GONE);
						break;
					case -898729:
						changeImg.setVisibility(View.VISIBLE);
						changeImg.setSelected(true);
						break;
					default:
						break;
					}
                }
                String changePrecentStr = "";
                if (item.changePercentText.startsWith("-")) {
                    changePrecentStr = item.changePercentText;
                } else {
                    changePrecentStr = "+" + item.changePercentText;
                }
                String changePriceStr = "";
                if (item.changeText.startsWith("-")) {
                    changePriceStr = item.changeText;
                } else {
                    changePriceStr = "+" + item.changeText;
                }
                if (changePrecent != null) {
                    changePrecent.setText(changePrecentStr);
                    changeText.setText(changePriceStr);
                } else {
                
                    changeText.setText(changePriceStr +"    " + changePrecentStr);
                }
                priceText.setTextColor(item.priceColor);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }	
}
