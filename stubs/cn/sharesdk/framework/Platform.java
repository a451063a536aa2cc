// Stand-in for the ShareSDK client (cn.sharesdk.framework.Platform): one share platform. Its
// client is valid when the platform's app is installed on the device. share and authorize check
// the policy grant, the platform's credentials, the app and the share params, report a refusal to
// the listener at once, and otherwise go to the platform's app, which answers done on the main
// looper, as the user finishing there would; returnFromApp before that gives the app's answer.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.mob.MobSDK;
import java.util.HashMap;
import java.util.UUID;

public class Platform {

  public static final int ACTION_AUTHORIZING = 1;
  public static final int ACTION_SHARE = 9;

  public static final int SHARE_TEXT = 1;
  public static final int SHARE_IMAGE = 2;

  /** Told whether the platform's app is installed. */
  public interface ClientValidCallback {
    void onResult(boolean valid);
  }

  public static class ShareParams {
    String text;
    String url;
    public String title;
    public String titleUrl;
    public String siteUrl;
    public String site;
    public String imageUrl;
    String imagePath;
    public int shareType;
    Activity activity;

    public void setText(String text) {
      this.text = text;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
      this.titleUrl = titleUrl;
    }

    public void setSiteUrl(String siteUrl) {
      this.siteUrl = siteUrl;
    }

    public void setSite(String site) {
      this.site = site;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
      this.imagePath = imagePath;
    }

    public void setShareType(int shareType) {
      this.shareType = shareType;
    }

    public void setActivity(Activity activity) {
      this.activity = activity;
    }
  }

  private static final int NONE = 0;

  private final String name;
  private final String appPackage;
  private PlatformActionListener listener;
  private int pendingAction = NONE;
  /** The platform app's own answer to the pending action, posted to the main looper. */
  private Runnable appAnswer;
  private String userId;
  private ShareParams shared;

  Platform(String name, String appPackage) {
    this.name = name;
    this.appPackage = appPackage;
  }

  /** A credential given through ShareSDK.setPlatformDevInfo, e.g. "AppId"; null if none. */
  public String getDevinfo(String key) {
    HashMap<String, Object> devInfo = ShareSDK.getPlatformDevInfo(name);
    Object value = devInfo == null ? null : devInfo.get(key);
    return value == null ? null : value.toString();
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }

  public PlatformActionListener getPlatformActionListener() {
    return listener;
  }

  public void isClientValid(ClientValidCallback callback) {
    callback.onResult(isAppInstalled());
  }

  public void share(ShareParams params) {
    String refusal = refusal();
    if (refusal == null) {
      refusal = missingContent(params);
    }
    if (refusal != null) {
      reportError(ACTION_SHARE, refusal);
    } else {
      shared = params;
      goToApp(ACTION_SHARE);
    }
  }

  /** Stand-in only: the params of the last share that went to the platform's app. */
  public ShareParams shared() {
    return shared;
  }

  /** With an account kept from an earlier authorization, completes at once. */
  public void authorize() {
    String refusal = refusal();
    if (refusal != null) {
      reportError(ACTION_AUTHORIZING, refusal);
    } else if (userId != null) {
      complete(ACTION_AUTHORIZING);
    } else {
      goToApp(ACTION_AUTHORIZING);
    }
  }

  public void removeAccount(boolean removeCookie) {
    userId = null;
  }

  /** The platform's app takes the action and answers done on the main looper. */
  private void goToApp(int action) {
    pendingAction = action;
    appAnswer =
        new Runnable() {
          @Override
          public void run() {
            if (appAnswer == this) returnFromApp(true);
          }
        };
    new Handler(Looper.getMainLooper()).post(appAnswer);
  }

  /**
   * Stand-in only: the platform's app returns to this app with the pending share or
   * authorization done (true) or cancelled by the user (false), before its own answer. Does
   * nothing when none is pending.
   */
  public void returnFromApp(boolean done) {
    int action = pendingAction;
    pendingAction = NONE;
    appAnswer = null;
    if (action == NONE || listener == null) {
      return;
    }
    if (!done) {
      listener.onCancel(this, action);
      return;
    }
    if (action == ACTION_AUTHORIZING) {
      userId = UUID.randomUUID().toString();
    }
    complete(action);
  }

  private void complete(int action) {
    if (listener != null) {
      HashMap<String, Object> res = new HashMap<>();
      if (action == ACTION_AUTHORIZING) {
        res.put("userId", userId);
      }
      listener.onComplete(this, action, res);
    }
  }

  private void reportError(int action, String message) {
    if (listener != null) {
      listener.onError(this, action, new IllegalStateException(name + ": " + message));
    }
  }

  private boolean isAppInstalled() {
    Context context = MobSDK.getContext();
    if (context == null) {
      return false;
    }
    try {
      context.getPackageManager().getPackageInfo(appPackage, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Why the SDK refuses to act for this platform, or null. */
  private String refusal() {
    if (!MobSDK.isPolicyGranted()) {
      return "the privacy policy grant was not submitted";
    }
    if (isBlank(getDevinfo("AppId")) && isBlank(getDevinfo("AppKey"))) {
      return "no AppId or AppKey registered";
    }
    if (!isAppInstalled()) {
      return "the " + name + " app is not installed";
    }
    return null;
  }

  /** What the params lack for their share type, or null. */
  private static String missingContent(ShareParams p) {
    boolean image = !isBlank(p.imagePath) || !isBlank(p.imageUrl);
    switch (p.shareType) {
      case 0: // no type set: the content decides
        return isBlank(p.text) && isBlank(p.title) && !image ? "nothing to share" : null;
      case SHARE_TEXT:
        return isBlank(p.text) ? "a text share needs text" : null;
      case SHARE_IMAGE:
        return image ? null : "an image share needs an image";
      default: // web page, audio, video, app, file, mini program: shared by link
        return isBlank(p.url) ? "share type " + p.shareType + " needs a url" : null;
    }
  }

  private static boolean isBlank(String s) {
    return s == null || s.isEmpty();
  }
}
