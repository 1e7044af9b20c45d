package com.ixvobex.studyedge;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.purelogics.studyedge";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "studyEdge";
  public static final int VERSION_CODE = 642000;
  public static final String VERSION_NAME = "6.42";
  public static final String BASE_URL_SE = "https://app.learning-portal.example";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String SERVER_URL = "https://web.math-portal.example/";
}
