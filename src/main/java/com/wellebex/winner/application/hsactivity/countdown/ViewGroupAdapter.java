/*
 * Serves a list of ViewGroups supplied by the caller as the row views, ignoring convertView. A
 * null entry is replaced by a view built by reflection from viewClass, with the layoutRes layout
 * inflated into it and, when layoutParamsList is set, the params at the same position.
 */
package com.wellebex.winner.application.hsactivity.countdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ViewGroupAdapter extends BaseAdapter
{
	private int layoutRes;
	private Context context;
	private List<ViewGroup> views;
	private List<ViewGroup.LayoutParams> layoutParamsList;
	private Class<?> viewClass;

	public ViewGroupAdapter(Context context, List<ViewGroup> views)
	{
		super();
		this.context = context;
		this.views = views;
	}

	public int getCount()
	{
		// A null list counts as empty.
		return views == null ? 0 : views.size();
	}

	public Object getItem(int index)
	{
		return views.size() > index ? views.get(index) : null;
	}

	public long getItemId(int index)
	{
		return index;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A position equal to the list size gives a null view instead of an index error.
		if (position == views.size())
		{
			convertView = null;
		}
		else
		{
			convertView = views.get(position);

			// A newly created view is returned but not stored back into views, so it is built
			// again each time this position is drawn.
			if (convertView == null)
			{
				convertView = createView(position);
			}
		}

		return convertView;
	}

	private View createView(int position)
	{
		// viewClass needs a public constructor taking a Context; any failure is printed and gives
		// null.
		try
		{
			View view = (View) viewClass.getConstructor(Context.class).newInstance(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing true for attachToRoot inflates the layout into the new view itself, so that
			// view has to be a ViewGroup.
			inflater.inflate(layoutRes, (ViewGroup) view, true);
			if (layoutParamsList != null)
				view.setLayoutParams(layoutParamsList.get(position));
			return view;
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
