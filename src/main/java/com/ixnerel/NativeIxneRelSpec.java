/*
 * Abstract React Native module contract for an analytics service: initialization, page and event
 * tracking, user profile sign-in and sign-off, location and pre-registered properties. Every
 * method is exposed to JavaScript and returns void; only getPreProperties answers, through a
 * Promise. Numeric arguments such as duration, eventNum, ts, latitude and longitude are doubles
 * because JavaScript numbers cross the bridge that way, so an implementation needing integers must
 * convert them.
 */
package com.ixnerel;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeIxneRelSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * Module name the JavaScript side looks up; renaming breaks its calls.
   */
  public static final String NAME = "IxneRel";

  public NativeIxneRelSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod
  @DoNotStrip
  public abstract void clearPreProperties();

  @ReactMethod
  @DoNotStrip
  public abstract void getPreProperties(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void handleUrl(String url);

  @ReactMethod
  @DoNotStrip
  public abstract void initWithAppkey(String appKey, String channelId, String version);

  @ReactMethod
  @DoNotStrip
  public abstract void logPageView(String pageName, double duration);

  @ReactMethod
  @DoNotStrip
  public abstract void onEvent(String eventId);

  /**
   * Pairs with onEventEnd by eventId; the spec keeps no record of open events, so matching the two
   * is up to the implementation.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void onEventBegin(String eventId);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventBeginWithLabel(String eventId, String label);

  /**
   * Only this begin variant carries attributes; the matching onEventEndWithPrimarykey takes just
   * eventId and primarykey.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void onEventBeginWithPrimarykey(String eventId, String primarykey, ReadableMap attributes);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventEnd(String eventId);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventEndWithLabel(String eventId, String label);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventEndWithPrimarykey(String eventId, String primarykey);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventObject(String eventId, ReadableMap attributes);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventWithLabel(String eventId, String label);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventWithMap(String eventId, ReadableMap attributes);

  /**
   * eventNum arrives as a double, so a count such as 3 comes in as 3.0.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void onEventWithMapAndCount(String eventId, ReadableMap attributes, double eventNum);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventWithTime(String eventId, double duration);

  @ReactMethod
  @DoNotStrip
  public abstract void onEventWithTimeAndLabel(String eventId, String label, double duration);

  /**
   * Pairs with onPageEnd through the same pageName string.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void onPageBegin(String pageName);

  @ReactMethod
  @DoNotStrip
  public abstract void onPageEnd(String pageName);

  /**
   * Shares appKey with initWithAppkey but omits version; the spec sets no order between the two
   * calls.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void preInit(String appKey, String channel);

  @ReactMethod
  @DoNotStrip
  public abstract void profileSignInWithPUID(String puid);

  @ReactMethod
  @DoNotStrip
  public abstract void profileSignInWithPUIDWithProvider(String puid, String provider);

  @ReactMethod
  @DoNotStrip
  public abstract void profileSignOff();

  @ReactMethod
  @DoNotStrip
  public abstract void registerPreProperties(ReadableMap properties);

  @ReactMethod
  @DoNotStrip
  public abstract void setAutoPageEnabled(boolean enable);

  /**
   * array arrives as a ReadableArray built from a JavaScript array.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setFirstLaunchEvent(ReadableArray array);

  /**
   * Takes both latitude and longitude as doubles despite the single-word method name.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setLatitude(double latitude, double longitude);

  @ReactMethod
  @DoNotStrip
  public abstract void unregisterPreProperty(String key);

  /**
   * ts is a double; integer values up to 2^53 pass without rounding.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void userProfile(String eventId, double ts);

  @ReactMethod
  @DoNotStrip
  public abstract void userProfileEMail(String eventId);

  @ReactMethod
  @DoNotStrip
  public abstract void userProfileMobile(String eventId);
}
