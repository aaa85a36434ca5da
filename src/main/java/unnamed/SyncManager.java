/*
 * Keeps a process-wide copy of user, session, attribution and status fields backed by a
 * LifecycleManager store. Construction hands loadFromStore to Scheduler. That call clears the
 * fields, copies them from the store, and runs processStatus, which maps the status to tryLogin,
 * tryRegister or tryCheckin. Each try method checks store flags and logs; on success it updates
 * the store and writes every field back through saveToStore. Setters only change fields and return
 * this for chaining, and flush and sync forward to the store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SyncManager {

    // Singleton instance
    static SyncManager instance;
    /**
     * Set by tryRegister when the stored user id needs a reset. It lets registration go ahead
     * while the store is busy and stays set until reset runs.
     */
    boolean pendingReset;

    String userId = "";
    String channel = "";
    String inviteCode = "";

    String sessionToken = "";
    String deviceId = "";
    String appVersion = "";

    String referrer = "";
    String campaign = "";

    String status = "";
    /**
     * Copied from store.isLoggedIn only in reset. tryLogin changes the store flag but not this
     * field, so isLoggedIn reflects the state at the last reset.
     */
    boolean loggedIn;

    LifecycleManager store;

    private SyncManager(Context ctx) {
        store = LifecycleManager.of(ctx);
        Scheduler.schedule(() -> {
            loadFromStore();
        });
    }

    /**
     * reset runs first so channel, pendingReset and loggedIn are refreshed as well, since channel
     * is not read from the store. status is set last because processStatus acts on it.
     */
    private void loadFromStore() {
        reset();
        setUserId(store.getUserId());
        setInviteCode(store.getInviteCode());
        setSessionToken(store.getSessionToken());
        setDeviceId(store.getDeviceId());
        setAppVersion(store.getAppVersion());
        setReferrer(store.getReferrer());
        setCampaign(store.getCampaign());
        setStatus(store.getStatus());
        processStatus();
    }

    private void saveToStore() {
        store.setUserId(this.userId);
        store.setSessionToken(this.sessionToken);
        store.setDeviceId(this.deviceId);
        store.setAppVersion(this.appVersion);
        store.setReferrer(this.referrer);
        store.setCampaign(this.campaign);
        store.setStatus(this.status);
        // An empty invite code is filled from channel. When reached through processStatus, channel
        // has just been set to "", so parseCode returns null and no invite code is stored.
        if (TextUtils.isEmpty(this.inviteCode)) {
            this.inviteCode = parseCode(this.channel);
        }
        // Persist invite code if found
        String invite = this.inviteCode;
        if (invite != null) {
            store.setInviteCode(invite);
        }
    }

    // 获取单例对象
    public static SyncManager getInstance(Context ctx) {

        // Only the first Context builds the instance; later calls return it unchanged.
        boolean needInit = SyncManager.instance == null;
        if (needInit) {
            SyncManager.instance = new SyncManager(ctx);
        }
        return instance;
    }

    /**
     * Splits channel into parts, takes the first part containing a marker, splits that part again
     * and returns the piece after the first separator. It returns null when channel is empty or no
     * matching part yields at least two pieces. Both splits treat their separator as a regular
     * expression.
     */
    private static String parseCode(String channel) {

        String invite = null;
        boolean hasChannel = !TextUtils.isEmpty(channel);
        if (hasChannel) {
            String[] parts = channel.split(io.decodeKey(""));
            for (String part : parts) {
                if (part != null && part.contains(io.decodeKey(""))) {
                    String[] kv = part.split(io.decodeKey(""));
                    if (kv.length > 1) {
                        invite = kv[1];
                        break;
                    }
                }
            }
        }

        return invite;
    }

    public SyncManager setStatus(String status) {
        this.status = status;
        return this;
    }

    // 处理状态
    public void processStatus() {
        boolean empty = TextUtils.isEmpty(status);
        if (!empty) {
            int action = -1;
            // The hash case narrows the match and equals confirms it. Fourteen known statuses map
            // to actions 0 through 13; any other value leaves action at -1. An empty status skips
            // dispatch entirely.
            switch (status.hashCode()) {
                case -1253640881:
                    if (status.equals(io.decodeKey(""))) {
                        action = 4;
                    }
                    break;
                case -1204461845:
                    if (status.equals(io.decodeKey(""))) {
                        action = 11;
                    }
                    break;
                case -1130222490:
                    if (status.equals(io.decodeKey(""))) {
                        action = 1;
                    }
                    break;
                case -1095396794:
                    if (status.equals(io.decodeKey(""))) {
                        action = 10;
                    }
                    break;
                case -1095155359:
                    if (status.equals(io.decodeKey(""))) {
                        action = 6;
                    }
                    break;
                case -886634403:
                    if (status.equals(io.decodeKey(""))) {
                        action = 13;
                    }
                    break;
                case -284840886:
                    if (status.equals(io.decodeKey(""))) {
                        action = 5;
                    }
                    break;
                case 3260:
                    if (status.equals(io.decodeKey(""))) {
                        action = 0;
                    }
                    break;
                case 96796:
                    if (status.equals(io.decodeKey(""))) {
                        action = 3;
                    }
                    break;
                case 3392903:
                    if (status.equals(io.decodeKey(""))) {
                        action = 7;
                    }
                    break;
                case 98553659:
                    if (status.equals(io.decodeKey(""))) {
                        action = 2;
                    }
                    break;
                case 106069776:
                    if (status.equals(io.decodeKey(""))) {
                        action = 8;
                    }
                    break;
                case 410812022:
                    if (status.equals(io.decodeKey(""))) {
                        action = 9;
                    }
                    break;
                case 1192359699:
                    if (status.equals(io.decodeKey(""))) {
                        action = 12;
                    }
                    break;
                default:
                    break;
            }

            // 重置渠道号
            this.setChannel("");

            // Actions 0–4 try login, 5–13 try registration, and an unmatched status falls back to
            // check-in.
            switch (action) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tryLogin();
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    tryRegister();
                    break;
                default:
                    tryCheckin();
                    break;
            }
        }
    }

    public SyncManager setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public void flush() {
        store.save();
    }

    public SyncManager setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public SyncManager setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public SyncManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    // 获取用户ID
    public String getUserId() {
        return userId;
    }

    // 尝试登录
    public boolean tryLogin() {

        // Login goes ahead only when the store is not already logged in; a repeat call logs and
        // returns false without saving.
        boolean canLogin = !store.isLoggedIn();


        // 允许登录
        if (canLogin) {

            // 打印日志
            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + userId,
                        io.decodeKey("") + store.getUserId());
            }

            // 标记登录
            store.setLoggedIn(true);

            // 保存数据
            saveToStore();

            return true;
        } else { //禁止登录
            // 打印日志
            if (Logger.isEnabled()) {

                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + userId,
                        io.decodeKey("") + store.getUserId());
            }


            return false;

        }
    }

    public SyncManager setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public SyncManager setPendingReset(boolean pendingReset) {
        this.pendingReset = pendingReset;
        return this;
    }

    // 数据重置
    public SyncManager reset() {

        // Clears every string field to "" and pendingReset to false in memory only. The store is
        // untouched, and loggedIn is re-read from it.
        this.userId = "";
        this.channel = "";
        this.inviteCode = "";
        this.sessionToken = "";
        this.deviceId = "";
        this.appVersion = "";
        this.referrer = "";
        this.campaign = "";
        this.status = "";
        this.pendingReset = false;
        this.loggedIn = store.isLoggedIn();


        return this;
    }

    public SyncManager setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public boolean tryRegister() {

        String original = store.getUserId();
        // The stored user id counts as needing a reset when it equals either of two values from
        // io.decodeKey. pendingReset is set only if the stored id also differs from the in-memory
        // userId.
        boolean needReset = TextUtils.equals(original, io.decodeKey(""))
                || TextUtils.equals(original, io.decodeKey(""));

        if (needReset && !TextUtils.equals(original, userId)) {
            pendingReset = true;

            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + original,
                        io.decodeKey("") + store.getUserId());
            }
        }

        // 有正在执行的工作且未标记重置
        boolean working = (store.isBusy() && !pendingReset);
        // A busy store blocks registration unless pendingReset is set. For example, a busy store
        // with pendingReset false returns false and nothing is saved.
        if (working) {
            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + original,
                        io.decodeKey("") + store.getUserId());
            }
            return false;
        }

        // 允许注册
        {
            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + original,
                        io.decodeKey("") + store.getUserId());
            }
            // markConsumed is applied to the store before saveToStore writes the fields back.
            store.markConsumed();
            saveToStore();
            return true;
        }

    }

    // 设置会话标识
    public SyncManager setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    public boolean tryRecover() {
        // Recovery needs the store to be neither busy, locked nor expired; only then are temporary
        // store values cleared and the fields saved.
        boolean canCurrent = !store.isBusy()
                && !store.isLocked()
                && !store.isExpired();


        if (canCurrent) {

            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + userId,
                        io.decodeKey("") + store.getUserId());
            }

            store.clearTemp();
            saveToStore();

            return true;

        } else {

            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + userId,
                        io.decodeKey("") + store.getUserId());
            }

            return false;
        }

    }

    public SyncManager setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public void sync() {
        store.syncNow();
    }

    public boolean tryCheckin() {
        // 有正在执行的工作
        boolean working = (store.isBusy() || store.isLocked());
        // Check-in is stricter than registration: either busy or locked blocks it, and
        // pendingReset does not override.
        if (working) {
            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + userId,
                        io.decodeKey("") + store.getUserId());
            }
            return false;
        }

        {
            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + userId,
                        io.decodeKey("") + store.getUserId());
            }
            store.markCheckin();
            saveToStore();
            return true;
        }

    }


}
