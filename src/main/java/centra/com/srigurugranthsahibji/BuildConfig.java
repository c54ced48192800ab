package centra.com.srigurugranthsahibji;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "allindiaradio_.com.sriakhandpath";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "Major bug fix";
    public static final int VERSION_CODE = 130;
}
