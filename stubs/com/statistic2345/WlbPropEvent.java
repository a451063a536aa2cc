// Stand-in for the 2345 statistics SDK (com.statistic2345): the property event builder that
// WlbClient.newPropEvent returns. Each setter keeps its value; send() queues the event on its
// client, sendNow() sends it at once.
package com.statistic2345;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WlbPropEvent {
  private final WlbClient client;
  private final Map<String, Object> fields = new LinkedHashMap<>();

  WlbPropEvent(WlbClient client, String propEvent) {
    this.client = client;
    fields.put("propEvent", propEvent);
  }

  private WlbPropEvent put(String key, Object value) {
    fields.put(key, value);
    return this;
  }

  public WlbPropEvent pageName(String value) {
    return put("pageName", value);
  }

  public WlbPropEvent position(String value) {
    return put("position", value);
  }

  public WlbPropEvent type(String value) {
    return put("type", value);
  }

  public WlbPropEvent adsource(String value) {
    return put("adsource", value);
  }

  public WlbPropEvent clickRelativeCoordinate(String left, String top) {
    return put("left", left).put("top", top);
  }

  public WlbPropEvent presentLink(String value) {
    return put("presentLink", value);
  }

  public WlbPropEvent lastLink(String value) {
    return put("lastLink", value);
  }

  public WlbPropEvent picId(String value) {
    return put("picId", value);
  }

  public WlbPropEvent status(String value) {
    return put("status", value);
  }

  public WlbPropEvent requestType(String value) {
    return put("requestType", value);
  }

  public WlbPropEvent htmlVersion(String value) {
    return put("htmlVersion", value);
  }

  public WlbPropEvent taskid(String value) {
    return put("taskid", value);
  }

  public WlbPropEvent column1(String value) {
    return put("column1", value);
  }

  public WlbPropEvent column2(String value) {
    return put("column2", value);
  }

  public WlbPropEvent column3(String value) {
    return put("column3", value);
  }

  public WlbPropEvent column4(String value) {
    return put("column4", value);
  }

  public WlbPropEvent column5(String value) {
    return put("column5", value);
  }

  /** The extended properties travel with the event as one map. */
  public WlbPropEvent addExtendProps(Map<String, String> props) {
    return props == null ? this : put("extend", new LinkedHashMap<>(props));
  }

  public void send() {
    client.record(fields, false);
  }

  public void sendNow() {
    client.record(fields, true);
  }
}
