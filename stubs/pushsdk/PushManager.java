// Stand-in for the push SDK's manager (pushsdk.PushManager, over JPush): init, listener, alias and badge.
package pushsdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import cn.jpush.android.api.JPushInterface;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.entity.MNotificationMessage;
import com.galdetix.push.common.entity.MPushMessage;
import com.galdetix.push.common.interfaces.IPushMessageListener;

/**
 * Keeps the alias and badge number in the app's preferences and reports alias operations and
 * registration to the message listener. There is no push server: notifications reach the app
 * through {@link #openNotification}.
 */
public class PushManager {

  private static final String TAG = "PushSdk";
  private static final String PREFS = "pushsdk";
  /** Error code of an alias operation with no alias. */
  public static final int ERROR_INVALID_ALIAS = 1;

  private static final PushManager INSTANCE = new PushManager();

  private final PushService pushService = new PushService();
  private volatile IPushMessageListener listener;
  private volatile boolean debugMode;

  public static PushManager getInstance() {
    return INSTANCE;
  }

  /** Registers the device and reports its registration id to the listener. */
  public void init(Application application) {
    String registrationId = JPushInterface.getRegistrationID(application);
    log("registered " + registrationId);
    IPushMessageListener l = listener;
    if (l != null) {
      l.onRegister(application, registrationId, PushClientType.JPUSH);
    }
  }

  public void setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
  }

  public void setMessageListener(IPushMessageListener listener) {
    this.listener = listener;
  }

  public PushService getPushService() {
    return pushService;
  }

  /** Stand-in only, the device's side: the user opened one of the SDK's notifications. */
  public void openNotification(Context context, MNotificationMessage message) {
    log("opened " + message);
    IPushMessageListener l = listener;
    if (l != null) {
      l.onNotifyMessageOpened(context, message, PushClientType.JPUSH);
    }
  }

  private void log(String message) {
    if (debugMode) {
      Log.d(TAG, message);
    }
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public class PushService {

    /** Keeps the alias; an empty one is refused with {@link #ERROR_INVALID_ALIAS}. */
    public void setAlias(Context context, int sequence, String alias) {
      int errorCode = alias == null || alias.isEmpty() ? ERROR_INVALID_ALIAS : 0;
      if (errorCode == 0) {
        prefs(context).edit().putString("alias", alias).apply();
      }
      reportAlias(context, new MPushMessage(alias, sequence, errorCode));
    }

    public void deleteAlias(Context context, String alias, int sequence) {
      prefs(context).edit().remove("alias").apply();
      reportAlias(context, new MPushMessage(alias, sequence, 0));
    }

    public void setBadgeNumber(Context context, int badgeNumber) {
      prefs(context).edit().putInt("badge_number", badgeNumber).apply();
      log("badge " + badgeNumber);
    }

    private void reportAlias(Context context, MPushMessage result) {
      log("alias " + result);
      IPushMessageListener l = listener;
      if (l != null) {
        l.onAliasOperatorResult(context, result, PushClientType.JPUSH);
      }
    }
  }
}
