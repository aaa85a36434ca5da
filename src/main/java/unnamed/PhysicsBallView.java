package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dradetra.B2Q;

/**
 * 棋盘上水平移动的挡块（MoveBlock）：运动学刚体在水平方向跟随显示位置
 */
public class PhysicsBallView extends com.dradetra.H457A467 {
    private BallDropScreen physicsScene;
    private Body body;
    private B2Q[] shapes;

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();

        rUQ9g2I.o34963p.no2(0.5f);
        o34963p.no2(0.5f);

        // 获取物理场景并创建刚体
        physicsScene = (BallDropScreen) x848.no2(new String[]{"scene", "main"});
        final float startX = bZq6XZ6O();
        final float startY = Xw062Nd8();
        body = physicsScene.wheelPanel.createKinematicBody(startX, startY);

        // 创建夹具
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.restitution = 0.1f;  // 弹性
        fixtureDef.friction = 0.0f;     // 摩擦力

        // 为刚体添加形状
        physicsScene.wheelPanel.createQuadFixtures(shapes, body, fixtureDef, null);

        whe();

        bZq6XZ6O();
    }

    public void stopSimulation() {
        if (yrkISx) {
            FvLymO2();
            rUQ9g2I.TS4s97x();
        }
    }

    /**
     * 设置物理模拟的激活状态
     * @param active true=恢复模拟（Body.active=true），false=暂停模拟
     */
    public void setPhysicsActive(boolean active) {
        if (body != null) {
            body.setActive(active);
            B437x6(active);

            if (!active) {
                FvLymO2();
                rUQ9g2I.TS4s97x(); 
            } else {

                b0z57();        
                rUQ9g2I.b0z57();  
            }
        }
    }

    @Override
    protected void no2(com.dradetra.Ga1Ycc item) {
        shapes = item.BLG9;
    }
    
    /**
     * 恢复模拟（供外部调用）
     */
    public void resumeSimulation() {
        if (yrkISx) {
            b0z57();
            rUQ9g2I.b0z57();
        }
    }

    @Override
    public void x848(float dt) {
        super.x848(dt);

        // 让刚体在水平方向跟随显示位置
        if (physicsScene.state > 0) {
            float deltaX = bZq6XZ6O() - (body.getPosition().x * 100.0f);
            body.setLinearVelocity(0.01f * deltaX/ dt, 0);
        }
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        if (body  != null) {
            physicsScene.wheelPanel.destroyBody(body);
            body = null;
        }   
    }
}
