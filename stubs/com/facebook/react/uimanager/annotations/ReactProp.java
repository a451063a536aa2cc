// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.annotations.ReactProp.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a view manager's setter (view, value) for the JS prop {@link #name}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
  String name();

  int defaultInt() default 0;

  boolean defaultBoolean() default false;

  float defaultFloat() default 0.0f;
}
