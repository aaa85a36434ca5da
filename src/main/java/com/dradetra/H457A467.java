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
public class H457A467 {
    // 比较器：按显示顺序排序（深度比较）
    public static final Comparator<H457A467> DEPTH_COMPARATOR = (o1, o2) -> o1.sortingOrder - o2.sortingOrder;

    // 临时矩形：用于裁剪范围计算
    static Rectangle TEMP_RECT = new Rectangle();

    // 源项引用：记录该对象对应的包项
    public P0 item;

    // 名称：该对象的标识
    protected String name;

    // 父对象：该对象的父节点
    public H457A467 rUQ9g2I;

    // 遮罩对象：用于遮罩该对象
    protected H457A467 mask;

    // The touch registration of this object (its handler and the current touch), or null.
    protected jzP animation;

    // 补间映射：存储该对象的补间动画
    public LongMap<com.dradetra.tween.no2> tweenMap;

    // 补间管理器：管理该对象的补间动画
    public TweenManager tweenManager;

    // 交互状态：表示该对象的交互状态：1=启用，0=禁用
    public int interactionState = 1;

    // 可见性：该对象是否可见
    public boolean visible;

    // 子对象列表：该对象的所有子对象
    protected Array<H457A467> children;

    // 变换：描述位置、旋转、缩放等几何变换
    public IN xu5s57Ba;

    // 尺寸变更监听器列表：用于监听尺寸变化事件
    protected Array<ml> sizeListeners;

    // 名称映射：按名称索引的子对象映射（快速查找）
    public ObjectMap<String, H457A467> childrenByName;

    // 释放监听器列表：用于监听该对象释放事件
    private Array<no2> disposeListeners;

    // 渲染根：该对象所属的渲染根
    public RenderRoot renderRoot;

    // 渲染节点：用于渲染该对象的节点
    protected ActionNode renderNode;

    // 更新节点：用于更新该对象的节点
    private ActionNode updateNode;

    // 位置变更监听器列表：用于监听位置变更事件
    private Array<PositionListener> positionListeners;

    // 控制器：该对象的控制器（各自选中的页）
    public Decoration o34963p;

    // 透明度：该对象自身的透明度
    protected float alpha;

    // 最终透明度：叠加父级后的透明度
    protected float finalAlpha;

    // 内部可见性：该对象的内部可见标志
    public boolean yrkISx;

    // 脏标志：该对象是否需要更新
    protected boolean w7;

    // 排序脏标志：该对象是否需要重新排序
    protected boolean sortDirty;

    // 释放标志：该对象是否已被释放
    public boolean disposed;

    public boolean tweensPaused;
    /** How fast this object's tweens run (1 = normal); set through its controllers' setTweenSpeed(float). */
    public float tweenSpeed = 1;

    // 颜色：该对象的颜色
    protected int color;

    // 应用版本：该对象的应用版本
    protected int MK8HjDb_2;


    // 全局上下文：该对象所属的根上下文
    public DP x848;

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
    protected boolean b0z57;

    /**
     * 构造函数：初始化显示对象的所有属性
     */
    public H457A467() {
        // When GameRoot.instance is null, tweenManager and renderRoot stay null, so tween and
        // render-node calls need the root to exist before the object is created.
        disposed = false;
        tweenMap = null;
        tweenManager = null;
        renderNode = null;
        children = new Array<>(true,0, H457A467.class);
        xu5s57Ba = new IN();
        o34963p =null;
        alpha = 1;
        finalAlpha = 1;
        visible = true;
        yrkISx = true;
        w7 = true;
        sortDirty = true;
        color = 0xffffff;
        MK8HjDb_2 = 0;
        sortingOrder = 0;
        pivotX = 0;
        pivotY = 0;
        argbColor = 0xFFFFFFFF;
        reverseMask = false;
        b0z57 = false;
        onStage = false;
        clipping = false;
        x848 = DP.Qih4sXWI;
        if(x848!=null){
            tweenManager = x848.tweenManager;
            renderRoot = x848.renderRoot;
        }
    }

    /**
     * Children leave the stage before this object's onExitStage runs, the reverse of enterStage.
     * The onStage guard makes repeated calls do nothing.
     */
    private void exitStage() {

        if (onStage) {
            onStage = false;
            if (children.size > 0) {
                for (int j = 0; j < children.size; j++) {
                    H457A467 child = children.get(j);
                    child.exitStage();
                }
            }
            rm();
        }
    }

    protected void rm() {

    }

    /**
     * 从子对象列表中移除一个子对象
     * @param child 要移除的子对象
     * @return 移除的子对象（若不存在返回null）
     */
    protected H457A467 removeChild(H457A467 child) {
        if (children.size == 0) {
            return null;
        }

        int oldIndex = children.indexOf(child, false);
        if (oldIndex == -1) {
            return null;
        }
        // The child only leaves the stage and is unlinked. It is not disposed and can be added
        // again. Returns null when child is not a direct child.
        child.exitStage();
        child.rUQ9g2I = null;
        if (childrenByName != null && child.name != null && childrenByName.get(child.name) == child)
            childrenByName.remove(child.name);
        if(child.xu5s57Ba!=null)
            child.xu5s57Ba.parentIndex=-1;
        children.removeIndex(oldIndex);
        return child;
    }

    /**
     * 销毁该显示对象及其所有子对象
     */
    public void B437x6() {
        if (disposed) {
            return;
        }
        // Set first, so a second call returns at once, including one reached from a listener or
        // child during this dispose.
        disposed = true;
        if (o34963p != null) {
            o34963p.dispose();
            o34963p = null;
        }
        if (disposeListeners != null) {
            // The listener list is detached before the callbacks run. A listener that adds or
            // removes listeners during onDispose does not affect this loop, and listeners added
            // then are never called.
            Array<no2> temp = disposeListeners;
            disposeListeners = null;
            for (int i = 0; i < temp.size; i++) {
                no2 d = temp.get(i);
                d.zbp1Z(this);
                temp.set(i, null);
            }
        }

        sizeListeners = null;
        positionListeners = null;
        if (children.size > 0) {
            H457A467[] temp = children.toArray();
            // The list is cleared before the children are disposed. Each child's own dispose then
            // finds this parent empty in removeChild and returns without searching.
            this.children.clear();
            for (int i = 0; i < temp.length; i++) {
                H457A467 child = temp[i];
                child.exitStage();
                if (child.xu5s57Ba != null)
                    child.xu5s57Ba.parentIndex = -1;
                child.B437x6();
            }
        }
        childrenByName=null;
        // 销毁当前
        zbp1Z();
        // Tweens are removed only when tweenMap exists for this object.
        if (tweenMap != null)
            tweenManager.kill(this, -1);
        if (this.x848 != null) {
            if (animation != null) {
                this.x848.inputRouter.unregister(this);
            }
            if (renderNode != null) {
                this.renderRoot.removeAction(renderNode);
                renderNode=null;
            }
            if (updateNode != null) {
                this.x848.frameUpdater.removeAction(updateNode);
                updateNode=null;
            }
        }
        // Detaching from the parent comes last, after the subclass hook and the node removals have
        // run.
        if (this.rUQ9g2I != null) {
            this.rUQ9g2I.removeChild(this);
            this.rUQ9g2I = null;
        }
        // Once disposed, gameRoot is null, so calls that go through gameRoot (touch registration, loading,
        // update registration) fail on this object.
        this.x848=null;
    }

    /**
     * 子类重写以实现自定义的销毁逻辑
     */
    protected void zbp1Z() {

    }

    /**
     * 设置当前对象的遮罩
     * 使用模板缓冲实现遮罩效果
     * 
     * @param batch 渲染批处理器
     */
    protected void drawMask(W35 batch) {
        //step1 绘制遮罩到模板缓冲
        batch.B437x6(); // End current batch to ensure all pending draws are rendered
        Gdx.gl.glEnable(GL20.GL_STENCIL_TEST); // Enable stencil testing

        // Disable color writing when rendering the mask into the stencil buffer
        Gdx.gl.glColorMask(false, false, false, false);
        Gdx.gl.glStencilMask(0xFF); // Enable writing to the stencil buffer
        // The stencil buffer is cleared on every call, so each masked object replaces whatever an
        // enclosing masked object wrote there.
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
        mask.T31CSh(batch);

        // This flush must come before the stencil state changes below. Otherwise the mask's queued
        // geometry would be drawn under the test settings meant for the children.
        batch.B437x6(); // Flush the batch to apply the stencil changes

        // Step 2: Enable color writing to render the actual object using the stencil mask
        Gdx.gl.glStencilMask(0x00);
        // Both modes test for 1. The normal mode clears to 0 and writes 1 where the mask draws, so
        // children appear only inside the mask. The reverse mode clears to 1 and writes 0 where
        // the mask draws, so children appear only outside it.
        Gdx.gl.glStencilFunc(GL20.GL_EQUAL, 1, 0xFF);
        Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);
        Gdx.gl.glColorMask(true, true, true, true); // Enable color writing
        // Render the target object with the stencil test applied

        //绘制遮罩内容
        for (int i = 0; i < children.size; i++) {
            H457A467 child = children.get(i);
            // The mask is skipped here because it was already drawn into the stencil buffer with
            // color writes off.
            if(child.isEffectivelyVisible() && child!=mask){
                child.T31CSh(batch);
            }
        }
        // Flushed while the stencil test is still on, so pending child draws reach the GPU before
        // the test is disabled.
        batch.B437x6(); // Flush to render the object with stencil applied

        // Step 3: Disable the stencil test
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST); // Disable stencil testing
    }



    /**
     * 将此对象移到指定父级下，并保持其当前的世界位置
     * @param newParent 新的父级容器
     */
    public void addChildKeepPosition(H457A467 newParent) {
        no2(newParent, true);
    }

    /**
     * 获取此对象的所有子对象
     * @return 子对象数组
     */
    public final Array<H457A467> o34963p() {
        return children;
    }

    /**
     * 检查对象自身是否可见（内部可见性与可见性同时为真）
     * @return 是否有效可见
     */
    public boolean isEffectivelyVisible() {
        return yrkISx && visible;
    }

    /**
     * Whether this object has a touch registration that is active.
     */
    public boolean isAnimationPlaying() {
        return animation != null ? animation.playing : false;
    }

    /**
     * 设置对象的倾斜变换
     * @param skewX X轴倾斜角度（弧度制）
     * @param skewY Y轴倾斜角度（弧度制）
     */
    public void setSkew(float skewX, float skewY) {
        // Skew and rotation also set needsUpdate; position, scale and size only bump changeCount.
        if (xu5s57Ba.skewX != skewX || xu5s57Ba.skewY != skewY) {
            xu5s57Ba.skewX = skewX;
            xu5s57Ba.skewY = skewY;
            xu5s57Ba.needsUpdate = true;
            xu5s57Ba.changeCount++;
        }
    }

    /**
     * 返回此对象的字符串表示
     * @return 对象的字符串描述（包含类名和名称）
     */
    @Override
    public String toString() {
        String cn = getClass().getSimpleName();
        return name != null ? cn + ", name:" + name : cn;
    }

    /**
     * 设置对象的缩放变换
     * @param scaleX X轴缩放因子
     * @param scaleY Y轴缩放因子
     */
    public void setScale(float scaleX, float scaleY) {
        if (xu5s57Ba.scaleX != scaleX || xu5s57Ba.scaleY != scaleY) {
            xu5s57Ba.scaleX = scaleX;
            xu5s57Ba.scaleY = scaleY;
            xu5s57Ba.changeCount++;
        }
    }

    /**
     * 获取对象的当前缩放Y
     * @return 缩放Y因子
     */
    public float getScaleY() {
        return xu5s57Ba.scaleY;
    }

    /**
     * 注册渲染节点
     * 将此对象添加到渲染根的节点队列中
     */
    public void registerRenderNode() {
        // A node is added once. A finished node is reused after its links are cleared, while a
        // live node is left alone so it is never linked into the list twice.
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
    public void x848(float width, float height) {
        IN transform = this.xu5s57Ba;
        float _lastWidth, _lastHeight;
        _lastWidth = transform.lM3we57;
        _lastHeight = transform.S91;
        // A limit of 0 or less means no limit. With maxWidth 100, setSize(150, 40) stores width
        // 100.
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        // onSizeChanged runs only on a real change and after both values are stored, so listeners
        // see the new width and height together.
        if (_lastWidth != width || _lastHeight != height) {
            transform.lM3we57 = width;
            transform.S91 = height;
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
        return xu5s57Ba.scaleX;
    }

    /**
     * 清除脏标志
     */
    protected void z36Ny2Y5() {
        w7 = false;
        this.MK8HjDb_2 = xu5s57Ba.ml;
    }

    /**
     * 移除并销毁所有子对象
     */
    public void removeChildren() {
        if (this.children.size > 0) {
            H457A467[] arr = children.toArray();
            for (int i = 0; i < arr.length; i++) {
                H457A467 r = arr[i];
                r.B437x6();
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
    public H457A467 no2(H457A467 child) {
        // An object has at most one parent; detach it first or use reparent.
        if (child.rUQ9g2I != null) {
            throw new FuiException("add child failed: parent not null");
        }
        this.children.add(child);
        child.rUQ9g2I = this;
        if (child.name != null) {
            if (childrenByName == null)
                childrenByName = new ObjectMap<String, H457A467>();
            childrenByName.put(child.name, child);
        }
        child.onChildAdded(this);
        // Only a non-zero order forces a re-sort. The sort itself happens on this object's next
        // updateTree.
        if (child.sortingOrder != 0)
            sortDirty = true;
        if (this.onStage) {
            child.enterStage();
        }

        return child;
    }

    /**
     * 子对象添加到父对象时触发的回调
     * 子类可重写以实现自定义逻辑
     * @param parent 父对象
     */
    public void onChildAdded(H457A467 parent) {

    }

    /**
     * 设置对象的位置
     * @param x X坐标
     * @param y Y坐标
     */
    public void xu5s57Ba(float x, float y) {
        if (xu5s57Ba.x != x || xu5s57Ba.y != y) {
            xu5s57Ba.x = x;
            xu5s57Ba.y = y;
            xu5s57Ba.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * 添加位置变更监听器
     * @param listener 位置变更监听器
     */
    public void addPositionListener(PositionListener listener) {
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
    public Vector2 MK8HjDb() {
        b2Ql();
        return new Vector2(xu5s57Ba.no2.n1B, xu5s57Ba.no2.f26A5);
    }

    /**
     * 获取对象的枢轴位置
     * @return 枢轴位置的Vector2坐标
     */
    public Vector2 getPivotPosition() {
        b2Ql();
        Vector2 v = new Vector2();
        // The pivot is a fraction of the size, so width 200 with pivot 0.5 gives local x 100. When
        // transform.pivotAsAnchor is false the pivot counts as 0 and the origin is used.
        this.xu5s57Ba.no2.transform(xu5s57Ba.lM3we57 * this.getPivotOffsetX(), this.xu5s57Ba.S91 * this.getPivotOffsetY(), v);
        return v;
    }

    /**
     * 渲染此对象及其所有子对象
     * 处理遮罩、剪裁等特殊渲染
     * 
     * @param batch 渲染批处理器
     */
    public void T31CSh(W35 batch) {
        // 开启裁剪时，不在视口范围内则跳过绘制
        if(clipping){
            // Culling uses the matrix translation with the unscaled width and height, ignoring
            // rotation and scale. Objects that only touch the view edge are still drawn: with view
            // x 0 and width 800, an object at x 800 is kept. TEMP_RECT is shared by all objects,
            // but it is used only before any child renders.
            TEMP_RECT.set(xu5s57Ba.no2.n1B,xu5s57Ba.no2.f26A5,E5H0020Y(),HM());
            Rectangle viewPort = x848.getViewBounds();
            if((viewPort.x>TEMP_RECT.x+TEMP_RECT.width || viewPort.x+viewPort.width<TEMP_RECT.x)
             ||(viewPort.y>TEMP_RECT.y+TEMP_RECT.height || viewPort.y+viewPort.height<TEMP_RECT.y))
            {
                return;
            }
        }
        if (mask !=null && mask.isEffectivelyVisible()) {
            drawMask(batch);
        } else {
            if (clipInfo != null && clipInfo.enabled) {
                // The object itself is drawn before the scissor is pushed, so only its children
                // are clipped.
                no2(batch);
                clipInfo.dirty = false;
                Vector2 wxy = new Vector2();
                this.xu5s57Ba.no2.transform(xu5s57Ba.lM3we57, xu5s57Ba.S91, wxy);
                qDk40E.projectToRect(xu5s57Ba.no2.n1B + clipInfo.leftInset, xu5s57Ba.no2.f26A5 + clipInfo.topInset, (wxy.x - xu5s57Ba.no2.n1B) - clipInfo.leftInset - clipInfo.rightInset, (wxy.y - xu5s57Ba.no2.f26A5) - clipInfo.topInset - clipInfo.bottomInset,batch.f26A5
                        , clipInfo.scissorRect);
                // Flush so that draws queued before this point are not clipped by the new scissor.
                batch.B437x6();
                // pushScissors returns false when the clip area is empty. In that case no child is
                // drawn and nothing is popped.
                if (ScissorStack.pushScissors(clipInfo.scissorRect)) {
                    //绘制子元素
                    for (int i = 0; i < children.size; i++) {
                        H457A467 child = children.get(i);
                        if(child.isEffectivelyVisible()){
                            child.T31CSh(batch);
                        }
                    }
                    // Flush before popping so the children's batched draws are still clipped.
                    batch.B437x6();
                    ScissorStack.popScissors();
                }
            } else {
                no2(batch);
                //绘制子元素
                for (int i = 0; i < children.size; i++) {
                    H457A467 child = children.get(i);
                    if(child.isEffectivelyVisible()){
                        child.T31CSh(batch);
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
        // Counts every level below this object, not itself; recursion depth follows tree depth.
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
        if (xu5s57Ba.y != value) {
            xu5s57Ba.y = value;
            xu5s57Ba.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * 设置对象的X坐标
     * @param value X坐标值
     */
    public void setX(float value) {
        if (xu5s57Ba.x != value) {
            xu5s57Ba.x = value;
            xu5s57Ba.changeCount++;
            notifyPositionChanged();
        }
    }

    /**
     * 设置对象的宽度
     * @param width 宽度值
     */
    public void setWidth(float width) {
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        if (xu5s57Ba.lM3we57 != width) {
            xu5s57Ba.lM3we57 = width;
            xu5s57Ba.changeCount++;
            onSizeChanged();
        }
    }

    /**
     * 尺寸已改变时调用
     * 通知装饰、监听器等相关对象
     */
    protected void onSizeChanged() {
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
        return this.xu5s57Ba.BLG9 ? this.xu5s57Ba.xu5s57Ba : 0;
    }

    /**
     * 获取对象的枢轴偏移X坐标
     * @return 枢轴偏移X
     */
    public float getPivotOffsetX() {
        return this.xu5s57Ba.BLG9 ? this.xu5s57Ba.s84 : 0;
    }

    /**
     * 更新对象树的所有变换信息
     * 递归更新此对象及其可见子对象的世界矩阵
     */
    public void updateTree() {
        // 预记录旧的透明度，以便仅在发生真实视觉变化时才标记为脏并重新计算 argbColor。
        int oldEffectiveAlpha = (int)(this.finalAlpha*255.0f);
        IN transform = this.xu5s57Ba;
        H457A467 parent = this.rUQ9g2I;
        if(parent!=null){
            transform.no2(parent.xu5s57Ba);
            this.finalAlpha = this.alpha * parent.finalAlpha;
        }else{
            transform.no2(IN.IDENTITY);
            this.finalAlpha = this.alpha;
        }
        // 比较透明度是否发生视觉变化（比较整数级 alpha）
        int newEffectiveAlpha = (int)(this.finalAlpha*255.0f);
        // Alpha is compared after truncation to 0..255. A change too small to alter that byte (0.5
        // and 0.501 both give 127) does not rebuild argbColor unless setColor or setAlpha already
        // set dirty.
        if (oldEffectiveAlpha != newEffectiveAlpha || w7) {
            w7 = true;
            // argbColor puts finalAlpha in the top byte and swaps the red and blue bytes of the
            // 0xRRGGBB color. For example, color 0xFF8000 at full alpha gives 0xFF0080FF.
            this.argbColor = newEffectiveAlpha << 24 | (this.color & 0x0000FF) << 16 | (this.color & 0x00FF00) | (this.color & 0xFF0000) >> 16;
        }

        // clearDirty runs on every pass, so dirty only tells this call whether to rebuild
        // argbColor. It also records transform.version as applied.
        z36Ny2Y5();

        if (this.sortDirty) {
            this.sortDirty = false;
            // Children are sorted in place, so indices seen by callers change after a sortingOrder
            // change. The comparator subtracts orders, so they must stay far enough apart not to
            // overflow int.
            this.children.sort(DEPTH_COMPARATOR);
        }
        int numChildren = this.children.size;
        // The backing array is read directly with the size cached beforehand, so children must not
        // be added or removed from within a child's updateTree.
        Object[] childs = this.children.items;
        for (int i = 0; i < numChildren; ++i) {
            H457A467 child = (H457A467) childs[i];
            // Hidden children and their subtrees are skipped. Their combined matrices and
            // finalAlpha keep the values from the last pass in which they were visible.
            if(child.isEffectivelyVisible()){
                child.updateTree();
            }
        }
    }



    /**
     * 设置此对象的内部可见性
     * @param value 可见性值
     */
    public void B437x6(boolean value) {
        this.yrkISx = value;
    }

    /**
     * 设置对象的统一缩放（X和Y相同）
     * @param scale 统一的缩放因子
     */
    public void setUniformScale(float scale) {
        this.setScale(scale, scale);
    }

    public H457A467 S91() {
        return this.mask;
    }

    /**
     * 设置对象的颜色
     * @param newColor 新颜色（RGB格式）
     */
    public void setColor(int newColor) {
        if (this.color != newColor) {
            this.color = newColor;
            this.w7 = true;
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
    public float Xw062Nd8() {
        return xu5s57Ba.y;
    }

    /**
     * 获取对象的X坐标
     * @return X坐标值
     */
    public float bZq6XZ6O() {
        return xu5s57Ba.x;
    }

    /**
     * 检查对象在层级结构中是否可见
     * 检查此对象及其所有祖先的可见性
     * @return 是否在层级中可见
     */
    public boolean isVisibleInHierarchy() {
        // Walks up to the root and checks only the visible and internalVisible fields of each
        // object.
        if (!isEffectivelyVisible()) {
            return false;
        }
        H457A467 current = this.rUQ9g2I;
        while (current != null) {
            if (!current.isEffectivelyVisible()) {
                return false;
            } else
                current = current.rUQ9g2I;
        }
        return true;
    }

    /**
     * 设置对象的枢轴点和可见性
     */
    public void setPivotAndVisible(float pivotX, float pivotY, boolean visible) {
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
        this.xu5s57Ba.s84 = pivotX;
        this.xu5s57Ba.xu5s57Ba = pivotY;
        this.xu5s57Ba.changeCount++;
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
    public void no2(H457A467 newParent, boolean keepPosition) {
        // Moving to the current parent does nothing, and keepPosition is not applied.
        if (this.rUQ9g2I == newParent)
            return;
        if (keepPosition) {
            // The relative position is taken while the old parent is still attached, because
            // validateTransform walks up through parent.
            Vector2 rel = getRelativePosition(newParent);
            this.xu5s57Ba(rel);
        }

        if (this.rUQ9g2I != null) {
            this.rUQ9g2I.removeChild(this);
            this.rUQ9g2I = null;
        }
        this.xu5s57Ba.changeCount++;
        // newParent is re-sorted on its next updateTree even when this object's sortingOrder is 0.
        newParent.sortDirty = true;
        newParent.no2(this);
        if (animation != null)
            x848.inputRouter.needsSort = true;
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
    public Vector2 getRelativePosition(H457A467 target) {
        target.b2Ql();
        Vector2 v = getPivotPosition();
        target.xu5s57Ba.no2.inverseTransform(v.x, v.y, v);
        return v;
    }

    /**
     * 验证变换矩阵是否需要更新
     * 递归验证父级变换并组合
     */
    public void b2Ql() {
        // Transforms are combined from the root down, since each call validates its parent before
        // combining.
        H457A467 parent = this.rUQ9g2I;
        if (parent != null) {
            parent.b2Ql();
            this.xu5s57Ba.no2(parent.xu5s57Ba);
        }
    }

    /**
     * 设置对象的可见性
     * @param value 可见性值
     */
    public void setVisible(boolean value) {
        // This changes transform.pivotAsAnchor only. isEffectivelyVisible and the render loop read the
        // visible and internalVisible fields, which stay untouched.
        if (this.xu5s57Ba.BLG9 != value) {
            this.xu5s57Ba.BLG9 = value;
            this.xu5s57Ba.changeCount++;
        }
    }

    /**
     * 设置对象的旋转角度
     * @param value 旋转角度（弧度制）
     */
    public void setRotation(float value) {
        if (this.xu5s57Ba.rotation != value) {
            this.xu5s57Ba.rotation = value;
            this.xu5s57Ba.needsUpdate = true;
            this.xu5s57Ba.changeCount++;
        }
    }

    /**
     * 设置对象的高度
     * @param height 高度值
     */
    public void setHeight(float height) {
        if (this.maxHeight > 0 && height > this.maxHeight) {
            height = this.maxHeight;
        }

        if (this.xu5s57Ba.S91 != height) {

            this.xu5s57Ba.S91 = height;
            this.xu5s57Ba.changeCount++;

            this.onSizeChanged();
        }
    }

    /**
     * 获取对象的显示高度
     * @return 高度
     */
    public float HM() {
        return this.xu5s57Ba.S91;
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
            if (rUQ9g2I != null)
                rUQ9g2I.sortDirty = true;
            if (animation != null)
                x848.inputRouter.needsSort = true;
        }
    }

    /**
     * 获取对象的显示宽度
     * @return 宽度
     */
    public float E5H0020Y() {
        return this.xu5s57Ba.lM3we57;
    }

    /**
     * 获取对象的旋转角度
     * @return 旋转角度（弧度制）
     */
    public float BLG9() {
        return this.xu5s57Ba.rotation;
    }

    /**
     * 设置对象的透明度
     * @param value 透明度值（0.0到1.0）
     */
    public void setAlpha(float value) {
        // Input is clamped into 0..1 before comparing, so an out-of-range value that clamps to the
        // current alpha changes nothing.
        if (value < 0)
            value = 0;
        if (value > 1)
            value = 1;
        if (this.alpha != value) {
            this.alpha = value;
            this.w7 = true;
        }
    }

    /**
     * The touch registration of this object, or null.
     */
    public jzP U56NLX() {
        return animation;
    }

    /**
     * 启动指定名称的补间动画
     * @param name 补间动画名称
     * @return 是否成功启动
     */
    public boolean startTween(String name) {
        return this.tweenManager.play(this, name);
    }

    /**
     * 解绑补间动画
     */
    public void unregisterTweens() {
        tweenManager.kill(this, -1);
    }

    /**
     * 更新回调，子类重写
     */
    public void onUpdate() { }
    public void x848(float deltaTime) { }

    /**
     * 注册更新节点
     * 将此对象添加到更新列表
     */
    public void whe() {
        // Same reuse rule as registerRenderNode; this needs a non-null gameRoot.
        if (this.updateNode == null) {
            updateNode = new ActionNode();
            updateNode.action = this;
            x848.frameUpdater.addAction(updateNode);
        } else if (updateNode.finished) {
            // 如果已完成，需要重新初始化
            updateNode.action = this;  // 重新设置action
            updateNode.finished = false;  // 清除完成标志
            updateNode.next = null;  // 清除链表引用
            updateNode.prev = null;  // 清除链表引用
            x848.frameUpdater.addAction(updateNode);
        }
        // 如果 updateNode 已经存在且未完成，直接返回，无需重复添加
    }

    /** Sets the icon: a component hands it to its "icon" child; the loader overrides this. */
    public void B437x6(String icon) {
        H457A467 child = no2("icon");
        if (child != null) child.B437x6(icon);
    }

    /** Stops the per-frame update that whe() started. */
    public void e30i34() {
        if (updateNode != null) {
            x848.frameUpdater.removeAction(updateNode);
            updateNode = null;
        }
    }

    public void removeRenderNode() {
        if (this.renderNode != null) {
            this.renderRoot.removeAction(renderNode);
            this.renderNode = null;
        }
    }
    /**
     * 将本地坐标系中的点转换为世界坐标系（全局坐标）
     */
    public Vector2 ml(float x, float y) {
        this.b2Ql();
        Vector2 p = new Vector2();
        // x and y are fractions of the size, not pixels: (0.5, 0.5) on a 200 by 100 object maps
        // local point (100, 50).
        this.xu5s57Ba.no2.transform(xu5s57Ba.lM3we57 * x, xu5s57Ba.S91 * y, p);
        return p;
    }

    /**
     * 将世界坐标系中的点转换为本地坐标系
     */
    public Vector2 T31CSh(float x, float y) {
        this.b2Ql();
        Vector2 p = new Vector2();
        // Unlike localToGlobal, the result is in local pixels, not fractions of the size.
        this.xu5s57Ba.no2.inverseTransform(x, y, p);
        return p;
    }

    public void setGrayed(boolean value) {
        if (b0z57 != value) {
            b0z57 = value;
            T31CSh();
            if (children.size > 0) {
                for (int i = 0; i < children.size; i++) {
                    H457A467 child = children.get(i);
                    // The mask keeps its own grayed state. Other children recurse, and their own
                    // equality check stops repeated onGrayChanged calls.
                    if (mask == null || child != mask)
                        child.setGrayed(value);
                }
            }
        }
    }



    protected void T31CSh() {

    }

    /**
     * 将另一个对象本地坐标中的点转换为此对象的本地坐标
     */
    public Vector2 transformPointFrom(H457A467 source, float pivotX, float pivotY) {
        b2Ql();
        // pivotX and pivotY are fractions of the source's size, as in localToGlobal.
        Vector2 v = source.ml(pivotX, pivotY);
        xu5s57Ba.no2.inverseTransform(v.x, v.y, v);
        return v;
    }

    public void no2(W35 batch) {}

    public void removePositionListener(PositionListener listener) {
        if (positionListeners != null) {
            this.positionListeners.removeValue(listener, true);
        }
    }

    public void removeDisposeListener(no2 listener) {
        if (disposeListeners != null) {
            this.disposeListeners.removeValue(listener, true);
        }
    }

    
    /**
     * 包项加载后的回调，子类重写
     */
    protected void no2(Ga1Ycc item) {

    }

    /**
     * 设置名为title的子对象的标题
     * @param title 标题文本
     */
    public void v1(String title) {
        ObjectMap<String, H457A467> childrenByName = this.childrenByName;
        // Forwards to the child named "title", which applies its own setTitle. Without such a
        // child nothing happens.
        if(childrenByName!=null && childrenByName.containsKey("title")){
            H457A467 child = childrenByName.get("title");
            child.v1(title);
        }
    }

    /**
     * 获取对象的文本内容
     * 由于DisplayObject是基类，只有特定的子类（Label、Button等）才有文本
     * @return 文本内容，如果当前对象不支持文本则返回null
     */
    public String getText() {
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
        this.name = name;
    }

    /**
     * 设置对象的最大尺寸
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     */
    public void setMaxSize(float maxWidth, float maxHeight) {
        if (this.maxWidth != maxWidth || this.maxHeight != maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }
    public P0 loadItem(String res) {
        return loadItemUrl(res,false,false);
    }

    public P0 loadItemUrl(String res,boolean force,boolean def) {
        if(force){
            item = new P0(x848.Ga1Ycc.no2(res));
        }else{
            // Without force, the current item is reused when its url matches res. With force, a
            // fresh lookup is always wrapped in a new Material.
            if(item==null || !item.url.equals(res)){
                item =x848.Ga1Ycc.no2(res);
            }
        }
        // defaultItem changes only when def is true.
        if(def){
            b2Ql = item;
        }
        return item;
    }

    protected P0 b2Ql;
    /**
     * 检查文本翻译，基类默认返回false
     * @param language 文本条目
     */
    public boolean checkTranslation(DP.x848 language, boolean force) {
        return false;
    }

    /**
     * 按当前语言解析文本条目
     * @param resourcesTextEntry 文本条目
     * @param lang 语言文本表的键
     * @return 解析后的文本
     */
    public String resolveText(DP.x848 resourcesTextEntry,String lang) {
        if (resourcesTextEntry != null) {
            DP.x848 textEntry = resourcesTextEntry;
            // When the entry has no direct texts but has per-controller variants, the variant at
            // the Text gear's controller index is used. This path needs controllers to be set.
            if(textEntry.props.size == 0 && textEntry.texts != null){
                if (o34963p != null) {
                    // A missing variant leaves textEntry null, and the method returns null.
                    textEntry = textEntry.texts.get(o34963p.getIndex());
                }
            }
            if(textEntry != null){
                String key = x848.q26H();
                String result = textEntry.props.get(key);
                // Entries with charCode 1 may be overridden from the table for lang, keyed by the
                // current language code. Otherwise the entry's own text for that code is returned,
                // or null if absent.
                if(textEntry.charCode==1 && x848.languageTexts!=null && lang!=null){
                    ObjectMap<String, String> languageText = x848.languageTexts.get(lang);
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
     * Insets are subtracted from each edge of the object's area. scissorRect is allocated once and
     * refilled on every clipped render.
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

    public no2 addDisposeListener(no2 listener) {
        if (disposeListeners == null) {
            disposeListeners = new Array<>(true, 4, no2.class);
        }
        disposeListeners.add(listener);
        return listener;
    }

    public com.dradetra.tween.no2  T31CSh(com.dradetra.tween.no2  tween) {
        tweenManager.add(tween, this);
        return tween;
    }

    public void removeTween(com.dradetra.tween.no2 tween) {
        tweenManager.remove(this, tween);
    }

    /** Removes this object's tweens tagged tag. */
    public void ml(String tag) {
        tweenManager.kill(this, tag);
    }

    public void FvLymO2(){
        tweenManager.kill( this, -1);
    }

    /** Holds this object's tweens where they are until resumeTweens. */
    public void TS4s97x() {
        tweensPaused = true;
    }

    public void b0z57() {
        tweensPaused = false;
    }

    public H457A467 no2(String... path) {
        if(path==null)return null;
        H457A467 dobj = this;
        for (int i = 0; i < path.length; i++) {
            // Each segment is looked up in the current level's name map; a missing map or name
            // gives null. An empty path returns this object.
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
        void onPositionChanged(H457A467 dObj);
    }

    /**
     * 监听器：用于监听该对象释放事件
     */
    public interface no2 {
        /**
         * 监听器回调：当对象被释放时触发
         * 
         * @param dObj 被释放的显示对象
         */
        void zbp1Z(H457A467 dObj);
    }


    /**
     * 监听器：用于监听尺寸变化事件
     */
    public interface ml {
        /**
         * 监听器回调：当尺寸改变时触发
         * 
         * @param dObj 改变尺寸的显示对象
         */
        void onScaleChanged(H457A467 dObj);
    }
    public jzP playAnimation(c0jZ6M8B data, boolean once) {
        return this.x848.inputRouter.createAnimation(this, data, once);
    }
    public jzP playAnimationOnce(c0jZ6M8B data) {
        // The completion and looping flags are set before commit is called.
        jzP result = this.x848.inputRouter.createAnimation(this, data, true);
        result.removeOnComplete = true;
        result.looping = false;
        result.enabled = true;
        this.x848.inputRouter.commit();
        return result;
    }

    public jzP T31CSh(c0jZ6M8B data) {
        return this.x848.inputRouter.createAnimation(this, data, false);
    }

    public void setAnimationPlaying(boolean value){
        if(this.animation!=null){
            this.animation.setPlaying(value);
        }

    }

    public void T31CSh(String childFile) {
        no2(x848.BW.ml(childFile));
    }

    public H457A467 getChild(String childFile) {
        H457A467 var = x848.BW.ml(childFile);
        return no2(var);
    }

    public void xu5s57Ba(Vector2 pos) {
        xu5s57Ba(pos.x, pos.y);
    }

    public void setXY(Vector2 pos) {
        xu5s57Ba(pos.x, pos.y);
    }

    /**
     * 按偏移量移动对象
     * @param dx X偏移
     * @param dy Y偏移
     */
    public void moveBy(float dx, float dy) {
        // Zero movement changes nothing and notifies no listener.
        if (dx != 0 || dy != 0) {
            xu5s57Ba.x += dx;
            xu5s57Ba.y += dy;
            xu5s57Ba.changeCount++;
            notifyPositionChanged();
        }
    }

    public H457A467 addChildAt(H457A467 child, int index) {
        if (child.rUQ9g2I != null) {
            throw new FuiException("add child failed: parent not null");
        }
        // Array.insert throws when index is greater than the current size. A later sort by
        // sortingOrder can move the child away from this index.
        this.children.insert(index,child);
        if (child.sortingOrder != 0)
            sortDirty = true;
        child.rUQ9g2I = this;
        if (child.name != null) {
            if (childrenByName == null)
                childrenByName = new ObjectMap<String, H457A467>();
            childrenByName.put(child.name, child);
        }
        child.onChildAdded(this);
        if (onStage) {
            child.enterStage();
        }
        return child;
    }
    /**
     * The hook runs before the children enter, and onStage is set only after all of them have.
     * There is no guard, so calling this on an object already on stage runs the hooks again.
     */
    void enterStage() {
        this.Kq79hnU6();
        if (this.children.size > 0) {
            for (int j = 0; j < children.size; j++) {
                H457A467 child = children.get(j);
                child.enterStage();
            }
        }
        onStage = true;
    }

    protected void Kq79hnU6() {

    }

    public boolean B437x6(float posX, float posY) {
        Vector2 v = xu5s57Ba.no2.inverseTransform(posX, posY);
        posX = v.x;
        posY = v.y;
        // touchScale below 1 grows the hit area and above 1 shrinks it. For width 100 and
        // touchScale 0.5, ts is 2 and ex is 100, so x from -100 up to but not including 200 is
        // accepted. touchScale 1 gives the exact bounds.
        float ts = 1f / this.xu5s57Ba.touchScale;
        float ex = this.xu5s57Ba.lM3we57 * (ts-1);
        float ey = this.xu5s57Ba.S91 * (ts-1);
        // The right edge is exclusive and the bottom edge inclusive.
        if (posX >= -ex && posX < this.xu5s57Ba.lM3we57+ex && posY >= -ey && posY <= this.xu5s57Ba.S91+ey) {
            return true;
        } else {
            return false;
        }
    }

}
