// Stand-in for the Umeng SDK (com.umeng.analytics): MobclickAgent, the analytics calls. Instead of
// reporting to Umeng's servers it logs each call in one Log.d line, what would be reported: events
// with their labels, maps and counts (also recorded), page views with their durations, the
// signed-in profile, the user profile properties, the pre-properties (which getPreProperties
// returns), the page collection mode, the first-launch events and the location.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class MobclickAgent {

  public enum PageMode {
    AUTO,
    MANUAL
  }

  /** Stand-in only: one recorded event; label, map and count are null when not given. */
  public static final class Event {
    public final String id;
    public final String label;
    public final Map<String, ?> map;
    public final Integer count;

    Event(String id, String label, Map<String, ?> map, Integer count) {
      this.id = id;
      this.label = label;
      this.map = map == null ? null : new LinkedHashMap<>(map);
      this.count = count;
    }
  }

  private static final String TAG = "MobclickAgent";
  private static final List<Event> sEvents = new ArrayList<>();
  private static final Map<String, Long> sOpenPages = new LinkedHashMap<>();
  private static JSONObject sPreProperties = new JSONObject();
  private static PageMode sPageMode = PageMode.AUTO;

  private MobclickAgent() {}

  public static synchronized void onEvent(Context context, String eventId) {
    record(new Event(eventId, null, null, null));
  }

  public static synchronized void onEvent(Context context, String eventId, String label) {
    record(new Event(eventId, label, null, null));
  }

  public static synchronized void onEvent(Context context, String eventId, Map<String, String> map) {
    record(new Event(eventId, null, map, null));
  }

  public static synchronized void onEventObject(
      Context context, String eventId, Map<String, Object> map) {
    record(new Event(eventId, null, map, null));
  }

  public static synchronized void onEventValue(
      Context context, String eventId, Map<String, String> map, int count) {
    record(new Event(eventId, null, map, count));
  }

  private static void record(Event event) {
    sEvents.add(event);
    Log.d(TAG, "event " + event.id + " label=" + event.label + " map=" + event.map + " count=" + event.count);
  }

  public static synchronized void onPageStart(String pageName) {
    sOpenPages.put(pageName, SystemClock.elapsedRealtime());
  }

  /** Ends the page view that onPageStart began; a page never started records nothing. */
  public static synchronized void onPageEnd(String pageName) {
    Long start = sOpenPages.remove(pageName);
    if (start != null) {
      long duration = SystemClock.elapsedRealtime() - start;
      Log.d(TAG, "page " + pageName + " " + duration + " ms");
    }
  }

  public static synchronized void setPageCollectionMode(PageMode mode) {
    sPageMode = mode;
    Log.d(TAG, "page mode " + mode);
  }

  public static synchronized void onProfileSignIn(String puid) {
    onProfileSignIn(null, puid);
  }

  public static synchronized void onProfileSignIn(String provider, String puid) {
    Log.d(TAG, "sign in " + puid + " provider=" + provider);
  }

  public static synchronized void onProfileSignOff() {
    Log.d(TAG, "sign off");
  }

  public static synchronized void userProfile(String key, Object value) {
    Log.d(TAG, "user profile " + key + "=" + value);
  }

  public static synchronized void userProfileEMail(String email) {
    Log.d(TAG, "user profile email=" + email);
  }

  public static synchronized void userProfileMobile(String mobile) {
    Log.d(TAG, "user profile mobile=" + mobile);
  }

  /** Adds the properties to those sent with every event; a key given again takes the new value. */
  public static synchronized void registerPreProperties(Context context, JSONObject properties) {
    Iterator<String> keys = properties.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      try {
        sPreProperties.put(key, properties.get(key));
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
    Log.d(TAG, "pre-properties " + sPreProperties);
  }

  public static synchronized void unregisterPreProperty(Context context, String name) {
    sPreProperties.remove(name);
    Log.d(TAG, "pre-properties " + sPreProperties);
  }

  public static synchronized void clearPreProperties(Context context) {
    sPreProperties = new JSONObject();
    Log.d(TAG, "pre-properties " + sPreProperties);
  }

  /** A copy of the registered pre-properties. */
  public static synchronized JSONObject getPreProperties(Context context) {
    try {
      return new JSONObject(sPreProperties.toString());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public static synchronized void setFirstLaunchEvent(Context context, List<String> events) {
    Log.d(TAG, "first-launch events " + events);
  }

  public static synchronized void setLocation(double latitude, double longitude) {
    Log.d(TAG, "location " + latitude + "," + longitude);
  }

  /** Stand-in only: the events recorded so far, oldest first. */
  public static synchronized List<Event> getEvents() {
    return new ArrayList<>(sEvents);
  }

  /** Stand-in only: the page collection mode. */
  public static synchronized PageMode getPageMode() {
    return sPageMode;
  }
}
