/*
 * Holds fixed build settings as compile-time constants, which Java inlines into every class
 * reading them.
 */
package app.config;

public final class AppConfig {
    public static final String configPayload = "muluyj.ctoqmpk.xcmnjdq.dydktei";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String channel = "hanjv";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "0.5";

}
