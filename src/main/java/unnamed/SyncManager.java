package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SyncManager {

    // Singleton instance
    static SyncManager instance;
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
    boolean loggedIn;

    LifecycleManager store;

    private SyncManager(Context ctx) {
        store = LifecycleManager.of(ctx);
        SyncManager manager = this;
        Scheduler.schedule(() -> {
            manager.loadFromStore();
        });
    }

    private void loadFromStore() {
        SyncManager manager = this;
        reset();
        manager.setUserId(store.getUserId());
        manager.setInviteCode(store.getInviteCode());
        manager.setSessionToken(store.getSessionToken());
        manager.setDeviceId(store.getDeviceId());
        manager.setAppVersion(store.getAppVersion());
        manager.setReferrer(store.getReferrer());
        manager.setCampaign(store.getCampaign());
        manager.setStatus(store.getStatus());
        manager.processStatus();
    }

    private void saveToStore() {
        SyncManager manager = this;
        manager.store.setUserId(manager.userId);
        manager.store.setSessionToken(manager.sessionToken);
        manager.store.setDeviceId(manager.deviceId);
        manager.store.setAppVersion(manager.appVersion);
        manager.store.setReferrer(manager.referrer);
        manager.store.setCampaign(manager.campaign);
        manager.store.setStatus(manager.status);
        if (android.text.TextUtils.isEmpty(manager.inviteCode)) {
            manager.inviteCode = parseCode(manager.channel);
        }
        // Persist invite code if found
        String invite = manager.inviteCode;
        if (invite != null) {
            manager.store.setInviteCode(invite);
        }
    }

    // 获取单例对象
    public static SyncManager getInstance(Context ctx) {

        boolean needInit = SyncManager.instance == null;
        if (needInit) {
            SyncManager.instance = new SyncManager(ctx);
        }
        SyncManager result;
        result = instance;
        return result;
    }

    private static String parseCode(String channel) {

        String invite = null;
        boolean hasChannel = !android.text.TextUtils.isEmpty(channel);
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
        String st = status;
        boolean empty = android.text.TextUtils.isEmpty(st);
        if (!empty) {
            String s = st;
            int action = -1;
            switch (s.hashCode()) {
                case -1253640881:
                    if (s.equals(io.decodeKey(""))) {
                        action = 4;
                    }
                    break;
                case -1204461845:
                    if (s.equals(io.decodeKey(""))) {
                        action = 11;
                    }
                    break;
                case -1130222490:
                    if (s.equals(io.decodeKey(""))) {
                        action = 1;
                    }
                    break;
                case -1095396794:
                    if (s.equals(io.decodeKey(""))) {
                        action = 10;
                    }
                    break;
                case -1095155359:
                    if (s.equals(io.decodeKey(""))) {
                        action = 6;
                    }
                    break;
                case -886634403:
                    if (s.equals(io.decodeKey(""))) {
                        action = 13;
                    }
                    break;
                case -284840886:
                    if (s.equals(io.decodeKey(""))) {
                        action = 5;
                    }
                    break;
                case 3260:
                    if (s.equals(io.decodeKey(""))) {
                        action = 0;
                    }
                    break;
                case 96796:
                    if (s.equals(io.decodeKey(""))) {
                        action = 3;
                    }
                    break;
                case 3392903:
                    if (s.equals(io.decodeKey(""))) {
                        action = 7;
                    }
                    break;
                case 98553659:
                    if (s.equals(io.decodeKey(""))) {
                        action = 2;
                    }
                    break;
                case 106069776:
                    if (s.equals(io.decodeKey(""))) {
                        action = 8;
                    }
                    break;
                case 410812022:
                    if (s.equals(io.decodeKey(""))) {
                        action = 9;
                    }
                    break;
                case 1192359699:
                    if (s.equals(io.decodeKey(""))) {
                        action = 12;
                    }
                    break;
                default:
                    break;
            }

            // 重置渠道号
            this.setChannel("");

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

        SyncManager manager = this;
        manager.userId = "";
        manager.channel = "";
        manager.inviteCode = "";
        manager.sessionToken = "";
        manager.deviceId = "";
        manager.appVersion = "";
        manager.referrer = "";
        manager.campaign = "";
        manager.status = "";
        manager.pendingReset = false;
        manager.loggedIn = manager.store.isLoggedIn();


        return this;
    }

    public SyncManager setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public boolean tryRegister() {

        String original = store.getUserId();
        boolean needReset = android.text.TextUtils.equals(original, io.decodeKey(""))
                || android.text.TextUtils.equals(original, io.decodeKey(""));

        if (needReset && !android.text.TextUtils.equals(original, userId)) {
            pendingReset = true;

            if (Logger.isEnabled()) {
                Logger.log(io.decodeKey(""),
                        io.decodeKey("") + original,
                        io.decodeKey("") + store.getUserId());
            }
        }

        // 有正在执行的工作且未标记重置
        boolean working = (store.isBusy() && !pendingReset);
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
