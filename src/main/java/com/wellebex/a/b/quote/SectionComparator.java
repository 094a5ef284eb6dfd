/*
 * Orders sections by ascending start time, returning -1, 1 or 0 from direct comparisons, so large
 * values cannot overflow the way a subtraction could.
 */
package com.wellebex.a.b.quote;

import java.util.Comparator;

public final class SectionComparator implements Comparator {
    final SectionTable owner;

    public SectionComparator(SectionTable sectiontable) {
        owner = sectiontable;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Section s1 = (Section) o1;
        Section s2 = (Section) o2;
        int r = 0;
        r = s1.getStartTime() > s2.getStartTime() ? 1 : 0;
        return s1.getStartTime() < s2.getStartTime() ? -1 : r;
    }

}
