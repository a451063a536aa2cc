// Stand-in for the 2345 statistics SDK (com.statistic2345): the statistics client, one per
// application, made by init. After init the device's OAID arrives on the main looper (see
// WlbOAIDUtils). It records events instead of reporting them to the SDK's servers.
// An event is a map of its own fields (nulls left out) plus the client's channel, version,
// tourist flag and pass id at that moment; onEvent and sendNow() send it at once, send() queues
// it for the next batch.
package com.statistic2345;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.statistic2345.util.WlbOAIDUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class WlbClient {
  private static final Map<Application, WlbClient> CLIENTS = new WeakHashMap<>();

  private final String channel;
  private final int versionCode;
  private final String versionName;
  private final boolean debug;
  private volatile boolean tourist;
  private volatile String passId;
  private final List<Map<String, Object>> sent = new ArrayList<>();
  private final List<Map<String, Object>> queued = new ArrayList<>();

  private WlbClient(
      String channel, int versionCode, String versionName, boolean tourist, boolean debug) {
    this.channel = channel;
    this.versionCode = versionCode;
    this.versionName = versionName;
    this.tourist = tourist;
    this.debug = debug;
  }

  /** Configures the SDK for the application; a later call replaces its client. */
  public static synchronized WlbClient init(
      Application application,
      String channel,
      int versionCode,
      String versionName,
      boolean tourist,
      boolean debug) {
    WlbClient client = new WlbClient(channel, versionCode, versionName, tourist, debug);
    CLIENTS.put(application, client);
    new Handler(Looper.getMainLooper())
        .post(() -> WlbOAIDUtils.onOaidResult(application, WlbInfoUtils.getOaid(application)));
    return client;
  }

  /** The application's client, null before init. */
  public static synchronized WlbClient getClient(Application application) {
    return CLIENTS.get(application);
  }

  public void setTourist(boolean tourist) {
    this.tourist = tourist;
  }

  public void setPassId(String passId) {
    this.passId = passId;
  }

  public void onEvent(String event) {
    Map<String, Object> fields = new LinkedHashMap<>();
    fields.put("event", event);
    record(fields, true);
  }

  public WlbPropEvent newPropEvent(String propEvent) {
    return new WlbPropEvent(this, propEvent);
  }

  /** Stand-in only: the events sent so far, oldest first. */
  public synchronized List<Map<String, Object>> getSentEvents() {
    return new ArrayList<>(sent);
  }

  /** Stand-in only: the events waiting for the next batch, oldest first. */
  public synchronized List<Map<String, Object>> getQueuedEvents() {
    return new ArrayList<>(queued);
  }

  synchronized void record(Map<String, Object> fields, boolean now) {
    Map<String, Object> event = new LinkedHashMap<>(fields);
    event.values().removeIf(value -> value == null);
    if (channel != null) event.put("channel", channel);
    event.put("versionCode", versionCode);
    if (versionName != null) event.put("versionName", versionName);
    event.put("tourist", tourist);
    if (passId != null) event.put("passId", passId);
    (now ? sent : queued).add(event);
    if (debug) Log.d("WlbClient", (now ? "send " : "queue ") + event);
  }
}
