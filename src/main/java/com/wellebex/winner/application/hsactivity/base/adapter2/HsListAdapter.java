/*
 * Adapts a ResponsePacket to an Android list. getCount reports the packet's rows, and getView
 * builds an item view by reflection or reuses the recycled one. getView then hands that view to
 * the subclass's bindView along with the whole packet and the position. Every row shares the one
 * packet, and getItem and bindView move its row index before reading, so any read depends on the
 * last setRowIndex call. setDataSet only swaps the reference and does not call
 * notifyDataSetChanged.
 */
package com.wellebex.winner.application.hsactivity.base.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;

import java.lang.reflect.InvocationTargetException;

/**
 * 用于将ResponsePacket的数据显示在一个ListView中用的Adapter，使用该Adapter需要
 * 
 * <pre>
 * 通过泛型指定具体的ListItemView,该ListItemView负责显示ResponsePacket 中的一行数据
 * 重写bindView()方法，将ResponsePacket 中的数据显示在ListItemView上
 * 调用setDataSet()方法更新Adapter持有的数据
 * </pre>
 * 
 */
public abstract class HsListAdapter<HsListItem extends BaseListItemView>
        extends BaseAdapter implements ItemBinder {

    /**
     * Null until setDataSet is called; getCount and getItem treat null as zero rows.
     */
    private ResponsePacket dataSet;

    private Class<HsListItem> itemClass;

    protected Context context;

    /**
     * @param itemClass
     *            用于显示ResponsePacket中每一行数据的界面
     */
    public HsListAdapter(Context context, Class<HsListItem> itemClass) {
        this.context = context;
        this.itemClass = itemClass;
    }

    /**
     * Same as setDataSet.
     */
    public final void setData(ResponsePacket dataSet) {
        setDataSet(dataSet);
    }

    public final void setDataSet(ResponsePacket dataSet) {
        this.dataSet = dataSet;
    }
    
    @Override
    public int getCount() {
        return dataSet == null ? 0 : dataSet.getRowCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when there is no data or the position is out of range.
        if (dataSet == null || position < 0 || position >= dataSet.getRowCount()) {
            return null;
        } else {
            // This moves the shared row index, so it also changes the row that any later read of
            // the packet sees.
            dataSet.setRowIndex(position);
            return dataSet.getDataSet();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids are not stable when the data changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HsListItem view = null;
        // A recycled view is cast without a check, so the list must hold only views of this
        // adapter's item type.
        if (convertView == null) {
            // If createItem fails it returns null, and that null is passed to bindView and
            // returned from getView.
            view = createItem(context);
        } else {
            view = (HsListItem) convertView;
        }

        bindView(view, dataSet, position);
        return view;
    }
    
    /**
     * 目前只能使用如下签名构造ListItemView
     * 
     * <pre>
     *              public TradeSearchListItemView(Context context)
     * </pre>
     */
    private HsListItem createItem(Context context) {
        HsListItem t = null;
        try {
            // getConstructor finds only public constructors, so the item class needs a public
            // constructor taking exactly one Context; each reflective failure is printed and
            // swallowed, leaving t null.
            t = itemClass.getConstructor(Context.class).newInstance(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return t;
    }

}
