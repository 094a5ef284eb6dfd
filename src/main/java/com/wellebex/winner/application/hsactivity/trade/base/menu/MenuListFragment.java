/*
 * Builds the menu list for one function id. onCreate turns the tradeType argument into a tab name,
 * asks MenuPresenter for item groups, and flattens them into items plus groupSizes. onCreateView
 * hands both to a MenuAdapter on a RecyclerView with a divider. The hosting activity must
 * implement OnListFragmentInteractionListener, which onAttach checks; the platform calls onAttach
 * before onCreate, so the listener is ready for the adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuListFragment extends Fragment {

	List<TradeMenuItem> items = new ArrayList<>();
	int[] groupSizes;
	private OnListFragmentInteractionListener listener;

	private int tradeType = 1;
	MenuPresenter presenter;

	public static MenuListFragment newInstance(String functionId, int tradeType) {

		MenuListFragment fragment = new MenuListFragment();
		Bundle args = new Bundle();
		args.putString("function_id", functionId);
		args.putInt("tradeType", tradeType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new MenuPresenter(this);

		String functionId = null;
		String type = "general";
		if (getArguments() != null) {
			functionId = getArguments().getString("function_id");
			// tradeType 3 selects the margin tab; 1, any other value, or a missing argument (read
			// as 0) keeps the general tab.
			tradeType = getArguments().getInt("tradeType");
			if (tradeType == 1) {
				type = "general";
			} else if (tradeType == 3) {
				type = "margin";
			}
		}

		List<List<TradeMenuItem>> groups = presenter.getMenuGroups(type, functionId);

		// When no configured groups come back (null), a single default group is used.
		if (groups == null) {
			groups = presenter.getDefaultMenuGroups(type, functionId);
		}
		// The groups are flattened so that sizes {3, 2} make items 0 to 2 the first group and
		// items 3 to 4 the second, as MenuAdapter expects.
		groupSizes = new int[groups.size()];
		for (int i = 0; i < groups.size(); ++i) {
			List<TradeMenuItem> group = groups.get(i);
			this.items.addAll(group);
			groupSizes[i] = group.size();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		// The layout root must itself be the RecyclerView; otherwise the view is returned without
		// a list.
		if (view instanceof RecyclerView) {
			Context context = view.getContext();
			RecyclerView recyclerView = (RecyclerView) view;
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setAdapter(new MenuAdapter(items, groupSizes, listener));
			// 设置分隔线
			recyclerView.addItemDecoration(new DividerItemDecoration(context,
					R.color.red));
		}
		return view;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnListFragmentInteractionListener) {
			listener = (OnListFragmentInteractionListener) activity;
		} else {
			throw new RuntimeException(activity.toString()
					+ " must implement OnListFragmentInteractionListener");
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
	}
}
