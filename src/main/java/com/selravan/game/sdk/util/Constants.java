/*
 * Holds the SDK's fixed strings: the user agent, a cookie key, the store app package and the SDK
 * version. It also holds per-environment hosts and URLs for the web frontend, the social REST API,
 * the mobile API and the promotions feed. SelravanUtil picks the stage, sandbox or release value
 * of each group by comparing the configured environment with the Keys values.
 */
package com.selravan.game.sdk.util;

public final class Constants {

    public static final String CUSTOM_USER_AGENT = "Example Android SDK";
    public static final String NUTAKUID_COOKIE_KEY = "NUTAKUID";
    public static final String SELRAVAN_STORE_PACKAGE = "com.project.selravan";
    public static final String SDK_VERSION = "3.5.0";

    public static final class Keys {
        /**
         * SelravanUtil compares the SDK environment against these keys. Any other value selects the
         * release endpoints.
         */
        public static final String ENVIRONMENT_SANDBOX = "sandbox";
        /**
         * These values serve as switch case labels in SelravanUtil, so they must stay compile-time
         * constants.
         */
        public static final String ENVIRONMENT_STAGE   = "stage";
        public static final String ENVIRONMENT_RELEASE = "release";
    }

    public static final class WebUrls {
        /**
         * String.format templates taking the frontend domain as their only argument; %1$s and %s
         * both read that first argument.
         */
        public static final String LOGIN_URL = "https://%1$s/login/";
        public static final String LOGOUT_URL = "https://%s/logout/";
    }

    public static final class FrontendDomain {

        /**
         * Bare host names without a scheme, meant to fill the WebUrls templates.
         */
        public static final String SANDBOX = "sbox-www.portal.example";
        public static final String STAGE = "stage-web.portal.example";
        public static final String RELEASE = "www.portal.example";
    }

    public static final class OsapiEndpoint {

        /**
         * Unlike FrontendDomain, these are full base URLs with scheme and trailing slash.
         */
        public static final String SANDBOX = "https://sbox-osapi.portal.example/social_android/rest/";
        public static final String STAGE = "https://stage-osapi.portal.example/social_android/rest/";
        public static final String RELEASE = "https://osapi.portal.example/social_android/rest/";
    }

    public static final class MobileApiEndpoint {
        public static final String SANDBOX = "https://sbox-mobileapi.portal.example/";
        public static final String STAGE = "https://stage-mobileapi.portal.example/";
        public static final String RELEASE = "https://mobileapi.portal.example/";
    }

    public static final class PromotionEndPoint {
        // Sandbox and stage share the stage promotions feed
        public static final String SANDBOX = "https://cdn-updater.portal.example/androidsdk/stage/promotions/promotions.json";
        public static final String STAGE = "https://cdn-updater.portal.example/androidsdk/stage/promotions/promotions.json";
        public static final String RELEASE = "https://cdn-updater.portal.example/androidsdk/live/promotions/promotions.json";
    }
}
