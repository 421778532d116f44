package vn.cyretro.eoffice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "vn.cyretro.eoffice";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202409191;
  public static final String VERSION_NAME = "4.8.0";
}
