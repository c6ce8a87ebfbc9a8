package co.uk.cyvenor.snatch;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.uk.cyvenor.snatch";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "2.6.0";
  public static final String MARKET_URI = "market://details?id=co.uk.cyvenor.snatch";
  public static final Boolean MOCK_CONNECTIVITY_ISSUES = false;
}
