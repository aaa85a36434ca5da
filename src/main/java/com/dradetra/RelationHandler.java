/*
 * Keeps an owner object placed and sized relative to a target, either a sibling picked by
 * controller.index or the parent, by listening to the target's scale, position and dispose events.
 * Each relation item runs over stored bounds; the owner decoration then gets a say, and the result
 * is pushed to the owner. The bounds are kept as the previous state for the next pass. The
 * applying flag stops a new pass from starting while one is running.
 */
package com.dradetra;

class RelationHandler implements DisplayObject.ScaleListener, DisplayObject.PositionListener, DisplayObject.DisposeListener {
  DisplayObject owner;
  DisplayObject target;
  RelationItem[] items;
  Position sourceBounds;
  Position targetBounds;
  Position targetBoundsCopy;
  Position sourceBoundsCopy;
  /**
   * True when the target is the parent; its copied bounds are then reset after each refresh.
   */
  boolean isSameParent;
  /**
   * True when the owner is the parent, in which case applyRelations never moves the owner.
   */
  boolean isOwnerTarget;
  boolean applying;
  boolean pending;
  boolean relationChanged;

  public RelationHandler(DisplayObject owner, DisplayObject parent, Controller controller) {
    this.owner = owner;
    // An index of -1 selects the parent itself.
    this.target = controller.index != -1 ? parent.children.items[controller.index] : parent;

    sourceBounds = new Position();
    sourceBounds.setFrom(owner);
    targetBounds = new Position();
    targetBounds.setFrom(owner);
    targetBoundsCopy = new Position();
    targetBoundsCopy.setFrom(this.target);
    sourceBoundsCopy = new Position();
    sourceBoundsCopy.setFrom(this.target);

    this.isSameParent = parent == this.target;
    this.isOwnerTarget = owner == parent;

    if (this.isSameParent) {
      this.targetBoundsCopy.reset();
      this.sourceBoundsCopy.reset();
    }

    this.applying = false;
    this.pending = false;

    if (controller.sideTypes != null) {
      // The array is sized for all side types and filled in two passes; for example, left_left
      // then width_width gives WidthItem then LeftLeft.
      this.items = new RelationItem[controller.sideTypes.length];
      int idx = 0;
      // size relations are applied before position relations
      for (int i = 0; i < controller.sideTypes.length; i++) {
        if (controller.sideTypes[i] == SideType.width_width || controller.sideTypes[i] == SideType.height_height) {
          items[idx++] = createItem(controller.sideTypes[i], controller.sideFlags[i]);
        }
      }
      for (int i = 0; i < controller.sideTypes.length; i++) {
        if (controller.sideTypes[i] != SideType.width_width && controller.sideTypes[i] != SideType.height_height) {
          items[idx++] = createItem(controller.sideTypes[i], controller.sideFlags[i]);}
      }
    }

    this.target.addScaleListener(this);
    this.target.addPositionListener(this);
    this.target.addDisposeListener(this);
  }

  /**
   * Maps each side type to its item and copies the percent flag onto it.
   */
  static RelationItem createItem(SideType type, boolean usePercent) {
    RelationItem ri = null;
    switch (type) {
      case left_left:
        ri = new LeftLeft();
        break;
      case left_center:
        ri = new LeftCenter();
        break;
      case left_right:
        ri = new LeftRight();
        break;
      case center_center:
        ri = new CenterCenter();
        break;
      case right_left:
        ri = new DeltaXComparator();
        break;
      case right_center:
        ri = new RightCenter();
        break;
      case right_right:
        ri = new RightRight();
        break;
      case top_top:
        ri = new TopTop();
        break;
      case top_middle:
        ri = new TopMiddle();
        break;
      case top_bottom:
        ri = new TopBottom();
        break;
      case middle_middle:
        ri = new MiddleMiddle();
        break;
      case bottom_top:
        ri = new BottomTop();
        break;
      case bottom_middle:
        ri = new BottomMiddle();
        break;
      case bottom_bottom:
        ri = new BottomBottom();
        break;
      case width_width:
        ri = new WidthItem();
        break;
      case height_height:
        ri = new HeightItem();
        break;
      case leftext_left:
        ri = new PkgUtil();
        break;
      case leftext_right:
        ri = new LeftExtRight();
        break;
      case rightext_left:
        ri = new RightExtLeft();
        break;
      case rightext_right:
        ri = new RightExtRight();
        break;
      case topext_top:
        ri = new TopExtTop();
        break;
      case topext_bottom:
        ri = new TopExtBottom();
        break;
      case bottomext_top:
        ri = new BottomExtTop();
        break;
      case bottomext_bottom:
        ri = new BottomExtBottom();
        break;
    }
    ri.usePercent = usePercent;
    return ri;
  }

  /**
   * Detaches from the target's events and drops all references.
   */
  public void release() {
    if (this.target != null) {
      this.target.removeScaleListener(this);
      this.target.removePositionListener(this);
      this.target.removeDisposeListener(this);
    }
    this.target = null;
    this.owner = null;
    this.items = null;
  }

  /**
   * relationChanged is cleared before the decoration runs and read after it, so the decoration's
   * pass can hold back the move. Size is clamped at zero, so a computed width of -5 becomes 0. The
   * results then become the previous bounds for the next pass.
   */
  public void applyRelations() {
    if (this.items == null)
      return;

    this.targetBoundsCopy.setFrom(this.target);
    if (this.isSameParent) {
      this.targetBoundsCopy.reset();
    }

    for (RelationItem ri : this.items)
      ri.apply(this.targetBounds, this.sourceBounds, this.sourceBoundsCopy, this.targetBoundsCopy);

    this.relationChanged = false;

    this.owner.decoration.apply(this);

    if (!this.pending && !this.relationChanged && !this.isOwnerTarget)
      this.owner.setPosition(sourceBounds.x, sourceBounds.y);

    this.owner.setSize(Math.max(this.sourceBounds.width, 0), Math.max(this.sourceBounds.height, 0));

    this.targetBounds.copyFrom(this.sourceBounds);
    this.sourceBoundsCopy.copyFrom(this.targetBoundsCopy);
  }

  /**
   * Runs every item over the given bounds with the stored copies and returns source.
   */
  public Position applyItems(Position target, Position source) {
    for (int i = 0; i < this.items.length; i++) {
      items[i].apply(target, source, this.sourceBoundsCopy, this.targetBoundsCopy);
    }

    return source;
  }

  @Override
  public void onScaleChanged(DisplayObject sender) {
    if (!this.applying) {
      this.applying = true;
      this.applyRelations();
      this.applying = false;
    }
  }

  @Override
  public void onPositionChanged(DisplayObject sender) {
    if (!this.applying) {
      this.applying = true;
      this.applyRelations();
      this.applying = false;
    }
  }

  @Override
  public void onDispose(DisplayObject a) {
    if (this.target != null) {
      this.target.removeScaleListener(this);
      this.target.removePositionListener(this);
    }
    this.target = null;
  }
}
