/*
 * Compares two positions by the first one's start minus the second one's end.
 */
package com.dradetra;

class DeltaXComparator extends Comparator2
{
    @Override
    public float compare(Position o1, Position o2)
    {
        return o1.getStart() - o2.getEnd();
    }
}
