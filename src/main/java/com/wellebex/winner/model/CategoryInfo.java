/*
 * Holds one category's settings as a mutable bean: a numeric kind, name, label, description, a
 * selected flag, a list of AccountItem entries and a two-dimensional String table. typeName maps
 * kinds 1 to 4 to display names. Several getters are second names for the same fields, and copy
 * makes a shallow duplicate.
 */
package com.wellebex.winner.model;

import java.util.ArrayList;

/**
 * 登录账号相关信息。
 * 
 */
public final class CategoryInfo implements Cloneable {

	private String name;
	private int kind;
	private String label;
	private String description;
	private boolean selected;
	/**
	 * Both collections start as null and stay null until their setters run, so callers of these
	 * getters and their aliases must handle null.
	 */
	private ArrayList<AccountItem> items = null;
	private String[][] rows = null;
	
	/**
	 * Kinds 1 to 4 each get a fixed Chinese label; any other value, for example 0 or 5, gives
	 * null.
	 */
	public static CharSequence typeName(int type) {
        switch (type) {
            case 1:
                return "普通交易";
            case 2:
                return "期货";
            case 3:
                return "融资融券";
            case 4:
                return "股票期权";
            default:
                return null;
        }
    }
	
	public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final ArrayList<AccountItem> getItems() {
        return items;
    }

    public final void setItems(ArrayList<AccountItem> items) {
        this.items = items;
    }

    public final String[][] getRows() {
        return rows;
    }

    public final void setRows(String[][] rows) {
        this.rows = rows;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getKind() {
        return kind;
    }

    /**
     * getTradeType and getCode both return kind, so one stored number lies behind all three
     * getters.
     */
    public final int getTradeType() {
        return getKind();
    }

    public final int getCode() {
        return getKind();
    }

    public final ArrayList<AccountItem> getAccountTypes() {
        return getItems();
    }

    public final String[][] getBranches() {
        return getRows();
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Object.clone copies field references, so the copy shares the same items list and rows array,
     * and a change made through one object shows in the other.
     */
    public final CategoryInfo copy() {
        try {
            return (CategoryInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
	
}
