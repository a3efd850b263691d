/*
 * Build constants: package id, build type, brand, version code and name, and debug flag, plus the
 * base URLs for the service API and the static pages.
 */
package app.config;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.nn17.fatemaster";
  public static final String BUILD_TYPE = "release_huawei";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "v1.0.0";
  public static final String BRAND = "HUAWEI";
  public static final boolean DEBUG = false;
  public static final String MEMBERSHIP_URL = "http://www.server.example:8080/static/merbership.html";
  public static final String PRIVACY_URL = "http://www.server.example:8080/static/privacy.html";
  /**
   * SERVICE_URL and STATIC_URL end in a slash, so a relative path appended to them needs no
   * leading slash.
   */
  public static final String SERVICE_URL = "http://www.server.example:8080/app_service/";
  public static final String STATIC_URL = "http://www.server.example:8080/static/";
  public static final String USER_AGREEMENT_URL = "http://www.server.example:8080/static/user.html";
}
