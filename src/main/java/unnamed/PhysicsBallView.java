/*
 * Gives a display object a kinematic Box2D body that follows the object's horizontal position.
 * onItemLoaded keeps the package's physics shapes, and onEnterStage builds the body from them at
 * the current display position in the BallDropScreen at scene/main, then registers for frame
 * updates. Each frame, onFrame sets a velocity that closes the horizontal gap between body and
 * display, so tweens that move the object also move its collider. setPhysicsActive pauses or
 * restarts the body together with the tweens of this object and its parent.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dradetra.PhysicsShape;

/**
 * 棋盘上水平移动的挡块（MoveBlock）：运动学刚体在水平方向跟随显示位置
 */
public class PhysicsBallView extends com.dradetra.DisplayObject {
    private BallDropScreen physicsScene;
    private Body body;
    private PhysicsShape[] shapes;

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        parent.controllers.setTweenSpeed(0.5f);
        controllers.setTweenSpeed(0.5f);

        // 获取物理场景并创建刚体
        physicsScene = (BallDropScreen) gameRoot.getChildByPath(new String[]{"scene", "main"});
        final float startX = getX();
        final float startY = getY();
        body = physicsScene.physicsWorld.createKinematicBody(startX, startY);

        // 创建夹具
        FixtureDef fixtureDef = new FixtureDef();
        // Gives low bounce and no friction; shapes must already be set by onItemLoaded, because
        // the fixtures are built from them.
        fixtureDef.restitution = 0.1f;  // 弹性
        fixtureDef.friction = 0.0f;     // 摩擦力

        // 为刚体添加形状
        physicsScene.physicsWorld.createQuadFixtures(shapes, body, fixtureDef, null);

        registerUpdateNode();

        getX();
    }

    public void stopSimulation() {
        if (internalVisible) {
            killAllTweens();
            parent.pauseTweens();
        }
    }

    /**
     * 设置物理模拟的激活状态
     * @param active true=恢复模拟（Body.active=true），false=暂停模拟
     */
    public void setPhysicsActive(boolean active) {
        if (body != null) {
            body.setActive(active);
            setInternalVisible(active);

            if (!active) {
                killAllTweens();
                parent.pauseTweens(); 
            } else {

                resumeTweens();        
                parent.resumeTweens();  
            }
        }
    }

    @Override
    protected void onItemLoaded(com.dradetra.PackageItem item) {
        shapes = item.physicsShapes;
    }
    
    /**
     * 恢复模拟（供外部调用）
     */
    public void resumeSimulation() {
        if (internalVisible) {
            resumeTweens();
            parent.resumeTweens();
        }
    }

    @Override
    public void onFrame(float dt) {
        super.onFrame(dt);

        // 让刚体在水平方向跟随显示位置
        if (physicsScene.state > 0) {
            // Body x is multiplied by 100 to compare it with display x. The 0.01 factor converts
            // the gap back before dividing by dt, so the body covers it in one step: display 250,
            // body 2.0 and dt 0.02 give 0.5 / 0.02 = 25.
            float deltaX = getX() - (body.getPosition().x * 100.0f);
            body.setLinearVelocity(0.01f * deltaX/ dt, 0);
        }
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        if (body  != null) {
            physicsScene.physicsWorld.destroyBody(body);
            // Nulling the field keeps a second dispose from destroying the body again.
            body = null;
        }   
    }
}
