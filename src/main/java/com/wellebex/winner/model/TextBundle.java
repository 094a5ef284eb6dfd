package com.wellebex.winner.model;

/**
 * Five free text slots with no rules of their own; all start null.
 */
public final class TextBundle {
    public String primary;
    public String secondary;
    public String tertiary;
    public String quaternary;
    public String quinary;
}
