/*
 * Plain public-field holder with no behaviour; callers read and write every field directly.
 */
package com.wellebex.winner.model;

/**
 * A sales department: name, address, map location, web address and phone; all start null.
 */
public final class SalesDepartment {
    public String name;
    public String address;
    public String mapLocation;
    public String url;
    public String phone;
}
