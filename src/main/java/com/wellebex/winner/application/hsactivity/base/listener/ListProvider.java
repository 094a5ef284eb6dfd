/*
 * Gives list code the filter for its views, its column titles, its container and the indexes of
 * selected items.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

import android.view.ViewGroup;

import java.util.ArrayList;

public interface ListProvider {

    ViewFilter getFilter();

    String[] getTitles();

    ViewGroup getContainer();

    ArrayList<Integer> getSelectedIndexes();

}
