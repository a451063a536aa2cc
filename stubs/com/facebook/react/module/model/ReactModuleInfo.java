// Stand-in for React Native (react-android 0.74): com.facebook.react.module.model.ReactModuleInfo.
package com.facebook.react.module.model;

/** Only the name is kept; the class name and flags have no use without a bridge. */
public class ReactModuleInfo {

  private final String mName;

  public ReactModuleInfo(
      String name,
      String className,
      boolean canOverrideExistingModule,
      boolean needsEagerInit,
      boolean isCxxModule,
      boolean isTurboModule) {
    mName = name;
  }

  public ReactModuleInfo(
      String name,
      String className,
      boolean canOverrideExistingModule,
      boolean needsEagerInit,
      boolean hasConstants,
      boolean isCxxModule,
      boolean isTurboModule) {
    this(name, className, canOverrideExistingModule, needsEagerInit, isCxxModule, isTurboModule);
  }

  public String name() {
    return mName;
  }
}
