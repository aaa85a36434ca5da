/*
 * Groups a transition's values with an index and a track action type.
 */
package com.dradetra;

class TransitionItem {
    TransitionValue[] actions;
    int index;

    TrackActionType type;
}
