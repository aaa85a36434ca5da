/*
 * Base for sub-managers that a SpinActivityManager attaches. attach copies the parent's data,
 * player and config into fields, so it must run before any method that uses them. setEnabled and
 * stopManager both report through the parent's notifyDataChanged, and stopManager always passes
 * false. onStart, onStop and onAdPoint are empty hooks for subclasses.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.Player;
import com.ixsatro.SW021_RealConfig;
import com.ixsatro.SW021_RealData;

public class BaseSw021Manager {
    protected SpinActivityManager parent;
    protected SW021_RealData data;
    protected SW021_RealConfig config;
    protected Player player;
    protected String managerName = "SW021_RealMgr";

    protected void stopManager() {
        parent.notifyDataChanged(false);
    }

    public void attach(SpinActivityManager parent) {
        this.parent = parent;
        this.data = parent.data;
        this.player = parent.player;
        this.config = parent.realConfig;
    }

    protected void setEnabled(boolean enabled) {
        parent.notifyDataChanged(enabled);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onAdPoint(AdPointId pointType) {
    }
}
