/*
 * Copies an object's position, size, pivot, scale and visibility from an ObjectState, so later
 * changes to that state leave it unchanged.
 */
package com.dradetra;

class LayoutSnapshot {
  float left, top;
  float width;
  float height;
  float pivotX;
  float pivotY;
  float scaleX;
  float scaleY;
  boolean visible;

  public LayoutSnapshot(ObjectState state) {
    this.left = state.left;
    this.top = state.top;
    this.width = state.width;
    this.height = state.height;
    this.scaleX = state.scaleX;
    this.scaleY = state.scaleY;
    this.pivotX = state.pivotX;
    this.pivotY = state.pivotY;
    this.visible = state.visible;
  }
}
