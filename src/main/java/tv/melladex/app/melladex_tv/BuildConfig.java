package tv.melladex.app.melladex_tv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.melladex.app.melladex_tv";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.7";
  public static final int VERSION_CODE = 21;
}
