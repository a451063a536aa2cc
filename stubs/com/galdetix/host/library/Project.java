// Stand-in for the plugin host library (com.galdetix.host.library): the description of a plugin
// to install, built through getSdkCreator(). Only the package name is used here.
package com.galdetix.host.library;

public final class Project {
  private final String packageName;

  private Project(Creator creator) {
    packageName = creator.packageName;
  }

  public static Creator getSdkCreator() {
    return new Creator();
  }

  public String getPackageName() {
    return packageName;
  }

  public static final class Creator {
    private String packageName;

    /** App key. */
    public Creator a(String appKey) {
      return this;
    }

    /** Channel. */
    public Creator b(String channel) {
      return this;
    }

    /** Plugin file name. */
    public Creator d(String fileName) {
      return this;
    }

    /** Host version code. */
    public Creator f(int hostVersionCode) {
      return this;
    }

    /** Host version name. */
    public Creator g(String hostVersionName) {
      return this;
    }

    /** Built-in plugin version code. */
    public Creator h(int pluginVersionCode) {
      return this;
    }

    /** Built-in plugin version name. */
    public Creator i(String pluginVersionName) {
      return this;
    }

    /** Plugin package name. */
    public Creator j(String packageName) {
      this.packageName = packageName;
      return this;
    }

    /** Plugin signature. */
    public Creator k(String signature) {
      return this;
    }

    public Project c() {
      return new Project(this);
    }
  }
}
