/*
 * A node in a display tree that owns an ordered list of children and a lookup of children by name.
 * It keeps a Transform whose world matrix is rebuilt top-down by updateTree, which also folds
 * parent alpha into finalAlpha and re-sorts children by sortingOrder. render reads that matrix
 * afterwards, so updateTree should run before render each frame. render draws the object, then its
 * visible children, either plainly, through a stencil mask or inside a scissor rectangle. Stage
 * entry and exit, grey state and disposal all spread recursively down the tree. dispose also
 * releases the object's listeners, tweens, touch registration and its nodes in the render and
 * frame-update lists.
 */
package com.dradetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.dradetra.tween.TweenManager;

import java.util.Comparator;

/**
 * 基础类：所有显示对象的基类
 * 
 * 作用：
 * 1. 管理显示对象的层级关系（父子关系）
 * 2. 处理变换（位置、缩放、旋转、倾斜等）
 * 3. 管理渲染和遮罩
 * 4. 处理事件分发和监听器
 * 5. 管理动画和补间
 * 
 * 使用场景：
 * - 所有GUI元素的基类
 * - UI组件的层级管理
 * - 变换动画和补间
 * - 渲染和剪裁
 */
public class DisplayObject {
    // 比较器：按显示顺序排序（深度比较）
    public static final Comparator<DisplayObject> DEPTH_COMPARATOR = (o1, o2) -> o1.sortingOrder - o2.sortingOrder;

    // 临时矩形：用于裁剪范围计算
    static Rectangle TEMP_RECT = new Rectangle();

    // 源项引用：记录该对象对应的包项
    public Material item;

    // 名称：该对象的标识
    protected String name;

    // 父对象：该对象的父节点
    public DisplayObject parent;

    // 遮罩对象：用于遮罩该对象
    protected DisplayObject mask;

    // The touch registration of this object (its handler and the current touch), or null.
    protected TouchEvent touchEvent;

    // 补间映射：存储该对象的补间动画
    public LongMap<com.dradetra.tween.Tween> tweenMap;

    // 补间管理器：管理该对象的补间动画
    public TweenManager tweenManager;

    // 交互状态：表示该对象的交互状态：1=启用，0=禁用
    public int interactionState = 1;

    // 可见性：该对象是否可见
    public boolean visible;

    // 子对象列表：该对象的所有子对象
    protected Array<DisplayObject> children;

    // 变换：描述位置、旋转、缩放等几何变换
    public Transform transform;

    // 尺寸变更监听器列表：用于监听尺寸变化事件
    protected Array<ResizeListener> sizeListeners;

    // 名称映射：按名称索引的子对象映射（快速查找）
    public ObjectMap<String, DisplayObject> childrenByName;

    // 释放监听器列表：用于监听该对象释放事件
    private Array<DisposeListener> disposeListeners;

    // 渲染根：该对象所属的渲染根
    public RenderRoot renderRoot;

    // 渲染节点：用于渲染该对象的节点
    protected ActionNode renderNode;

    // 更新节点：用于更新该对象的节点
    private ActionNode updateNode;

    // 位置变更监听器列表：用于监听位置变更事件
    private Array<PositionListener> positionListeners;

    // 控制器：该对象的控制器（各自选中的页）
    public Decoration controllers;

    // 透明度：该对象自身的透明度
    protected float alpha;

    // 最终透明度：叠加父级后的透明度
    protected float finalAlpha;

    // 内部可见性：该对象的内部可见标志
    public boolean internalVisible;

    // 脏标志：该对象是否需要更新
    protected boolean dirty;

    // 排序脏标志：该对象是否需要重新排序
    protected boolean sortDirty;

    // 释放标志：该对象是否已被释放
    public boolean disposed;

    /**
     * Set true by pauseTweens and false by resumeTweens.
     */
    public boolean tweensPaused;
    /** How fast this object's tweens run (1 = normal); set through its controllers' setTweenSpeed(float). */
    public float tweenSpeed = 1;

    // 颜色：该对象的颜色
    protected int color;

    // 应用版本：该对象的应用版本
    protected int appliedVersion;


    // 全局上下文：该对象所属的根上下文
    public GameRoot gameRoot;

    // 分组ID：该对象所属的分组ID
    protected int groupId;

    // 显示顺序：该对象的显示顺序
    protected int sortingOrder;


    // 剪裁信息：该对象的剪裁信息
    ClipInfo clipInfo;

    // 反向值的遮罩：true表示使用反向遮罩
    protected boolean reverseMask;

    // 是否在舞台上
    private boolean onStage;

    // 是否正在剪裁
    private boolean clipping;

    // 最大高度：该组件的最大高度
    float maxHeight;

    // 最大宽度：该组件的最大宽度
    float maxWidth;

    // ARGB颜色值：用于渲染的颜色
    protected int argbColor;

    // 初始宽度（来自对象数据）
    public float pivotX;

    // 初始高度（来自对象数据）
    public float pivotY;

    // 是否变灰
    protected boolean grayed;

    /**
     * 构造函数：初始化显示对象的所有属性
     */
    public DisplayObject() {
        // gameRoot is taken from GameRoot.instance below. When that is null, tweenManager and
        // renderRoot stay null, so tween, render-node, touch and loading calls on this object need
        // a root to exist when it is built.
        disposed = false;
        tweenMap = null;
        tweenManager = null;
        renderNode = null;
        // The array is ordered and starts with capacity 0. Index order is draw order, and
        // updateTree re-sorts it when sortDirty is set.
        children = new Array<>(true,0, DisplayObject.class);
        transform = new Transform();
        controllers =null;
        alpha = 1;
        finalAlpha = 1;
        visible = true;
        internalVisible = true;
        dirty = true;
        sortDirty = true;
        // color is plain RGB (white), while argbColor is the packed form that updateTree rebuilds
        // from color and finalAlpha.
        color = 0xffffff;
        appliedVersion = 0;
        sortingOrder = 0;
        pivotX = 0;
        pivotY = 0;
        argbColor = 0xFFFFFFFF;
        reverseMask = false;
        grayed = false;
        onStage = false;
        clipping = false;
        gameRoot = GameRoot.instance;
        if(gameRoot!=null){
            tweenManager = gameRoot.tweenManager;
            renderRoot = gameRoot.renderRoot;
        }
    }

    /**
     * Runs only while onStage is true, so a second call does nothing. The flag is cleared first,
     * then children exit, then this object's own onExitStage runs, so exit is reported bottom-up.
     */
    private void exitStage() {

        if (onStage) {
            onStage = false;
            if (children.size > 0) {
                for (int j = 0; j < children.size; j++) {
                    DisplayObject child = children.get(j);
                    child.exitStage();
                }
            }
            onExitStage();
        }
    }

    protected void onExitStage() {

    }

    /**
     * 从子对象列表中移除一个子对象
     * @param child 要移除的子对象
     * @return 移除的子对象（若不存在返回null）
     */
    protected DisplayObject removeChild(DisplayObject child) {
        // Returns null both for an empty list and for an object that is not a child here. In both
        // cases the child's parent field is left as it is.
        if (children.size == 0) {
            return null;
        }

        int oldIndex = children.indexOf(child, false);
        if (oldIndex == -1) {
            return null;
        }
        // The child leaves the stage before it is unlinked, so its onExitStage hooks still see
        // their parent.
        child.exitStage();
        child.parent = null;
        // The name entry is dropped only if it still points at this child, because a later child
        // added under the same name overwrites the map entry and must keep it.
        if (childrenByName != null && child.name != null && childrenByName.get(child.name) == child)
            childrenByName.remove(child.name);
        if(child.transform!=null)
            child.transform.parentIndex=-1;
        children.removeIndex(oldIndex);
        return child;
    }

    /**
     * 销毁该显示对象及其所有子对象
     */
    public void dispose() {
        // The flag is set before any work, so a re-entrant dispose from a listener, child or
        // parent returns at once.
        if (disposed) {
            return;
        }
        disposed = true;
        if (controllers != null) {
            controllers.dispose();
            controllers = null;
        }
        if (disposeListeners != null) {
            // The field is cleared before the callbacks run, so a listener that adds or removes
            // dispose listeners during its callback cannot change the list being walked.
            Array<DisposeListener> temp = disposeListeners;
            disposeListeners = null;
            for (int i = 0; i < temp.size; i++) {
                DisposeListener d = temp.get(i);
                d.onDisposed(this);
                temp.set(i, null);
            }
        }

        sizeListeners = null;
        positionListeners = null;
        if (children.size > 0) {
            // The children are copied and the list is cleared before any child is disposed. When
            // each child's dispose calls removeChild on this object, the empty list makes it
            // return at once.
            DisplayObject[] temp = children.toArray();
            this.children.clear();
            for (int i = 0; i < temp.length; i++) {
                DisplayObject child = temp[i];
                child.exitStage();
                if (child.transform != null)
                    child.transform.parentIndex = -1;
                child.dispose();
            }
        }
        childrenByName=null;
        // 销毁当前
        onDispose();
        // tweenMap serves only as a sign that tweens may exist. Killing them needs tweenManager to
        // be non-null.
        if (tweenMap != null)
            tweenManager.kill(this, -1);
        if (this.gameRoot != null) {
            if (touchEvent != null) {
                this.gameRoot.inputRouter.unregister(this);
            }
            if (renderNode != null) {
                this.renderRoot.removeAction(renderNode);
                renderNode=null;
            }
            if (updateNode != null) {
                this.gameRoot.frameUpdater.removeAction(updateNode);
                updateNode=null;
            }
        }
        // This runs after the children are gone. Removal from the parent also drops the parent's
        // name entry for this object.
        if (this.parent != null) {
            this.parent.removeChild(this);
            this.parent = null;
        }
        // Once disposed, gameRoot is null, so calls that go through gameRoot (touch registration, loading,
        // update registration) fail on this object.
        this.gameRoot=null;
    }

    /**
     * 子类重写以实现自定义的销毁逻辑
     */
    protected void onDispose() {

    }

    /**
     * 设置当前对象的遮罩
     * 使用模板缓冲实现遮罩效果
     * 
     * @param batch 渲染批处理器
     */
    protected void drawMask(RenderBatch batch) {
        //step1 绘制遮罩到模板缓冲
        batch.flush(); // End current batch to ensure all pending draws are rendered
        // Step 1 writes the mask's shape into the stencil buffer with colour writes off, so the
        // mask itself never appears on screen.
        Gdx.gl.glEnable(GL20.GL_STENCIL_TEST); // Enable stencil testing

        // Disable color writing when rendering the mask into the stencil buffer
        Gdx.gl.glColorMask(false, false, false, false);
        Gdx.gl.glStencilMask(0xFF); // Enable writing to the stencil buffer
        // With reverseMask, the buffer is cleared to 1 and the mask writes 0, so the later test
        // for 1 passes outside the mask. Without it, the buffer is cleared to 0 and the mask
        // writes 1, so the test passes inside the mask.
        if(reverseMask){
            Gdx.gl.glClearStencil(1); // Clear the stencil buffer to 1
            Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
            Gdx.gl.glStencilFunc(GL20.GL_ALWAYS,0, 0xFF); // Always pass, reference value 0
            Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_REPLACE); // Write the reference value for every pixel drawn
        }else{
            Gdx.gl.glClearStencil(0); // Clear the stencil buffer to 0
            Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
            Gdx.gl.glStencilFunc(GL20.GL_ALWAYS,1, 0xFF); // Always pass, reference value 1
            Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_REPLACE); // Write the reference value for every pixel drawn
        }

        // Render the mask (this will write to the stencil buffer)
        mask.render(batch);

        // The mask's geometry must reach the GPU while the stencil-writing state is still set.
        // Without this flush it would be drawn under the testing state that follows.
        batch.flush(); // Flush the batch to apply the stencil changes

        // Step 2: Enable color writing to render the actual object using the stencil mask
        Gdx.gl.glStencilMask(0x00);
        // Stencil writes are frozen, so the children drawn next only test against the mask and
        // cannot change it.
        Gdx.gl.glStencilFunc(GL20.GL_EQUAL, 1, 0xFF);
        Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);
        Gdx.gl.glColorMask(true, true, true, true); // Enable color writing
        // Render the target object with the stencil test applied

        //绘制遮罩内容
        for (int i = 0; i < children.size; i++) {
            // Only the children are drawn under the stencil; drawSelf is not called on this path.
            // A mask that is also a child is skipped here because it was already drawn in step 1.
            DisplayObject child = children.get(i);
            if(child.isEffectivelyVisible() && child!=mask){
                child.render(batch);
            }
        }
        batch.flush(); // Flush to render the object with stencil applied

        // Step 3: Disable the stencil test
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST); // Disable stencil testing
    }



    /**
     * 将此对象移到指定父级下，并保持其当前的世界位置
     * @param newParent 新的父级容器
     */
    public void addChildKeepPosition(DisplayObject newParent) {
        // Moves this object, not an argument, under newParent through reparent with keepPosition
        // set to true.
        reparent(newParent, true);
    }

    /**
     * 获取此对象的所有子对象
     * @return 子对象数组
     */
    public final Array<DisplayObject> getChildren() {
        return children;
    }

    /**
     * 检查对象自身是否可见（内部可见性与可见性同时为真）
     * @return 是否有效可见
     */
    public boolean isEffectivelyVisible() {
        return internalVisible && visible;
    }

    /**
     * Whether this object has a touch registration that is active.
     */
    public boolean isTouchActive() {
        // False when the object has no touch registration.
        return touchEvent != null ? touchEvent.active : false;
    }

    /**
     * 设置对象的倾斜变换
     * @param skewX X轴倾斜角度（弧度制）
     * @param skewY Y轴倾斜角度（弧度制）
     */
    public void setSkew(float skewX, float skewY) {
        // A change marks transform.needsUpdate and bumps changeCount. Equal values change nothing.
        if (transform.skewX != skewX || transform.skewY != skewY) {
            transform.skewX = skewX;
            transform.skewY = skewY;
            transform.needsUpdate = true;
            transform.changeCount++;
        }
    }

    /**
     * 返回此对象的字符串表示
     * @return 对象的字符串描述（包含类名和名称）
     */
    @Override
    public String toString() {
        // Gives the simple class name, plus ", name:" and the name when one is set.
        String cn = getClass().getSimpleName();
        return name != null ? cn + ", name:" + name : cn;
    }

    /**
     * 设置对象的缩放变换
     * @param scaleX X轴缩放因子
     * @param scaleY Y轴缩放因子
     */
    public void setScale(float scaleX, float scaleY) {
        if (transform.scaleX != scaleX || transform.scaleY != scaleY) {
            transform.scaleX = scaleX;
            transform.scaleY = scaleY;
            transform.changeCount++;
        }
    }

    /**
     * 获取对象的当前缩放Y
     * @return 缩放Y因子
     */
    public float getScaleY() {
        return transform.scaleY;
    }

    /**
     * 注册渲染节点
     * 将此对象添加到渲染根的节点队列中
     */
    public void registerRenderNode() {
        // There are three cases: no node, so one is created and queued; a finished node, so the
        // same node is reset and queued again; or a live node, so nothing happens and it is never
        // queued twice. renderRoot must be non-null.
        if (this.renderNode == null) {
            renderNode = new ActionNode();
            renderNode.action = this;
            this.renderRoot.addAction(renderNode);
        } else if (renderNode.finished) {
            // 如果已完成，需要重新初始化
            renderNode.action = this;  // 重新设置action
            renderNode.finished = false;  // 清除完成标志
            renderNode.next = null;  // 清除链表引用
            renderNode.prev = null;  // 清除链表引用
            this.renderRoot.addAction(renderNode);
        }
        // 如果 renderNode 已经存在且未完成，直接返回，无需重复添加
    }

    /**
     * 设置对象的宽度和高度
     * @param width 宽度
     * @param height 高度
     */
    public void setSize(float width, float height) {
        // A positive max caps the requested size, while a max of 0 means no cap. For example, with
        // maxWidth 100 a request of 150 becomes 100.
        Transform transform = this.transform;
        float _lastWidth, _lastHeight;
        _lastWidth = transform.width;
        _lastHeight = transform.height;
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        // The change is compared after capping, so a request that caps to the current size fires
        // no onSizeChanged.
        if (_lastWidth != width || _lastHeight != height) {
            transform.width = width;
            transform.height = height;
            transform.changeCount++;
            onSizeChanged();
        }
    }

    /**
     * 获取对象透明度
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * 获取对象的X缩放
     * @return 缩放X因子
     */
    public float getScaleX() {
        return transform.scaleX;
    }

    /**
     * 清除脏标志
     */
    protected void clearDirty() {
        // Records which transform version the current state matches.
        dirty = false;
        this.appliedVersion = transform.version;
    }

    /**
     * 移除并销毁所有子对象
     */
    public void removeChildren() {
        if (this.children.size > 0) {
            // Iterates over a copy because each child's dispose calls removeChild on this object,
            // which shifts the live array. The final clear covers any entries left behind.
            DisplayObject[] arr = children.toArray();
            for (int i = 0; i < arr.length; i++) {
                DisplayObject r = arr[i];
                r.dispose();
            }
            this.children.clear();
        }
    }

    /**
     * 添加一个子对象
     * 如果子对象已有父级，会抛出异常
     * @param child 要添加的子对象
     * @return 添加的子对象（用于链式调用）
     */
    public DisplayObject addChild(DisplayObject child) {
        // A child must be detached first, for example with reparent, or this throws.
        if (child.parent != null) {
            throw new FuiException("add child failed: parent not null");
        }
        this.children.add(child);
        child.parent = this;
        if (child.name != null) {
            if (childrenByName == null)
                childrenByName = new ObjectMap<String, DisplayObject>();
            // A later child with the same name replaces the earlier one in the map. Both stay in
            // the children list.
            childrenByName.put(child.name, child);
        }
        child.onChildAdded(this);
        // A child with sortingOrder 0 is just appended without a re-sort. Any other order raises
        // sortDirty, so updateTree re-sorts.
        if (child.sortingOrder != 0)
            sortDirty = true;
        if (this.onStage) {
            // Stage entry spreads only when this container is itself on stage.
            child.enterStage();
        }

        return child;
    }

    /**
     * 子对象添加到父对象时触发的回调
     * 子类可重写以实现自定义逻辑
     * @param parent 父对象
     */
    public void onChildAdded(DisplayObject parent) {

    }

    /**
     * 设置对象的位置
     * @param x X坐标
     * @param y Y坐标
     */
    public void setPosition(float x, float y) {
        // Listeners fire only when x or y really changes.
        if (transform.x != x || transform.y != y) {
            transform.x = x;
            transform.y = y;
            transform.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * 添加位置变更监听器
     * @param listener 位置变更监听器
     */
    public void addPositionListener(PositionListener listener) {
        // The list is created on first use. Adding the same listener twice makes it fire twice.
        if (positionListeners == null)
            positionListeners = new Array<>(true, 4,PositionListener.class);
        this.positionListeners.add(listener);
    }

    /**
     * 通知所有位置监听器位置已改变
     */
    public void notifyPositionChanged() {
        if (positionListeners != null) {
            for (int i = 0; i < positionListeners.size; i++) {
                PositionListener listener = positionListeners.get(i);
                listener.onPositionChanged(this);
            }
        }
    }

    /** The world position of the object's origin: the translation of its world matrix. */
    public Vector2 getWorldPosition() {
        // validateTransform rebuilds the matrix chain from the root down first. A new Vector2 is
        // made on every call, holding the matrix translation.
        validateTransform();
        return new Vector2(transform.matrix.m02, transform.matrix.m12);
    }

    /**
     * 获取对象的枢轴位置
     * @return 枢轴位置的Vector2坐标
     */
    public Vector2 getPivotPosition() {
        validateTransform();
        Vector2 v = new Vector2();
        // The pivot is a fraction of the size, so width 200 with pivot 0.5 gives local x 100. When
        // transform.pivotAsAnchor is false the pivot counts as 0 and the origin is used.
        this.transform.matrix.transform(transform.width * this.getPivotOffsetX(), this.transform.height * this.getPivotOffsetY(), v);
        return v;
    }

    /**
     * 渲染此对象及其所有子对象
     * 处理遮罩、剪裁等特殊渲染
     * 
     * @param batch 渲染批处理器
     */
    public void render(RenderBatch batch) {
        // 开启裁剪时，不在视口范围内则跳过绘制
        if(clipping){
            // Culling uses the world origin together with the unscaled local width and height. The
            // object is skipped only when its box lies wholly outside the view. For example, with
            // the view at x 0 to 800 and the box at x 900, 800 < 900 and nothing is drawn.
            // TEMP_RECT is shared static state, so rendering must stay on one thread.
            TEMP_RECT.set(transform.matrix.m02,transform.matrix.m12,getWidth(),getHeight());
            Rectangle viewPort = gameRoot.getViewBounds();
            if((viewPort.x>TEMP_RECT.x+TEMP_RECT.width || viewPort.x+viewPort.width<TEMP_RECT.x)
             ||(viewPort.y>TEMP_RECT.y+TEMP_RECT.height || viewPort.y+viewPort.height<TEMP_RECT.y))
            {
                return;
            }
        }
        // A visible mask switches drawing to drawMask for the whole subtree. A hidden mask falls
        // through to normal drawing.
        if (mask !=null && mask.isEffectivelyVisible()) {
            drawMask(batch);
        } else {
            if (clipInfo != null && clipInfo.enabled) {
                drawSelf(batch);
                clipInfo.dirty = false;
                Vector2 wxy = new Vector2();
                // The local corner (width, height) is mapped to world space, so the clip box spans
                // from the world origin to that corner, minus the insets. For example, an origin
                // at (100, 50), a corner at (300, 150) and insets of 10 on each side give x 110, y
                // 60, width 180, height 80.
                this.transform.matrix.transform(transform.width, transform.height, wxy);
                GuiUtils.projectToRect(transform.matrix.m02 + clipInfo.leftInset, transform.matrix.m12 + clipInfo.topInset, (wxy.x - transform.matrix.m02) - clipInfo.leftInset - clipInfo.rightInset, (wxy.y - transform.matrix.m12) - clipInfo.topInset - clipInfo.bottomInset,batch.projectionMatrix
                        , clipInfo.scissorRect);
                // Pending draws from drawSelf are flushed before the scissor is pushed, so the
                // object's own image is not clipped.
                batch.flush();
                // In libGDX, pushScissors returns false when the clipped area is empty. The
                // children are then skipped entirely and nothing is popped.
                if (ScissorStack.pushScissors(clipInfo.scissorRect)) {
                    //绘制子元素
                    for (int i = 0; i < children.size; i++) {
                        DisplayObject child = children.get(i);
                        if(child.isEffectivelyVisible()){
                            child.render(batch);
                        }
                    }
                    // The children's draws must be flushed while the scissor is still active, or
                    // they would escape the clip after the pop.
                    batch.flush();
                    ScissorStack.popScissors();
                }
            } else {
                drawSelf(batch);
                //绘制子元素
                for (int i = 0; i < children.size; i++) {
                    DisplayObject child = children.get(i);
                    if(child.isEffectivelyVisible()){
                        child.render(batch);
                    }
                }
            }
        }
    }

    /**
     * 获取此对象中的所有后代数量（包括所有孙级）
     * @return 后代总数
     */
    public int getDescendantCount() {
        // Counts the direct children, then adds each child's own total. For example, 2 children
        // with 3 children each give 2 + 6 = 8.
        int count = this.children.size;
        for (int i = 0; i < this.children.size; i++) {
            count += this.children.get(i).getDescendantCount();
        }
        return count;
    }

    /**
     * 设置对象的Y坐标
     * @param value Y坐标值
     */
    public void setY(float value) {
        if (transform.y != value) {
            transform.y = value;
            transform.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * 设置对象的X坐标
     * @param value X坐标值
     */
    public void setX(float value) {
        if (transform.x != value) {
            transform.x = value;
            transform.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * 设置对象的宽度
     * @param width 宽度值
     */
    public void setWidth(float width) {
        // Uses the same capping rule as setSize: a maxWidth of 0 means no cap.
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        if (transform.width != width) {
            transform.width = width;
            transform.changeCount++;
            onSizeChanged();
        }
    }

    /**
     * 尺寸已改变时调用
     * 通知装饰、监听器等相关对象
     */
    protected void onSizeChanged() {
        // Marks the clip box for rebuilding and tells each size listener through onScaleChanged.
        if (clipInfo != null)
            clipInfo.dirty = true;
        if (sizeListeners != null) {
            for (int i = 0; i < sizeListeners.size; i++)
                sizeListeners.get(i).onScaleChanged(this);
        }
    }

    /**
     * 获取对象的枢轴偏移Y坐标
     * @return 枢轴偏移Y
     */
    public float getPivotOffsetY() {
        // Returns the pivot only when the pivot acts as the anchor. Otherwise it returns 0, which
        // means the top-left origin.
        return this.transform.pivotAsAnchor ? this.transform.pivotY : 0;
    }

    /**
     * 获取对象的枢轴偏移X坐标
     * @return 枢轴偏移X
     */
    public float getPivotOffsetX() {
        return this.transform.pivotAsAnchor ? this.transform.pivotX : 0;
    }

    /**
     * 更新对象树的所有变换信息
     * 递归更新此对象及其可见子对象的世界矩阵
     */
    public void updateTree() {
        // 预记录旧的透明度，以便仅在发生真实视觉变化时才标记为脏并重新计算 argbColor。
        int oldEffectiveAlpha = (int)(this.finalAlpha*255.0f);
        Transform transform = this.transform;
        DisplayObject parent = this.parent;
        if(parent!=null){
            // The parent's world matrix is reused without revalidation, which holds because the
            // parent ran updateTree just before it recursed into this child.
            transform.update(parent.transform);
            this.finalAlpha = this.alpha * parent.finalAlpha;
        }else{
            transform.update(Transform.IDENTITY);
            this.finalAlpha = this.alpha;
        }
        // 比较透明度是否发生视觉变化（比较整数级 alpha）
        int newEffectiveAlpha = (int)(this.finalAlpha*255.0f);
        if (oldEffectiveAlpha != newEffectiveAlpha || dirty) {
            dirty = true;
            // Packs the alpha byte on top and swaps the R and B bytes of color. For example, color
            // 0x112233 with alpha 0.5 gives 0x7F332211. A dirty flag set by setColor or setAlpha
            // forces this rebuild even when the alpha byte is unchanged.
            this.argbColor = newEffectiveAlpha << 24 | (this.color & 0x0000FF) << 16 | (this.color & 0x00FF00) | (this.color & 0xFF0000) >> 16;
        }

        // dirty is cleared straight after the rebuild, so it only signals a change between one
        // updateTree and the next.
        clearDirty();

        if (this.sortDirty) {
            this.sortDirty = false;
            // The comparator sorts ascending by sortingOrder, so lower orders are drawn first and
            // higher orders end up on top.
            this.children.sort(DEPTH_COMPARATOR);
        }
        int numChildren = this.children.size;
        Object[] childs = this.children.items;
        // Hidden children and their subtrees are not updated. Their matrices and finalAlpha keep
        // old values until they become visible again.
        for (int i = 0; i < numChildren; ++i) {
            DisplayObject child = (DisplayObject) childs[i];
            if(child.isEffectivelyVisible()){
                child.updateTree();
            }
        }
    }



    /**
     * 设置此对象的内部可见性
     * @param value 可见性值
     */
    public void setInternalVisible(boolean value) {
        // Works together with visible: both must be true for the object to draw or update.
        this.internalVisible = value;
    }

    /**
     * 设置对象的统一缩放（X和Y相同）
     * @param scale 统一的缩放因子
     */
    public void setUniformScale(float scale) {
        // Applies the same factor to x and y through setScale.
        this.setScale(scale, scale);
    }

    public DisplayObject getMask() {
        return this.mask;
    }

    /**
     * 设置对象的颜色
     * @param newColor 新颜色（RGB格式）
     */
    public void setColor(int newColor) {
        // The new colour reaches argbColor on the next updateTree.
        if (this.color != newColor) {
            this.color = newColor;
            this.dirty = true;
        }
    }


    /**
     * 获取对象的颜色
     * @return 颜色（RGB格式）
     */
    public int getColor() {
        return color;
    }

    /**
     * 获取对象的显示顺序（深度）
     * @return 显示顺序值
     */
    public int getSortingOrder() {
        return sortingOrder;
    }

    /**
     * 获取对象的Y坐标
     * @return Y坐标值
     */
    public float getY() {
        return transform.y;
    }

    /**
     * 获取对象的X坐标
     * @return X坐标值
     */
    public float getX() {
        return transform.x;
    }

    /**
     * 检查对象在层级结构中是否可见
     * 检查此对象及其所有祖先的可见性
     * @return 是否在层级中可见
     */
    public boolean isVisibleInHierarchy() {
        // Walks from this object up to the root and returns false at the first hidden node.
        if (!isEffectivelyVisible()) {
            return false;
        }
        DisplayObject current = this.parent;
        while (current != null) {
            if (!current.isEffectivelyVisible()) {
                return false;
            } else
                current = current.parent;
        }
        return true;
    }

    /**
     * 设置对象的枢轴点和可见性
     */
    public void setPivotAndVisible(float pivotX, float pivotY, boolean visible) {
        // The boolean goes through setVisible.
        this.setPivot(pivotX, pivotY);
        this.setVisible(visible);
    }

    /**
     * 设置对象的枢轴点
     * 枢轴点是对象旋转和缩放的中心点
     * @param pivotX X轴枢轴坐标
     * @param pivotY Y轴枢轴坐标
     */
    public void setPivot(float pivotX, float pivotY) {
        // changeCount is bumped even when the values are unchanged.
        this.transform.pivotX = pivotX;
        this.transform.pivotY = pivotY;
        this.transform.changeCount++;
    }

    /**
     * 禁用此对象的交互
     */
    public void disableInteraction() {
        this.interactionState = 0;
    }

    /**
     * 将此对象从当前父级移到新父级
     * @param newParent 新的父级容器
     * @param keepPosition 是否保持相对于新坐标系的位置
     */
    public void reparent(DisplayObject newParent, boolean keepPosition) {
        // Returns at once when newParent is already the parent, so keepPosition has no effect
        // then.
        if (this.parent == newParent)
            return;
        if (keepPosition) {
            // The position is worked out while still under the old parent. The object's pivot
            // point, expressed in newParent's local space, becomes its new x and y.
            Vector2 rel = getRelativePosition(newParent);
            this.setPosition(rel);
        }

        if (this.parent != null) {
            // removeChild runs exitStage on the object. addChild below brings it back on stage if
            // newParent is on stage.
            this.parent.removeChild(this);
            this.parent = null;
        }
        this.transform.changeCount++;
        // Forces newParent to re-sort on its next updateTree, whatever this object's sortingOrder
        // is.
        newParent.sortDirty = true;
        newParent.addChild(this);
        if (touchEvent != null)
            gameRoot.inputRouter.needsSort = true;
    }

    /**
     * 启用此对象的交互
     */
    public void enableInteraction() {
        interactionState = 1;
    }

    /**
     * 获取相对于另一个对象的相对位置
     * @param target 目标对象
     * @return 相对位置向量
     */
    public Vector2 getRelativePosition(DisplayObject target) {
        // Both matrix chains are validated before the pivot is mapped from world space into
        // target's local space.
        target.validateTransform();
        Vector2 v = getPivotPosition();
        target.transform.matrix.inverseTransform(v.x, v.y, v);
        return v;
    }

    /**
     * 验证变换矩阵是否需要更新
     * 递归验证父级变换并组合
     */
    public void validateTransform() {
        // Walks up to the root, then rebuilds each matrix on the way back down. The root's own
        // matrix is not rebuilt here; that happens only in updateTree. Cost grows with depth.
        DisplayObject parent = this.parent;
        if (parent != null) {
            parent.validateTransform();
            this.transform.update(parent.transform);
        }
    }

    /**
     * 设置对象的可见性
     * @param value 可见性值
     */
    public void setVisible(boolean value) {
        // This changes transform.pivotAsAnchor only. isEffectivelyVisible and the render loop read the
        // visible and internalVisible fields, which stay untouched.
        if (this.transform.pivotAsAnchor != value) {
            this.transform.pivotAsAnchor = value;
            this.transform.changeCount++;
        }
    }

    /**
     * 设置对象的旋转角度
     * @param value 旋转角度（弧度制）
     */
    public void setRotation(float value) {
        // Like setSkew, a real change marks needsUpdate as well as bumping changeCount.
        if (this.transform.rotation != value) {
            this.transform.rotation = value;
            this.transform.needsUpdate = true;
            this.transform.changeCount++;
        }
    }

    /**
     * 设置对象的高度
     * @param height 高度值
     */
    public void setHeight(float height) {
        // The same capping rule as setWidth, applied to height.
        if (this.maxHeight > 0 && height > this.maxHeight) {
            height = this.maxHeight;
        }

        if (this.transform.height != height) {

            this.transform.height = height;
            this.transform.changeCount++;

            this.onSizeChanged();
        }
    }

    /**
     * 获取对象的显示高度
     * @return 高度
     */
    public float getHeight() {
        return this.transform.height;
    }

    /**
     * 设置对象的显示顺序（深度）
     * 用于深度排序，顺序更高的对象显示在前面
     * @param value 顺序值
     */
    public void setSortingOrder(int value) {
        if (this.sortingOrder != value) {
            this.sortingOrder = value;
            // The parent re-sorts on its next updateTree. The input router is flagged only when
            // this object has a touch registration.
            if (parent != null)
                parent.sortDirty = true;
            if (touchEvent != null)
                gameRoot.inputRouter.needsSort = true;
        }
    }

    /**
     * 获取对象的显示宽度
     * @return 宽度
     */
    public float getWidth() {
        return this.transform.width;
    }

    /**
     * 获取对象的旋转角度
     * @return 旋转角度（弧度制）
     */
    public float getRotation() {
        return this.transform.rotation;
    }

    /**
     * 设置对象的透明度
     * @param value 透明度值（0.0到1.0）
     */
    public void setAlpha(float value) {
        // Out-of-range values are clamped: 1.5 becomes 1 and -0.2 becomes 0. finalAlpha follows on
        // the next updateTree.
        if (value < 0)
            value = 0;
        if (value > 1)
            value = 1;
        if (this.alpha != value) {
            this.alpha = value;
            this.dirty = true;
        }
    }

    /**
     * The touch registration of this object, or null.
     */
    public TouchEvent getTouchEvent() {
        return touchEvent;
    }

    /**
     * 启动指定名称的补间动画
     * @param name 补间动画名称
     * @return 是否成功启动
     */
    public boolean startTween(String name) {
        // Returns whatever the tween manager's play reports for this object and name.
        return this.tweenManager.play(this, name);
    }

    /**
     * 解绑补间动画
     */
    public void unregisterTweens() {
        // Passing -1 kills every tween of this object, the same as killAllTweens.
        tweenManager.kill(this, -1);
    }

    /**
     * 更新回调，子类重写
     */
    public void onUpdate() { }
    public void onFrame(float deltaTime) { }

    /**
     * 注册更新节点
     * 将此对象添加到更新列表
     */
    public void registerUpdateNode() {
        // Same reuse rule as registerRenderNode; this needs a non-null gameRoot.
        if (this.updateNode == null) {
            updateNode = new ActionNode();
            updateNode.action = this;
            gameRoot.frameUpdater.addAction(updateNode);
        } else if (updateNode.finished) {
            // 如果已完成，需要重新初始化
            updateNode.action = this;  // 重新设置action
            // The reset mirrors registerRenderNode: the action, the finished flag and the list
            // links are cleared before the node is queued again.
            updateNode.finished = false;  // 清除完成标志
            updateNode.next = null;  // 清除链表引用
            updateNode.prev = null;  // 清除链表引用
            gameRoot.frameUpdater.addAction(updateNode);
        }
        // 如果 updateNode 已经存在且未完成，直接返回，无需重复添加
    }

    /** Sets the icon: a component hands it to its "icon" child; the loader overrides this. */
    public void setIcon(String icon) {
        DisplayObject child = getChildByPath("icon");
        if (child != null) child.setIcon(icon);
    }

    /** Stops the per-frame update that registerUpdateNode() started. */
    public void removeUpdateNode() {
        // Needs gameRoot, so calling it after dispose, which clears gameRoot, would fail. dispose
        // removes the node itself.
        if (updateNode != null) {
            gameRoot.frameUpdater.removeAction(updateNode);
            updateNode = null;
        }
    }

    /**
     * Takes the object out of the render list. A later registerRenderNode creates a fresh node.
     */
    public void removeRenderNode() {
        if (this.renderNode != null) {
            this.renderRoot.removeAction(renderNode);
            this.renderNode = null;
        }
    }
    /**
     * 将本地坐标系中的点转换为世界坐标系（全局坐标）
     */
    public Vector2 localToGlobal(float x, float y) {
        this.validateTransform();
        Vector2 p = new Vector2();
        // x and y are fractions of the size, not pixels. With width 200 and height 100, (0.5, 1)
        // maps the local point (100, 100).
        this.transform.matrix.transform(transform.width * x, transform.height * y, p);
        return p;
    }

    /**
     * 将世界坐标系中的点转换为本地坐标系
     */
    public Vector2 globalToLocal(float x, float y) {
        this.validateTransform();
        Vector2 p = new Vector2();
        // Unlike localToGlobal, the result is a plain local coordinate, not a fraction of the
        // size.
        this.transform.matrix.inverseTransform(x, y, p);
        return p;
    }

    /**
     * Hooks and recursion run only on a real change. onGrayChanged runs on this object before its
     * children.
     */
    public void setGrayed(boolean value) {
        if (grayed != value) {
            grayed = value;
            onGrayChanged();
            if (children.size > 0) {
                for (int i = 0; i < children.size; i++) {
                    DisplayObject child = children.get(i);
                    // The mask keeps its own grey state, so the mask shape is not affected.
                    if (mask == null || child != mask)
                        child.setGrayed(value);
                }
            }
        }
    }



    protected void onGrayChanged() {

    }

    /**
     * 将另一个对象本地坐标中的点转换为此对象的本地坐标
     */
    public Vector2 transformPointFrom(DisplayObject source, float pivotX, float pivotY) {
        validateTransform();
        Vector2 v = source.localToGlobal(pivotX, pivotY);
        // pivotX and pivotY are fractions of the source's size, as in localToGlobal. The result is
        // in this object's plain local coordinates.
        transform.matrix.inverseTransform(v.x, v.y, v);
        return v;
    }

    /**
     * Draws nothing in this class. render calls it before the children, except on the mask path.
     */
    public void drawSelf(RenderBatch batch) {}

    public void removePositionListener(PositionListener listener) {
        if (positionListeners != null) {
            // Matches by identity and removes one occurrence.
            this.positionListeners.removeValue(listener, true);
        }
    }

    public void removeDisposeListener(DisposeListener listener) {
        if (disposeListeners != null) {
            this.disposeListeners.removeValue(listener, true);
        }
    }

    
    /**
     * 包项加载后的回调，子类重写
     */
    protected void onItemLoaded(PackageItem item) {

    }

    /**
     * 设置名为title的子对象的标题
     * @param title 标题文本
     */
    public void setTitle(String title) {
        ObjectMap<String, DisplayObject> childrenByName = this.childrenByName;
        // Forwards to the child named "title", which may forward in turn. Nothing happens when no
        // such child exists.
        if(childrenByName!=null && childrenByName.containsKey("title")){
            DisplayObject child = childrenByName.get("title");
            child.setTitle(title);
        }
    }

    /**
     * 获取对象的文本内容
     * 由于DisplayObject是基类，只有特定的子类（Label、Button等）才有文本
     * @return 文本内容，如果当前对象不支持文本则返回null
     */
    public String getText() {
        // Always returns null in this class.
        return null;
    }

    /**
     * 设置对象的文本内容
     * 如果当前对象支持文本（如Label、Button等），则设置其文本
     * @param value 要设置的文本内容
     */
    public void setText(String value) {

    }

    /**
     * 设置对象的名称
     * @param name 对象名称
     */
    public void setName(String name) {
        // Renaming does not update a parent's childrenByName entry.
        this.name = name;
    }

    /**
     * 设置对象的最大尺寸
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     */
    public void setMaxSize(float maxWidth, float maxHeight) {
        // Stores new caps only. The current size is not clamped until the next setWidth, setHeight
        // or setSize.
        if (this.maxWidth != maxWidth || this.maxHeight != maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }
    public Material loadItem(String res) {
        // Reuses the current item when its url matches, and does not make it the default.
        return loadItemUrl(res,false,false);
    }

    public Material loadItemUrl(String res,boolean force,boolean def) {
        if(force){
            // The result of the lookup is wrapped in a new Material.
            item = new Material(gameRoot.renderer.getMaterial(res));
        }else{
            // Without force, the current item is reused when its url matches res. With force, a
            // fresh lookup is always wrapped in a new Material.
            if(item==null || !item.url.equals(res)){
                item =gameRoot.renderer.getMaterial(res);
            }
        }
        // With def set, the item is also kept as defaultItem.
        if(def){
            defaultItem = item;
        }
        return item;
    }

    /**
     * Holds the item last loaded with def set to true.
     */
    protected Material defaultItem;
    /**
     * 检查文本翻译，基类默认返回false
     * @param language 文本条目
     */
    public boolean checkTranslation(GameRoot.TextEntry language, boolean force) {
        // Always returns false in this class.
        return false;
    }

    /**
     * 按当前语言解析文本条目
     * @param resourcesTextEntry 文本条目
     * @param lang 语言文本表的键
     * @return 解析后的文本
     */
    public String resolveText(GameRoot.TextEntry resourcesTextEntry,String lang) {
        if (resourcesTextEntry != null) {
            GameRoot.TextEntry textEntry = resourcesTextEntry;
            // When the entry has no direct texts but has per-controller variants, the variant at
            // the Text gear's controller index is used. This path needs controllers to be set.
            if(textEntry.props.size == 0 && textEntry.texts != null){
                if (controllers != null) {
                    textEntry = textEntry.texts.get(controllers.getIndex());
                }
            }
            if(textEntry != null){
                // The direct text for the current language code is looked up first. It is null
                // when the entry has no text for that code.
                String key = gameRoot.getLanguageCode();
                String result = textEntry.props.get(key);
                // When charCode is 1, the language table named by lang can supply the text for the
                // same code instead.
                if(textEntry.charCode==1 && gameRoot.languageTexts!=null && lang!=null){
                    ObjectMap<String, String> languageText = gameRoot.languageTexts.get(lang);
                    if(languageText!=null && languageText.containsKey(key)){
                        result = languageText.get(key);
                    }
                }
                return result;
            }
        }
        return null;
    }

    /**
     * 设置对象剪裁
     * @param enable 是否启用剪裁
     */
    public void setClipRect(boolean enable,float top, float right, float bottom, float left) {
        // The ClipInfo is created on first use and reused afterwards. The insets are given in the
        // order top, right, bottom, left, in local units.
        if(clipInfo == null){
            clipInfo = new ClipInfo();
        }
        clipInfo.enabled = enable;
        clipInfo.dirty = true;
        clipInfo.rightInset = right;
        clipInfo.bottomInset = bottom;
        clipInfo.topInset = top;
        clipInfo.leftInset = left;
    }
    /**
     * Holds the clip state and its scissor rectangle, which is allocated once and refilled on each
     * clipped render.
     */
    static class ClipInfo {
        Rectangle scissorRect;
        private boolean enabled;
        float rightInset;
        private boolean dirty;
        float bottomInset;
        float topInset;
        float leftInset;

        ClipInfo() {
            scissorRect = new Rectangle(0,0,0,0);
        }
    }

    /**
     * Returns the same listener, so callers can keep it to pass to removeDisposeListener later.
     */
    public DisposeListener addDisposeListener(DisposeListener listener) {
        if (disposeListeners == null) {
            disposeListeners = new Array<>(true, 4, DisposeListener.class);
        }
        disposeListeners.add(listener);
        return listener;
    }

    public com.dradetra.tween.Tween  addTween(com.dradetra.tween.Tween  tween) {
        // Hands the tween to the shared manager under this object.
        tweenManager.add(tween, this);
        return tween;
    }

    public void removeTween(com.dradetra.tween.Tween tween) {
        tweenManager.remove(this, tween);
    }

    /** Removes this object's tweens tagged tag. */
    public void killTweens(String tag) {
        tweenManager.kill(this, tag);
    }

    public void killAllTweens(){
        // Passing -1 removes all of this object's tweens.
        tweenManager.kill( this, -1);
    }

    /** Holds this object's tweens where they are until resumeTweens. */
    public void pauseTweens() {
        tweensPaused = true;
    }

    public void resumeTweens() {
        tweensPaused = false;
    }

    public DisplayObject getChildByPath(String... path) {
        // Walks one name per step through childrenByName and returns null at the first missing map
        // or name. An empty path returns this object. For example, ("a", "b") returns child "b" of
        // child "a".
        if(path==null)return null;
        DisplayObject dobj = this;
        for (int i = 0; i < path.length; i++) {
            if(dobj.childrenByName==null)return null;
            dobj = dobj.childrenByName.get(path[i]);
            if(dobj==null)return null;
        }
        return dobj;
    }

    /**
     * 监听器：用于监听位置变更事件
     */
    public interface PositionListener {
        /**
         * 监听器回调：当位置改变时触发
         * 
         * @param dObj 改变位置的显示对象
         */
        void onPositionChanged(DisplayObject dObj);
    }

    /**
     * 监听器：用于监听该对象释放事件
     */
    public interface DisposeListener {
        /**
         * 监听器回调：当对象被释放时触发
         * 
         * @param dObj 被释放的显示对象
         */
        void onDisposed(DisplayObject dObj);
    }


    /**
     * 监听器：用于监听尺寸变化事件
     */
    public interface ResizeListener {
        /**
         * 监听器回调：当尺寸改变时触发
         * 
         * @param dObj 改变尺寸的显示对象
         */
        void onScaleChanged(DisplayObject dObj);
    }
    public TouchEvent registerTouch(TouchHandler data, boolean once) {
        // Registers through the input router, which returns the resulting event.
        return this.gameRoot.inputRouter.register(this, data, once);
    }
    public TouchEvent registerTouchOnce(TouchHandler data) {
        // Registers as a one-time handler, sets it to remove itself after completing without
        // looping, enables it, then commits the router so it applies at once.
        TouchEvent result = this.gameRoot.inputRouter.register(this, data, true);
        result.removeOnComplete = true;
        result.looping = false;
        result.enabled = true;
        this.gameRoot.inputRouter.commit();
        return result;
    }

    public TouchEvent registerTouch(TouchHandler data) {
        return this.gameRoot.inputRouter.register(this, data, false);
    }

    public void setTouchActive(boolean value){
        if(this.touchEvent!=null){
            // Does nothing when the object has no touch registration.
            this.touchEvent.setActive(value);
        }

    }

    public void addChildFromUrl(String childFile) {
        // The created object is added with addChild, so it must not already have a parent.
        addChild(gameRoot.resourceLoader.createObject(childFile));
    }

    public DisplayObject getChild(String childFile) {
        // Does the same as addChildFromUrl but returns the new child.
        DisplayObject var = gameRoot.resourceLoader.createObject(childFile);
        return addChild(var);
    }

    public void setPosition(Vector2 pos) {
        // Takes the Vector2's x and y and passes them to setPosition(float, float).
        setPosition(pos.x, pos.y);
    }

    public void setXY(Vector2 pos) {
        // Another name for setPosition(Vector2).
        setPosition(pos.x, pos.y);
    }

    /**
     * 按偏移量移动对象
     * @param dx X偏移
     * @param dy Y偏移
     */
    public void moveBy(float dx, float dy) {
        // A zero offset does nothing, while any movement bumps changeCount and notifies the
        // position listeners.
        if (dx != 0 || dy != 0) {
            transform.x += dx;
            transform.y += dy;
            transform.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * In a libGDX Array, the index must be between 0 and size. A non-zero sortingOrder can still
     * move the child on the next updateTree.
     */
    public DisplayObject addChildAt(DisplayObject child, int index) {
        if (child.parent != null) {
            throw new FuiException("add child failed: parent not null");
        }
        this.children.insert(index,child);
        if (child.sortingOrder != 0)
            sortDirty = true;
        child.parent = this;
        if (child.name != null) {
            if (childrenByName == null)
                childrenByName = new ObjectMap<String, DisplayObject>();
            childrenByName.put(child.name, child);
        }
        child.onChildAdded(this);
        if (onStage) {
            child.enterStage();
        }
        return child;
    }
    /**
     * The opposite of exitStage: this object's hook runs before its children's. onStage is set
     * only after all of them, so it is still false inside onEnterStage.
     */
    void enterStage() {
        this.onEnterStage();
        if (this.children.size > 0) {
            for (int j = 0; j < children.size; j++) {
                DisplayObject child = children.get(j);
                child.enterStage();
            }
        }
        onStage = true;
    }

    protected void onEnterStage() {

    }

    public boolean hitTest(float posX, float posY) {
        // Uses the matrix from the last update without revalidating it, and maps the point into
        // local space.
        Vector2 v = transform.matrix.inverseTransform(posX, posY);
        posX = v.x;
        posY = v.y;
        // A touchScale below 1 widens the hit area. For example, a touchScale of 0.5 gives ts 2
        // and ex equal to the width, so x from -width to 2 × width hits. A touchScale of 1 gives
        // the exact bounds.
        float ts = 1f / this.transform.touchScale;
        float ex = this.transform.width * (ts-1);
        float ey = this.transform.height * (ts-1);
        if (posX >= -ex && posX < this.transform.width+ex && posY >= -ey && posY <= this.transform.height+ey) {
            return true;
        } else {
            return false;
        }
    }

}
