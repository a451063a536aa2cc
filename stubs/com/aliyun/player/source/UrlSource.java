// Stand-in for the AliPlayer SDK (com.aliyun.player): a source played from a uri or file path.
package com.aliyun.player.source;

public class UrlSource {
  private String mUri;

  public String getUri() {
    return mUri;
  }

  public void setUri(String uri) {
    mUri = uri;
  }
}
