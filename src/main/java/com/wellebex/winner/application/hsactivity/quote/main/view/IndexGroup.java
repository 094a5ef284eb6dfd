/*
 * Data holder for a named, coded group of MarketInfo entries. setItems keeps the caller's list
 * reference, so later changes to that list show through getItems.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.List;

public final class IndexGroup
{
	private String name;
	private String code;
	private List<MarketInfo> items;

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getCode()
	{
		return code;
	}

	public final void setCode(String code)
	{
		this.code = code;
	}

	public final List<MarketInfo> getItems()
	{
		return items;
	}

	public final void setItems(List<MarketInfo> items)
	{
		this.items = items;
	}
}
