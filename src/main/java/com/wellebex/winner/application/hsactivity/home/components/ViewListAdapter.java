/*
 * Adapter over a fixed list of ready-made views. getView returns the stored view for the position
 * and ignores convertView, so views are never recycled or rebuilt. A null list gives a count of
 * zero and null items.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ViewListAdapter extends BaseAdapter{

    final HomeNineCaseComponent owner;
    
    private ArrayList<View> views;
    private Context context;

    @Override
    public final Object getItem(int position) {
        return getViewAt(position);
    }
    
    /**
     * The raw ArrayList is stored unchecked. Any element that is not a View makes getViewAt throw
     * when it casts the result.
     */
    public ViewListAdapter(HomeNineCaseComponent owner, Context context, ArrayList views) {
        this.owner = owner;
        this.views = views;
        this.context = context;
    }

    @Override
    public final int getCount() {
        if (views == null) {
            return 0;
        }
        
        return views.size();
    }
    
    private View getViewAt(int position) {
        if (views == null) {
            return null;
        }
        
        return views.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is simply the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getViewAt(position);
    }

}
