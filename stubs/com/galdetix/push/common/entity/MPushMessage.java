// Stand-in for the push SDK (com.galdetix.push.common): the result of an alias operation.
package com.galdetix.push.common.entity;

public class MPushMessage {

  private final String alias;
  private final int sequence;
  private final int errorCode;

  public MPushMessage(String alias, int sequence, int errorCode) {
    this.alias = alias;
    this.sequence = sequence;
    this.errorCode = errorCode;
  }

  public String getAlias() {
    return alias;
  }

  public int getSequence() {
    return sequence;
  }

  @Override
  public String toString() {
    return "MPushMessage{alias=" + alias + ", sequence=" + sequence + ", errorCode=" + errorCode + "}";
  }
}
