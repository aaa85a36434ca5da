package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;
import com.draranex.core.GameContext;
import com.draranex.core.PlayerEventType;

public class GuideOverlay extends com.dradetra.H457A467 implements com.dradetra.c0jZ6M8B {
    private com.dradetra.AYYUMhU1 timer = new com.dradetra.AYYUMhU1();

    private int stepId;
    private GuideStep currentStep;
    private com.dradetra.H457A467 guideNode;
    private com.dradetra.H457A467 maskNode;
    private com.dradetra.H457A467 handPointer;
    private com.dradetra.H457A467 touchBlocker;
    private boolean closable;
    private String savedState;
    private boolean stepReady;
    private com.dradetra.H457A467.ml resizeListener;
    private IntMap<GuideStep> steps = new IntMap<>();

    public GuideOverlay() {
        steps.put(1001, new GuideStep(1002, "clickToNext", "applyPage", "step", "step1", 1001));
        steps.put(1002, new GuideStep(1003, "clickToNext", "applyPage", "step", "step2", 1001));
        steps.put(1003, new GuideStep(1004, "clickToNext", "applyPage", "step", "step3", 1001));
        steps.put(1004, new GuideStep(0, "clickToNext", "applyPage", "step", "step4", 1001));
    }

    public boolean hasGuide() {
        return stepId != 0;
    }

    private void exitGuide() {
        B437x6();
    }

    private void positionHand() {
        if (handPointer == null) {
            return;
        }
        if (stepId == 1001) {
            handPointer.xu5s57Ba(E5H0020Y() * 0.5f, HM() * 0.3f);
        } else if (stepId == 1002) {
            com.dradetra.H457A467 item4 = x848.no2(new String[]{"scene", "main", "bonusLayer", "item4"});
            savedState = item4.o34963p.no2("state");
            if (savedState == null) {
                savedState = "gray_5";
            }
            Vector2 pt = item4.ml(0.5f, 0.0f);
            Vector2 local = T31CSh(pt.x, pt.y);
            handPointer.xu5s57Ba(local.x, local.y);
            item4.o34963p.no2("state", "light_5");
            maskNode.B437x6(true);
            maskNode.xu5s57Ba(local.x, local.y + item4.HM() * 0.5f);
            maskNode.x848(item4.E5H0020Y(), item4.HM());
        } else if (stepId == 1003) {
            com.dradetra.H457A467 wheel = x848.no2(new String[]{"scene", "main", "luckyWheel"});
            Vector2 pt = wheel.ml(0.5f, 0.25f);
            Vector2 local = T31CSh(pt.x, pt.y);
            handPointer.xu5s57Ba(local.x, local.y);
            maskNode.B437x6(true);
            maskNode.xu5s57Ba(local.x, local.y);
            maskNode.x848(wheel.E5H0020Y(), wheel.HM() * 0.5f);
        } else if (stepId == 1004) {
            com.dradetra.H457A467 btn = x848.no2(new String[]{"scene", "m_btnPropsClear"});
            Vector2 pt = btn.ml(0.5f, 0.5f);
            Vector2 local = T31CSh(pt.x, pt.y);
            handPointer.xu5s57Ba(local.x - 80, local.y + 50);
            maskNode.B437x6(true);
            maskNode.xu5s57Ba(local.x, local.y + btn.HM() * 0.5f);
            maskNode.x848(btn.E5H0020Y(), btn.HM() * 2 + 70);
        }
    }

    private void commitStep() {
        if (stepId == 0 || currentStep == null) {
            return;
        }
        if (stepId == 1002) {
            com.dradetra.H457A467 item4 = x848.no2(new String[]{"scene", "main", "bonusLayer", "item4"});
            item4.o34963p.no2("state", savedState);
        }

        showStep(currentStep.nextId);
    }

    public void showStep(int id) {
        if (stepId == id) {
            return;
        }

        this.stepId = id;
        stepReady = false;

        if (guideNode != null) {
            guideNode.unregisterTweens();
            guideNode.B437x6(false);
            if (guideNode.S91() != null) {
                guideNode.S91().B437x6(false);
            }
        }
        if (handPointer != null) {
            handPointer.B437x6();
            handPointer = null;
        }

        if (stepId == 0) {
            if (!closable) {
                ((GameContext) x848).player.gameLogic.setGuideStep(0, 0);
            }
            ((GameContext) x848).player.dispatchEvent(PlayerEventType.OnGuideOk);
            exitGuide();
            return;
        }

        currentStep = steps.get(id);
        if (!closable) {
            ((GameContext) x848).player.reporter.reportGuide(id);
            ((GameContext) x848).player.gameLogic.setGuideStep(currentStep.groupId, id);
        }
        if (guideNode == null) {
            guideNode = no2("main/指引/头像-指引节点");
            guideNode.x848(E5H0020Y(), HM());
            if (closable) {
                ((com.dradetra.Y7eE) guideNode.no2(new String[]{"closeBtn"})).no2(e -> {
                    if (!closable) {
                        ((GameContext) x848).player.gameLogic.setGuideStep(0, 0);
                    }
                    exitGuide();
                });
                guideNode.no2(new String[]{"closeBtn"}).B437x6(true);
            } else {
                guideNode.no2(new String[]{"closeBtn"}).B437x6(false);
            }
        }
        guideNode.B437x6(true);
        com.dradetra.H457A467 node1 = guideNode.no2(new String[]{"maskMain", "mask", "node1"});
        com.dradetra.H457A467 node2 = guideNode.no2(new String[]{"maskMain", "mask", "node2"});
        maskNode = node1;
        node1.B437x6(false);
        node2.B437x6(false);
        guideNode.no2(new String[]{"maskMain", "mask"}).B437x6(true);
        guideNode.no2(new String[]{"title"}).setAlpha(0.0f);
        guideNode.no2(new String[]{"title"}).T31CSh(com.dradetra.tween.S0.no2(0.5f, 1.0f));

        if (currentStep.action.equals("applyPage")) {
            guideNode.o34963p.no2(currentStep.kind, currentStep.targetName);
        }

        if (stepId == 1001 || stepId == 1003) {
            showPointer(1, E5H0020Y() * 0.5f, HM() * 0.5f);
        } else if (stepId == 1002) {
            showPointer(2, E5H0020Y() * 0.5f, HM() * 0.5f);
        } else if (stepId == 1004) {
            showPointer(3, E5H0020Y() * 0.5f, HM() * 0.5f);
        }
        positionHand();
        timer.no2(0.5f, () -> {
            stepReady = true;
        });
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();

        x848(x848.E5H0020Y(), x848.HM());
        setSortingOrder(1001);
        T31CSh(this);
        whe();

        com.dradetra.H457A467.ml listener = target -> {
            x848(x848.E5H0020Y(), x848.HM());
            if (guideNode != null) {
                guideNode.x848(E5H0020Y(), HM());
            }
            positionHand();
        };
        x848.no2(listener);
        resizeListener = listener;
    }

    @Override
    public void B437x6(com.dradetra.jzP event) {}

    @Override
    public void T31CSh(com.dradetra.jzP event) {}

    @Override
    public void ml(com.dradetra.jzP event) {}

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean value) {
        closable = value;
    }

    @Override
    public boolean no2(com.dradetra.jzP event) {
        if (stepReady && !timer.T31CSh("InvalidTouch")) {
            commitStep();
        }
        if (touchBlocker != null && touchBlocker.B437x6(event.n1B, event.f26A5)) {
            return false;
        }
        return true;
    }

    @Override
    public void x848(float dt) {
        super.x848(dt);
        timer.no2(dt);
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        if (stepId == 1002) {
            com.dradetra.H457A467 item4 = x848.no2(new String[]{"scene", "main", "bonusLayer", "item4"});
            item4.o34963p.no2("state", savedState);
        }
        if (resizeListener != null) {
            x848.T31CSh(resizeListener);
            resizeListener = null;
        }
    }

    private void showPointer(int direction, float x, float y) {
        if (handPointer != null) {
            handPointer.B437x6();
            handPointer = null;
        }
        String handName = "main/指引/手指动画-右";
        switch (direction) {
            case 1:
                handName = "main/指引/手指动画-右";
                break;
            case 2:
                handName = "main/指引/手指动画-往下";
                break;
            case 3:
                handName = "main/指引/手指动画-往右";
                break;
            case 0:
                // near the top of the screen the hand keeps pointing right
                if (!(y < x848.HM() * 0.25f)) {
                    handName = "main/指引/手指动画-往下";
                }
                break;
            default:
                handName = "main/指引/手指动画-往下";
                break;
        }
        handPointer = no2(handName);
        com.dradetra.H457A467 animRoot = handPointer;
        animRoot.xu5s57Ba(x, y);
        animRoot.setAlpha(0.0f);
        animRoot.T31CSh(com.dradetra.tween.S0.no2(0.3f, 1.0f));
    }

    public class GuideStep {
        public int nextId;
        public String action;
        public String kind;
        public String targetName;
        public int groupId;

        public GuideStep(int nextId, String trigger, String action, String kind, String targetName, int groupId) {
            this.nextId = nextId;
            this.action = action;
            this.kind = kind;
            this.targetName = targetName;
            this.groupId = groupId;
        }
    }
}
