/*
 * Holds four edge coordinates as plain, mutable float fields.
 */
package com.dradetra;

class Rect4 {
    float left;
    float top;
    float right;
    float bottom;
}
