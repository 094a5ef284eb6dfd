package com.wellebex.winner.CustomizedModule.HTZQ.activity;

/**
 * Selectable item with a display label and a value
 */

public final class SelectItem {
    /** owner activity */
    final HTLoginActivity owner;

    /** item label */
    private String label;

    /** item value */
    private String value;

    public SelectItem(HTLoginActivity owner, String label, String value) {
        this.owner = owner;
        this.label = label;
        this.value = value;
    }

    /**
     * The label is returned so that adapters display it. getValue returns the underlying value.
     */
    @Override
    public final String toString() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

}
