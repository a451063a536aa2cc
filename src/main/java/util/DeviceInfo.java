package util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the small maps that view managers hand to React Native (commands, event types).
 */
public final class DeviceInfo {

  private DeviceInfo() {}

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
