// Stand-in for the plugin host library (com.galdetix.host.library): the description of a plugin
// to install, built through getSdkCreator().
package com.galdetix.host.library;

public final class Project {
  private final String appKey;
  private final String fileName;
  private final String packageName;
  private final String channel;
  private final int pluginVersionCode;
  private final String pluginVersionName;
  private final int hostVersionCode;
  private final String hostVersionName;
  private final String signature;

  private Project(Creator c) {
    appKey = c.appKey;
    fileName = c.fileName;
    packageName = c.packageName;
    channel = c.channel;
    pluginVersionCode = c.pluginVersionCode;
    pluginVersionName = c.pluginVersionName;
    hostVersionCode = c.hostVersionCode;
    hostVersionName = c.hostVersionName;
    signature = c.signature;
  }

  public static Creator getSdkCreator() {
    return new Creator();
  }

  public String getPackageName() {
    return packageName;
  }

  public static final class Creator {
    private String appKey;
    private String fileName;
    private String packageName;
    private String channel;
    private int pluginVersionCode;
    private String pluginVersionName;
    private int hostVersionCode;
    private String hostVersionName;
    private String signature;

    /** App key. */
    public Creator a(String appKey) {
      this.appKey = appKey;
      return this;
    }

    /** Channel. */
    public Creator b(String channel) {
      this.channel = channel;
      return this;
    }

    /** Plugin file name. */
    public Creator d(String fileName) {
      this.fileName = fileName;
      return this;
    }

    /** Host version code. */
    public Creator f(int hostVersionCode) {
      this.hostVersionCode = hostVersionCode;
      return this;
    }

    /** Host version name. */
    public Creator g(String hostVersionName) {
      this.hostVersionName = hostVersionName;
      return this;
    }

    /** Built-in plugin version code. */
    public Creator h(int pluginVersionCode) {
      this.pluginVersionCode = pluginVersionCode;
      return this;
    }

    /** Built-in plugin version name. */
    public Creator i(String pluginVersionName) {
      this.pluginVersionName = pluginVersionName;
      return this;
    }

    /** Plugin package name. */
    public Creator j(String packageName) {
      this.packageName = packageName;
      return this;
    }

    /** Plugin signature. */
    public Creator k(String signature) {
      this.signature = signature;
      return this;
    }

    /** The project; a package name is required. */
    public Project c() {
      if (packageName == null || packageName.isEmpty()) {
        throw new IllegalArgumentException("a plugin project needs a package name");
      }
      return new Project(this);
    }
  }
}
