// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReadableNativeMap.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map held in Java, in insertion order. Values are null, Boolean, Double (every number, as in
 * React Native), String, ReadableMap or ReadableArray. toString() gives JSON.
 */
public class ReadableNativeMap implements ReadableMap {

  /**
   * Entries live in this Java map, whereas React Native's ReadableNativeMap fetches them from a
   * native peer.
   */
  final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

  /**
   * Takes no HybridData, unlike React Native's constructor.
   */
  protected ReadableNativeMap() {}

  private @Nullable <T> T nullable(String name, Class<T> type) {
    // An absent key reads as null here, so getType gives Null, getString gives null and getBoolean
    // throws IllegalArgumentException; React Native's ReadableNativeMap throws NoSuchKeyException
    // for a key it lacks.
    Object value = mValues.get(name);
    if (value == null) {
      return null;
    }
    if (!type.isInstance(value)) {
      // A value of the wrong type throws ClassCastException here, where React Native throws
      // UnexpectedNativeTypeException.
      throw new ClassCastException(
          "Value for " + name + " is " + getType(name) + ", not " + type.getSimpleName());
    }
    return type.cast(value);
  }

  private <T> T nonNull(String name, Class<T> type) {
    T value = nullable(name, type);
    if (value == null) {
      throw new IllegalArgumentException("No value for " + name);
    }
    return value;
  }

  @Override
  public @Nullable ReadableArray getArray(String name) {
    return nullable(name, ReadableArray.class);
  }

  @Override
  public boolean getBoolean(String name) {
    return nonNull(name, Boolean.class);
  }

  @Override
  public double getDouble(String name) {
    return nonNull(name, Number.class).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return (int) getDouble(name);
  }

  @Override
  public @Nullable ReadableMap getMap(String name) {
    return nullable(name, ReadableMap.class);
  }

  @Override
  public String getString(String name) {
    return nullable(name, String.class);
  }

  @Override
  public ReadableType getType(String name) {
    return typeOf(mValues.get(name));
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = new ArrayList<>(mValues.keySet()).iterator();
    return new ReadableMapKeySetIterator() {
      @Override
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      @Override
      public String nextKey() {
        return keys.next();
      }
    };
  }

  /** A copy with nested maps and arrays turned into HashMaps and ArrayLists (keys in order). */
  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new LinkedHashMap<>();
    for (Map.Entry<String, Object> entry : mValues.entrySet()) {
      result.put(entry.getKey(), toJava(entry.getValue()));
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder out = new StringBuilder();
    appendJson(out, this);
    return out.toString();
  }

  static ReadableType typeOf(@Nullable Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Number) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    } else if (value instanceof ReadableMap) {
      return ReadableType.Map;
    } else if (value instanceof ReadableArray) {
      return ReadableType.Array;
    }
    throw new IllegalStateException("Unexpected value " + value.getClass().getName());
  }

  static @Nullable Object toJava(@Nullable Object value) {
    if (value instanceof ReadableMap) {
      return ((ReadableMap) value).toHashMap();
    } else if (value instanceof ReadableArray) {
      return ((ReadableArray) value).toArrayList();
    }
    return value;
  }

  /** Writes null, Boolean, Number, String, Map, Collection, ReadableMap or ReadableArray as JSON. */
  static void appendJson(StringBuilder out, @Nullable Object value) {
    if (value instanceof ReadableNativeMap) {
      value = ((ReadableNativeMap) value).mValues;
    } else if (value instanceof ReadableNativeArray) {
      value = ((ReadableNativeArray) value).mValues;
    } else if (value instanceof ReadableMap || value instanceof ReadableArray) {
      value = toJava(value);
    }
    if (value == null) {
      out.append("null");
    } else if (value instanceof Boolean) {
      out.append(value.toString());
    } else if (value instanceof Number) {
      double number = ((Number) value).doubleValue();
      if (Double.isNaN(number) || Double.isInfinite(number)) {
        out.append("null");
      } else if (number == Math.rint(number) && Math.abs(number) < 1e15) {
        out.append((long) number);
      } else {
        out.append(number);
      }
    } else if (value instanceof Map) {
      out.append('{');
      boolean first = true;
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        if (!first) {
          out.append(',');
        }
        first = false;
        appendJsonString(out, String.valueOf(entry.getKey()));
        out.append(':');
        appendJson(out, entry.getValue());
      }
      out.append('}');
    } else if (value instanceof Collection) {
      out.append('[');
      boolean first = true;
      for (Object item : (Collection<?>) value) {
        if (!first) {
          out.append(',');
        }
        first = false;
        appendJson(out, item);
      }
      out.append(']');
    } else {
      appendJsonString(out, value.toString());
    }
  }

  private static void appendJsonString(StringBuilder out, String text) {
    out.append('"');
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '"':
          out.append("\\\"");
          break;
        case '\\':
          out.append("\\\\");
          break;
        case '\n':
          out.append("\\n");
          break;
        case '\r':
          out.append("\\r");
          break;
        case '\t':
          out.append("\\t");
          break;
        case '\b':
          out.append("\\b");
          break;
        case '\f':
          out.append("\\f");
          break;
        default:
          if (c < 0x20) {
            out.append(String.format("\\u%04x", (int) c));
          } else {
            out.append(c);
          }
      }
    }
    out.append('"');
  }
}
