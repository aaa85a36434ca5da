/*
 * Background task that fetches remote config and then notifies each registered callback in list
 * order. scheduleTask registers it to repeat at an eight-hour interval.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class PeriodicTaskRunner extends BaseTask {
    private static final String TAG = TaskTextDecoder.decode("");

    public static final String TASK_KEY = TaskTextDecoder.decode("");
    public static final String TASK_NAME = TaskTextDecoder.decode("") + PeriodicTaskRunner.class.getSimpleName();
    ArrayList<ConfigRepository.Callback> callbacks;

    public PeriodicTaskRunner(Context context, ArrayList<ConfigRepository.Callback> list,PrefsStore store) {
        super(context,store);
        this.callbacks = list;
    }

    @Override
    public void run() {
        RemoteConfig.manager.fetch();
        // Without a callback list the fetch still runs; only the notifications are skipped.
        if(callbacks==null) {
            return;
        }
        for (ConfigRepository.Callback cb : callbacks){
            cb.onUpdate();
        }
    }

    public void setMode(int mode) {
        RemoteConfig.manager.setMode(mode);
    }

    public void scheduleTask() {
        // 拉取配置的间隔设定为8小时
        long delay = 1000 * 60 * 60 * 8;
        schedule(TASK_KEY,delay,TAG,TASK_NAME);
    }
}
