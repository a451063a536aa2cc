// Stand-in for React Native (react-android 0.74): com.facebook.react.common.MapBuilder; builder()
// is not generic, so Kotlin callers need no type arguments.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the small maps that view managers hand to React Native (commands, event types).
 */
public final class MapBuilder {

  private MapBuilder() {}

  public static <K, V> Map<K, V> of(K key, V value) {
    Map<K, V> map = new HashMap<>();
    map.put(key, value);
    return map;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final Map<String, Object> map = new HashMap<>();

    private Builder() {}

    public Builder put(String key, Object value) {
      map.put(key, value);
      return this;
    }

    public Map<String, Object> build() {
      return map;
    }
  }
}
