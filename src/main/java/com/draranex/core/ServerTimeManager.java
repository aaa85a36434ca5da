/*
 * Keeps a server clock in whole seconds and raises daily and weekly reset events on the host
 * Player. Requests go through host.context.adManager.requestServerTime on a repeating
 * "sendGetTimeRequest" timer; onTimeResponse turns milliseconds into seconds and passes them to
 * syncFromServer, which never moves the clock backwards. Once a time is known, each tick advances
 * it by one second through applyServerTime. State is kept in TimeState as one encoded
 * comma-separated line under "data" in the "SoleData" preferences, and init must run first so
 * reset times and lastSaveTime come from the stored timestamp.
 */
package com.draranex.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dradetra.StoredTextCodec;
import com.dradetra.GuiUtils;

import java.util.Calendar;

public class ServerTimeManager {
   private boolean dirty;
   private long weeklyResetTime;
   private long dailyResetTime;
   /**
    * Seconds between the newest applied time and lastSaveTime, recomputed on every applied time.
    */
   private int offlineSeconds;
   private long secondsToDailyReset;
   private long lastSaveTime;
   private int timeRequestAttempts;
   /**
    * Ticks left before a dirty state is written; every save puts it back to 10.
    */
   private int saveCountdown = 10;
   /**
    * Zero means no server time is known: tick does not advance, and the request timer keeps using
    * the growing retry interval.
    */
   private long serverTime = 0L;
   private final Player host;
   private final Preferences prefs;
   private ServerTimeManager.TimeState data;

   private void updateWeeklyReset() {
      this.weeklyResetTime = this.computeNextWeeklyReset(this.serverTime, 0);
   }

   /**
    * Next Monday at the given hour in the default time zone (Sunday is day 1 of the week, Monday
    * day 2). Wednesday (4) adds (7-4+2)=5 days, Sunday adds 1. If the result is not after
    * timestamp, a week is added.
    */
   private long computeNextWeeklyReset(long timestamp, int hour) {
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(timestamp * 1000L);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.HOUR_OF_DAY, hour);
      int weekday = c.get(Calendar.DAY_OF_WEEK);
      long base = c.getTimeInMillis() / 1000L;
      long next = base;
      if (weekday == Calendar.SUNDAY) {
         next = base + 86400L;
      } else if (weekday != Calendar.MONDAY) {
         next = base + (long)((7 - weekday + 2) * 86400);
      }

      if (timestamp >= next) {
         next += 604800L;
      }

      return next;
   }

   /**
    * Computes the next midnight from the current server time, then notifies the host.
    */
   private void onNewDay() {
      if (GuiUtils.debugLog) {
         GuiUtils.log("DateManager", new Object[]{"onNewDay"});
      }

      this.dailyResetTime = this.computeNextDailyReset(this.serverTime, 0);
      this.secondsToDailyReset = this.dailyResetTime - this.serverTime;
      this.host.onNewDay();
   }

   public ServerTimeManager(Player host) {
      this.host = host;
      this.prefs = Gdx.app.getPreferences("SoleData");
      this.data = new ServerTimeManager.TimeState();
   }

   /**
    * attempts² × 0.15 + 1.4 seconds, capped at 30: 3 attempts give 2.75 s, 13 give 26.75 s, and 14
    * or more give 30 s.
    */
   public float getRequestInterval() {
      float interval = this.timeRequestAttempts * this.timeRequestAttempts * 0.15F + 1.4F;
      return interval > 30.0F ? 30.0F : interval;
   }

   /**
    * With nothing stored, the loaded timestamp is the default 1555100000, so the first resets are
    * computed from that value until a server time arrives.
    */
   public void init() {
      this.data.load();
      if (this.data.lastSyncTime == 0L) {
         this.data.lastSyncTime = System.currentTimeMillis() / 1000L;
      }

      this.lastSaveTime = this.data.timestamp;
      this.dailyResetTime = this.computeNextDailyReset(this.lastSaveTime, 0);
      this.weeklyResetTime = this.computeNextWeeklyReset(this.data.timestamp, 0);
   }

   public void requestServerTime() {
      this.onTimeRequestSent();
      // One request is sent at once, then the timer fires after 1.4 s (no server time yet) or 45
      // s; each run sends again and reschedules itself with the backoff interval until a time is
      // known, then with 45 s.
      this.host.timers.schedule(this.serverTime == 0L ? 1.4F : 45.0F, new Runnable() {
         public void run() {
            ServerTimeManager.this.onTimeRequestSent();
            if (ServerTimeManager.this.serverTime == 0L) {
               ServerTimeManager.this.host.timers.reschedule("sendGetTimeRequest", ServerTimeManager.this.getRequestInterval());
            } else {
               ServerTimeManager.this.host.timers.reschedule("sendGetTimeRequest", 45.0F);
            }

         }
      }, "sendGetTimeRequest", -1);
   }

   void onTimeRequestSent() {
      ++this.timeRequestAttempts;
      if (GuiUtils.debugLog) {
         GuiUtils.log("DateManager", new Object[]{"requestTime:" + this.timeRequestAttempts + ", interval:" + this.getRequestInterval()});
      }

      this.host.context.adManager.requestServerTime();
   }

   /**
    * Zeroing the attempt count before re-requesting makes the backoff interval start over from its
    * smallest value.
    */
   public void resetRequestState() {
      this.host.timers.cancel("sendGetTimeRequest");
      this.timeRequestAttempts = 0;
      this.requestServerTime();
   }

   public void tick() {
      long time = this.serverTime;
      if (time != 0L) {
         ++this.data.count;
         // Each call advances the clock by one second and counts it in TimeState.count.
         ++time;
         this.applyServerTime(time);
      }

      // The countdown keeps falling while nothing is dirty, so the first dirty tick after a long
      // idle stretch saves at once.
      --this.saveCountdown;
      if (this.dirty) {
         if (this.saveCountdown <= 0) {
            this.saveCountdown = 10;
            this.save();
         }

      }
   }

   public void save() {
      // Taken before writing, so the next offline gap is measured from this save.
      this.lastSaveTime = this.data.timestamp;
      if (GuiUtils.debugLog) {
         GuiUtils.log("DateManager", new Object[]{"m_lastSaveTime:" + this.lastSaveTime});
      }

      this.data.save();
      this.prefs.flush();
      this.dirty = false;
      this.saveCountdown = 10;
   }

   void applyServerTime(long newestTime) {
      // 1555100000 is TimeState's default, meaning nothing has been saved yet; using the new time
      // as lastSaveTime makes the first offline gap zero.
      if (this.data.timestamp == 1555100000L) {
         this.lastSaveTime = newestTime;
      }

      boolean saveNow = false;
      boolean firstTime = this.serverTime == 0L;
      if (this.data.lastSyncTime == 0L) {
         this.data.lastSyncTime = this.data.timestamp;
      }

      // Example: lastSaveTime 1000 and newestTime 1090 give 90 offline seconds.
      int offline = (int)(newestTime - this.lastSaveTime);
      if (offline >= 2 && GuiUtils.debugLog) {
         GuiUtils.log("DateManager", new Object[]{"设置离线时间:" + offline});
      }

      this.offlineSeconds = offline;
      this.serverTime = newestTime;
      this.data.timestamp = newestTime;
      this.dirty = true;
      this.host.setServerTime(newestTime);
      long dailyReset = this.dailyResetTime;
      this.secondsToDailyReset = dailyReset - newestTime;
      // Crossing the stored daily reset fires onNewDay, which also moves the reset to the
      // following midnight, and forces a save.
      if (newestTime >= dailyReset) {
         this.onNewDay();
         saveNow = true;
      }

      if (newestTime >= this.weeklyResetTime) {
         this.updateWeeklyReset();
         saveNow = true;
      } else {
         // The first applied time after serverTime was zero is also saved at once.
         saveNow = saveNow || firstTime;
      }

      if (saveNow) {
         this.save();
      }

   }

   void syncFromServer(long seconds) {
      // Values below the default timestamp are ignored, as are values earlier than the current
      // clock, so it can only move forward.
      if (seconds >= 1555100000L) {
         long time = this.serverTime;
         if (time == 0L || time <= seconds) {
            this.applyServerTime(seconds);
         }

      }
   }

   /**
    * Midnight (at the given hour) of the same day; if time is already at or past it, one day
    * later. Example: 15:00 with hour 0 gives today 00:00, which is not after 15:00, so tomorrow
    * 00:00.
    */
   private long computeNextDailyReset(long time, int hour) {
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(time * 1000L);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.HOUR_OF_DAY, hour);
      long next = c.getTimeInMillis() / 1000L;
      if (time >= next) {
         next += 86400L;
      }

      return next;
   }

   public int getOfflineSeconds() {
      return this.offlineSeconds;
   }

   public void onTimeResponse(long time) {
      // A zero time marks a failed request: the clock is cleared, so tick stops advancing and the
      // request timer returns to the short backoff.
      if (time == 0L) {
         this.serverTime = 0L;
         this.host.setServerTime(0L);
         if (GuiUtils.debugLog) {
            GuiUtils.log("DateManager", new Object[]{"requestTime failed"});
         }
      } else {
         if (GuiUtils.debugLog) {
            GuiUtils.log("DateManager", new Object[]{"requestTime ok:" + time});
         }

         time = time / 1000L;
         this.syncFromServer(time);
         this.save();
      }

   }

   public long getSecondsToDailyReset() {
      return this.secondsToDailyReset;
   }

   public void release() {
   }

   /**
    * Stored as "timestamp,lastSyncTime,count,lastResetTime"; load expects all four fields in that
    * order.
    */
   class TimeState {
      long timestamp = 1555100000L;
      long lastSyncTime = 0L;
      int count = 0;
      long lastResetTime = 0L;

      void save() {
         String line = this.timestamp + "," + this.lastSyncTime + "," + this.count + "," + this.lastResetTime;
         String data = StoredTextCodec.encode(line);
         ServerTimeManager.this.prefs.putString("data", data);
      }

      void load() {
         // The default is encoded too, so the decode below applies whether or not anything was
         // stored.
         String data = ServerTimeManager.this.prefs.getString("data", StoredTextCodec.encode("1555100000,0,0,0"));
         data = StoredTextCodec.decode(data);
         String[] fields = data.split(",");
         this.timestamp = Long.parseLong(fields[0]);
         this.lastSyncTime = Long.parseLong(fields[1]);
         this.count = Integer.parseInt(fields[2]);
         this.lastResetTime = Long.parseLong(fields[3]);
      }
   }
}
