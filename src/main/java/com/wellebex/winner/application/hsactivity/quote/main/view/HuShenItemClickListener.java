/*
 * Callback that receives the position of a tapped item.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

public interface HuShenItemClickListener {

    public void onItemClick(int position);

}
