/*
 * Full-screen tutorial overlay that walks through a fixed chain of steps, 1001 to 1004, then 0 for
 * finished. showStep swaps in the guide node, hand and mask for a step, records progress unless
 * the overlay is closable, and arms a 0.5 s timer. Once the timer fires, the next touch seen by
 * acceptsTouch calls commitStep to advance. The timer moves only in onFrame, and resizes re-run
 * positionHand. During step 1002, positionHand lights the bonus item; its state is restored on
 * commit or dispose.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;
import com.draranex.core.GameContext;
import com.draranex.core.PlayerEventType;

public class GuideOverlay extends com.dradetra.DisplayObject implements com.dradetra.TouchHandler {
    /**
     * Holds the delay that sets stepReady. It is advanced only from onFrame, so nothing fires
     * without frame updates.
     */
    private com.dradetra.TimerQueue timer = new com.dradetra.TimerQueue();

    /**
     * Current step id, where 0 means no guide. showStep ignores a request for the id already held.
     */
    private int stepId;
    private GuideStep currentStep;
    private com.dradetra.DisplayObject guideNode;
    private com.dradetra.DisplayObject maskNode;
    private com.dradetra.DisplayObject handPointer;
    private com.dradetra.DisplayObject touchBlocker;
    private boolean closable;
    /**
     * Page of item4's state controller, captured while step 1002 lights the item. It is written
     * back when the step commits or the overlay is disposed.
     */
    private String savedState;
    /**
     * Becomes true 0.5 s after a step is shown; until then touches do not advance the guide.
     */
    private boolean stepReady;
    private com.dradetra.DisplayObject.ResizeListener resizeListener;
    private IntMap<GuideStep> steps = new IntMap<>();

    /**
     * Each nextId names the successor, so the chain runs 1001, 1002, 1003, 1004 and ends at 0. All
     * four steps share group 1001 and apply a page of the step controller.
     */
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
        dispose();
    }

    /**
     * Places the hand over the target widget and, for steps 1002 to 1004, shows and sizes the mask
     * there. A point on the target is converted to global coordinates and then back to this
     * overlay's local ones. Called after each step is shown and on every resize.
     */
    private void positionHand() {
        if (handPointer == null) {
            return;
        }
        // Step 1001 has no target widget, so the hand sits at half the width and 30% of the
        // height.
        if (stepId == 1001) {
            handPointer.setPosition(getWidth() * 0.5f, getHeight() * 0.3f);
        } else if (stepId == 1002) {
            com.dradetra.DisplayObject item4 = gameRoot.getChildByPath(new String[]{"scene", "main", "bonusLayer", "item4"});
            savedState = item4.controllers.getPage("state");
            // A missing state page falls back to gray_5, so the later restore always has a value
            // to write.
            if (savedState == null) {
                savedState = "gray_5";
            }
            Vector2 pt = item4.localToGlobal(0.5f, 0.0f);
            Vector2 local = globalToLocal(pt.x, pt.y);
            handPointer.setPosition(local.x, local.y);
            // The item stays lit only while this step lasts; commitStep or onDispose writes the
            // saved page back.
            item4.controllers.setPage("state", "light_5");
            maskNode.setInternalVisible(true);
            maskNode.setPosition(local.x, local.y + item4.getHeight() * 0.5f);
            maskNode.setSize(item4.getWidth(), item4.getHeight());
        } else if (stepId == 1003) {
            com.dradetra.DisplayObject wheel = gameRoot.getChildByPath(new String[]{"scene", "main", "luckyWheel"});
            Vector2 pt = wheel.localToGlobal(0.5f, 0.25f);
            Vector2 local = globalToLocal(pt.x, pt.y);
            handPointer.setPosition(local.x, local.y);
            maskNode.setInternalVisible(true);
            maskNode.setPosition(local.x, local.y);
            maskNode.setSize(wheel.getWidth(), wheel.getHeight() * 0.5f);
        } else if (stepId == 1004) {
            com.dradetra.DisplayObject btn = gameRoot.getChildByPath(new String[]{"scene", "m_btnPropsClear"});
            Vector2 pt = btn.localToGlobal(0.5f, 0.5f);
            Vector2 local = globalToLocal(pt.x, pt.y);
            // The hand is shifted 80 left and 50 down from the button centre, e.g. a centre of
            // (400, 300) gives (320, 350).
            handPointer.setPosition(local.x - 80, local.y + 50);
            maskNode.setInternalVisible(true);
            maskNode.setPosition(local.x, local.y + btn.getHeight() * 0.5f);
            // The mask height is twice the button height plus 70, e.g. a 60-high button gives 190.
            maskNode.setSize(btn.getWidth(), btn.getHeight() * 2 + 70);
        }
    }

    /**
     * Moves to the current step's successor; with no active step it does nothing.
     */
    private void commitStep() {
        if (stepId == 0 || currentStep == null) {
            return;
        }
        // Restores item4 before leaving 1002, undoing the lit page set by positionHand.
        if (stepId == 1002) {
            com.dradetra.DisplayObject item4 = gameRoot.getChildByPath(new String[]{"scene", "main", "bonusLayer", "item4"});
            item4.controllers.setPage("state", savedState);
        }

        showStep(currentStep.nextId);
    }

    public void showStep(int id) {
        // Repeating the current id is ignored, which also stops a second 0 from dispatching
        // OnGuideOk again.
        if (stepId == id) {
            return;
        }

        this.stepId = id;
        // Cleared so a touch cannot skip the new step before its timer fires.
        stepReady = false;

        // The previous step's tweens are dropped and its visuals hidden before the new step is
        // built.
        if (guideNode != null) {
            guideNode.unregisterTweens();
            guideNode.setInternalVisible(false);
            if (guideNode.getMask() != null) {
                guideNode.getMask().setInternalVisible(false);
            }
        }
        if (handPointer != null) {
            handPointer.dispose();
            handPointer = null;
        }

        // Step 0 ends the guide. Saved progress is reset only when the overlay is not closable,
        // OnGuideOk is dispatched either way, and the overlay disposes itself.
        if (stepId == 0) {
            if (!closable) {
                ((GameContext) gameRoot).player.gameLogic.setGuideStep(0, 0);
            }
            ((GameContext) gameRoot).player.dispatchEvent(PlayerEventType.OnGuideOk);
            exitGuide();
            return;
        }

        currentStep = steps.get(id);
        // A closable guide leaves reporting and saved progress alone; otherwise each shown step is
        // reported and stored with its group id.
        if (!closable) {
            ((GameContext) gameRoot).player.reporter.reportGuide(id);
            ((GameContext) gameRoot).player.gameLogic.setGuideStep(currentStep.groupId, id);
        }
        // The guide node is fetched, sized and given its close-button setup only on the first
        // step; later steps reuse it.
        if (guideNode == null) {
            guideNode = getChildByPath("main/指引/头像-指引节点");
            guideNode.setSize(getWidth(), getHeight());
            if (closable) {
                ((com.dradetra.ClickableComponent) guideNode.getChildByPath(new String[]{"closeBtn"})).addClickListener(e -> {
                    // closable is read again at click time, so saved progress is reset only if the
                    // flag was cleared after setup.
                    if (!closable) {
                        ((GameContext) gameRoot).player.gameLogic.setGuideStep(0, 0);
                    }
                    exitGuide();
                });
                guideNode.getChildByPath(new String[]{"closeBtn"}).setInternalVisible(true);
            } else {
                guideNode.getChildByPath(new String[]{"closeBtn"}).setInternalVisible(false);
            }
        }
        guideNode.setInternalVisible(true);
        com.dradetra.DisplayObject node1 = guideNode.getChildByPath(new String[]{"maskMain", "mask", "node1"});
        com.dradetra.DisplayObject node2 = guideNode.getChildByPath(new String[]{"maskMain", "mask", "node2"});
        // node1 becomes the mask used by positionHand. Both nodes start hidden, and positionHand
        // shows node1 only for steps that need it.
        maskNode = node1;
        node1.setInternalVisible(false);
        node2.setInternalVisible(false);
        guideNode.getChildByPath(new String[]{"maskMain", "mask"}).setInternalVisible(true);
        // The title restarts from alpha 0 on every step and is tweened back in.
        guideNode.getChildByPath(new String[]{"title"}).setAlpha(0.0f);
        guideNode.getChildByPath(new String[]{"title"}).addTween(com.dradetra.tween.Tweens.fadeTo(0.5f, 1.0f));

        // Only the applyPage action changes a page, using kind as the controller name and
        // targetName as the page.
        if (currentStep.action.equals("applyPage")) {
            guideNode.controllers.setPage(currentStep.kind, currentStep.targetName);
        }

        // Pointer style per step: 1 for 1001 and 1003, 2 for 1002, 3 for 1004. The centre position
        // is only a starting point, since positionHand moves the hand right after.
        if (stepId == 1001 || stepId == 1003) {
            showPointer(1, getWidth() * 0.5f, getHeight() * 0.5f);
        } else if (stepId == 1002) {
            showPointer(2, getWidth() * 0.5f, getHeight() * 0.5f);
        } else if (stepId == 1004) {
            showPointer(3, getWidth() * 0.5f, getHeight() * 0.5f);
        }
        positionHand();
        // The delay counts frame time fed to timer.advance, not wall-clock time.
        timer.schedule(0.5f, () -> {
            stepReady = true;
        });
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        // Covers the whole root and registers for touches and frame updates; without the updates
        // the step timer would never run.
        setSize(gameRoot.getWidth(), gameRoot.getHeight());
        setSortingOrder(1001);
        registerTouch(this);
        registerUpdateNode();

        // Keeps the overlay and guide node matched to the root and re-places the hand. The
        // listener is kept so onDispose can remove it.
        com.dradetra.DisplayObject.ResizeListener listener = target -> {
            setSize(gameRoot.getWidth(), gameRoot.getHeight());
            if (guideNode != null) {
                guideNode.setSize(getWidth(), getHeight());
            }
            positionHand();
        };
        gameRoot.addResizeListener(listener);
        resizeListener = listener;
    }

    @Override
    public void onTouchEnd(com.dradetra.TouchEvent event) {}

    @Override
    public void onTouchBegin(com.dradetra.TouchEvent event) {}

    @Override
    public void onTouchMove(com.dradetra.TouchEvent event) {}

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean value) {
        closable = value;
    }

    @Override
    public boolean acceptsTouch(com.dradetra.TouchEvent event) {
        // A touch anywhere advances a ready step unless an InvalidTouch entry is scheduled on the
        // timer; the touch is then still judged below.
        if (stepReady && !timer.isScheduled("InvalidTouch")) {
            commitStep();
        }
        // Touches inside touchBlocker, when one is set, are refused; all others are accepted.
        if (touchBlocker != null && touchBlocker.hitTest(event.x, event.y)) {
            return false;
        }
        return true;
    }

    @Override
    public void onFrame(float dt) {
        super.onFrame(dt);
        timer.advance(dt);
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        // Disposing while on 1002, such as through the close button, writes item4's saved state
        // back.
        if (stepId == 1002) {
            com.dradetra.DisplayObject item4 = gameRoot.getChildByPath(new String[]{"scene", "main", "bonusLayer", "item4"});
            item4.controllers.setPage("state", savedState);
        }
        if (resizeListener != null) {
            gameRoot.removeResizeListener(resizeListener);
            resizeListener = null;
        }
    }

    /**
     * Replaces any current hand with the animation chosen by direction, then places it at (x, y)
     * and fades it in from transparent.
     */
    private void showPointer(int direction, float x, float y) {
        if (handPointer != null) {
            handPointer.dispose();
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
            // showStep never passes 0. For direction 0, a root height of 800 gives a threshold of
            // 200, so y = 100 keeps the default and y = 300 switches to the downward animation.
            case 0:
                // near the top of the screen the hand keeps pointing right
                if (!(y < gameRoot.getHeight() * 0.25f)) {
                    handName = "main/指引/手指动画-往下";
                }
                break;
            // Any unlisted direction falls back to the downward animation.
            default:
                handName = "main/指引/手指动画-往下";
                break;
        }
        handPointer = getChildByPath(handName);
        com.dradetra.DisplayObject animRoot = handPointer;
        animRoot.setPosition(x, y);
        animRoot.setAlpha(0.0f);
        animRoot.addTween(com.dradetra.tween.Tweens.fadeTo(0.3f, 1.0f));
    }

    /**
     * Plain step record: nextId links the chain, action selects a page change, kind and targetName
     * name the controller and page, and groupId is saved with progress.
     */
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
