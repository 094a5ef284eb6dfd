/*
 * Orders ErrorEntry objects by ascending code; both arguments are cast, so any other type raises
 * ClassCastException.
 */
package com.wellebex.subscribe;

import java.util.Comparator;

final class ErrorEntryComparator implements Comparator {
     
    @Override
    public final int compare(Object arg1, Object arg2) {
         
        ErrorEntry e1 = (ErrorEntry) arg1;
        ErrorEntry e2 = (ErrorEntry) arg2;
         
        return e1.getCode() < e2.getCode() ? -1 : e1.getCode() > e2.getCode() ? 1 : 0;
    }
}
