/*
 * Holds all SDK state in static fields that are shared across the process. initialize runs once
 * and reads the manifest meta-data: app id, environment, main activity, and consumer key and
 * secret. Endpoint and maintenance config come either from initializeEndpoints, which makes a
 * network request, or from the Unity recovery method, which fills in defaults. Whichever of the
 * two runs first sets the shared flag, and the other then does nothing. Getters that guard against
 * null throw SelravanSdkNotInitializedException until the matching setup step has run.
 */
package com.selravan.game.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selravan.game.sdk.auth.LoginResponse;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.exception.SelravanSdkInitializationException;
import com.selravan.game.sdk.exception.SelravanSdkNotInitializedException;
import com.selravan.game.sdk.mobileapi.MobileApiConfigGetRequest;
import com.selravan.game.sdk.mobileapi.MobileApiConfigGetResponse;
import com.selravan.game.sdk.mobileapi.MobileApiLoginRequest;
import com.selravan.game.sdk.mobileapi.MobileApiLoginResponse;
import com.selravan.game.sdk.mobileapi.MobileApiUserStRequest;
import com.selravan.game.sdk.mobileapi.MobileApiUserStResponse;
import com.selravan.game.sdk.mobileapi.config.MaintenanceConfig;
import com.selravan.game.sdk.mobileapi.config.OsapiEndpointConfig;
import com.selravan.game.sdk.mobileapi.config.VersionConfig;
import com.selravan.game.sdk.oauth.OAuthConsumer;
import com.selravan.game.sdk.oauth.SigningStrategy;
import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Static holder for SDK state. initialize must run before the getters that throw
 * SelravanSdkNotInitializedException.
 */
public final class SelravanSdk {

  public static boolean isGameRunning = false;

  private static OAuthConsumer _oAuthConsumer;
  private static String _appId;
  private static String _environment;
  private static String _gameMainActivityClassName;

  private static OsapiEndpointConfig _osapiEndpointConfig;
  private static boolean _isMaintenance;
  private static MaintenanceConfig _maintenanceConfig;
  private static VersionConfig _versionConfig;

  private static OkHttpClient.Builder _defaultOkHttpClient;
  private static Context _applicationContext;
  private static boolean _areEndpointsInitialized;
  private static boolean _isSdkInitialized;

  private static Date _basicSecurityTokenExpireDate;
  private static String _basicSecurityToken;
  private static long _apkVersionCode;
  public static final int CONNECTION_TIMEOUT_MS = 30000;

  /**
   * Shared between callAutoLoginApiIfNeeded and the Unity recovery path, so once either has run
   * the auto-login API is never called.
   */
  private static boolean _autoLoginAlreadyCalled;
  /**
   * Stays null when there is no token, when a call throws, or when the server rejects the token.
   */
  private static LoginResponse _autoLoginResponse;

  /**
   * Dates use year-month-day format, and field names map to lower snake case, e.g. autoLoginToken
   * becomes auto_login_token.
   */
  public static final Gson GsonHelper =
          new GsonBuilder()
                  .setDateFormat("yyyy-MM-dd")
                  .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                  .create();

  private SelravanSdk() {
  }

  /**
   * A second call returns at once, so a different override class name passed later is ignored. The
   * completion flag is set only at the end, so if a validation step throws, a later call runs the
   * whole method again; the context and version code assigned before the throw remain set.
   */
  public static void initialize(Context sdkContext, String unityOverrideMainGameActivityClassName) {

    if (_isSdkInitialized) {
      return;
    }
    _applicationContext = sdkContext;

    setApkVersionCode(sdkContext);

    Bundle sdkPropertyBundle;
    try {
      // With no meta-data the bundle is null, and the getInt below throws NullPointerException
      // instead of the initialization exception.
      sdkPropertyBundle = sdkContext.getPackageManager().getApplicationInfo(sdkContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
    } catch (Exception e) {
      throw new SelravanSdkInitializationException("could not read application meta-data.");
    }

    // Bundle.getInt returns 0 for a missing key, so 0 serves as the not-found value, and an app id
    // of 0 is rejected.
    int appId = sdkPropertyBundle.getInt("sdk_ai");
    if (appId == 0) {
      throw new SelravanSdkInitializationException("sdk_ai not found.");
    }
    _appId = Integer.toString(appId);

    // A missing or empty value defaults to release, and any value other than stage, release or
    // sandbox stops initialization.
    String env = sdkPropertyBundle.getString("sdk_en");
    if (SelravanUtil.isEmpty(env)) {
      _environment = "release";
    } else {
      switch (env) {
        case "stage":
        case "release":
        case "sandbox":
          _environment = env;
          break;
        default:
          throw new SelravanSdkInitializationException("sdk_en invalid");
      }
    }

    // A non-empty override from Unity takes precedence, and the manifest sdk_ma key is required
    // only when there is no override.
    if (SelravanUtil.isEmpty(unityOverrideMainGameActivityClassName))
    {
      _gameMainActivityClassName = sdkPropertyBundle.getString("sdk_ma");
      if (SelravanUtil.isEmpty(_gameMainActivityClassName)) {
        throw new SelravanSdkInitializationException("sdk_ma not found");
      }
    }
    else {
      _gameMainActivityClassName = unityOverrideMainGameActivityClassName;
    }

    String consumerKey = sdkPropertyBundle.getString("sdk_ck");
    if (SelravanUtil.isEmpty(consumerKey)) {
      throw new SelravanSdkInitializationException("sdk_ck not found.");
    }

    String consumerSecret = sdkPropertyBundle.getString("sdk_cs");
    if (SelravanUtil.isEmpty(consumerSecret)) {
      throw new SelravanSdkInitializationException("sdk_cs not found");
    }

    // The consumer is created only after every key has been validated, so a failed initialize
    // leaves it null and its getters keep throwing.
    _oAuthConsumer = new OAuthConsumer(consumerKey, consumerSecret);
    _oAuthConsumer.setSigningStrategy(new SigningStrategy());

    SelravanApi.initialize();

    _isSdkInitialized = true;
  }

  /**
   * The code is -1 when package info is unavailable. From API 28 the long code also holds the
   * major version.
   */
  private static void setApkVersionCode(Context appContext) {
    PackageManager pManager = appContext.getPackageManager();
    PackageInfo pack = null;
    try {
      pack = pManager.getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // pack is null only when the package lookup threw NameNotFoundException.
    if (pack == null) {
      _apkVersionCode = -1;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      _apkVersionCode = pack.getLongVersionCode();
    } else {
      _apkVersionCode = pack.versionCode;
    }
  }

  /**
   * Returns 0 before initialize has run and -1 when the package lookup failed.
   */
  public static long getApkVersionCode() {
    return _apkVersionCode;
  }

  public static String getGameMainActivityClassName() {
    String result = _gameMainActivityClassName;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return result;
  }

  public static String getEnvironment() {
    String result = _environment;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return result;
  }

  /**
   * This is also true before initialize, because _environment is still null then and
   * "release".equals(null) is false.
   */
  public static boolean isDevelopmentMode() {
    return !"release".equals(_environment);
  }

  public static boolean isMaintenance() {
    return _isMaintenance;
  }

  /**
   * Unlike the other getters, this one returns null instead of throwing before initialize.
   */
  public static String getAppId() {
    return _appId;
  }

  /**
   * Copies the key and secret into a new consumer with its own signing strategy, so each caller
   * gets a separate object rather than the stored one.
   */
  public static OAuthConsumer newOAuthConsumerInstance() {
    OAuthConsumer result = _oAuthConsumer;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    result = new OAuthConsumer(result.getConsumerKey(), _oAuthConsumer.getConsumerSecret());
    result.setSigningStrategy(new SigningStrategy());
    return result;
  }

  public static String getBasicSecurityToken() throws IOException {
    // The expiry date is compared only when a token exists, so it is never compared while unset.
    // If the refresh request fails, the old or null token is returned, and an IOException from the
    // request reaches the caller.
    boolean isTokenInvalid = (_basicSecurityToken == null || (new Date().compareTo(_basicSecurityTokenExpireDate) > 0));
    if (isTokenInvalid) {
      MobileApiUserStRequest request = new MobileApiUserStRequest();
      MobileApiUserStResponse response = request.execute();
      if (response.isSuccess()) {
        setBasicSecurityToken(response.getSt());
        Log.d("st updated");
      }
    }
    return _basicSecurityToken;
  }

  private static void setBasicSecurityToken(String basicSecurityToken) {
    _basicSecurityToken = basicSecurityToken;
    // The expiry is set to the current time plus 86,400,000 ms.
    _basicSecurityTokenExpireDate = new Date(new Date().getTime() + (24 * 60 * 60 * 1000)); // +24h
  }

  /**
   * The builder is created lazily and shared by all callers, so settings one caller adds carry
   * over to later ones. The client returned by build() is discarded, and the builder with its
   * three 30,000 ms timeouts is returned.
   */
  public static OkHttpClient.Builder getDefaultOkHttpClient() {
    if (_defaultOkHttpClient == null) {
      _defaultOkHttpClient = new OkHttpClient.Builder();
      _defaultOkHttpClient
              .connectTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
              .writeTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
              .readTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
              .build();
    }
    return _defaultOkHttpClient;
  }

  public static Context getSdkContext() {
    return _applicationContext;
  }

  public static OAuthConsumer getOAuthConsumer() {
    OAuthConsumer result = _oAuthConsumer;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return result;
  }

  /**
   * Any exception from the first request is swallowed, and after a one-second wait a single retry
   * is made whose exceptions propagate to the caller. The flag is set only after a successful
   * response, so a failed call can be repeated.
   */
  public static void initializeEndpoints() throws IOException {
    if (_areEndpointsInitialized) {
      return;
    }
    MobileApiConfigGetResponse mobileApiConfigGetPreResponse = null;
    boolean firstRequestFailed = true;
    try {
      mobileApiConfigGetPreResponse = new MobileApiConfigGetRequest().execute();
      firstRequestFailed = false;
    } catch (Exception e) {
    }
    if (firstRequestFailed) {
      try {
        SystemClock.sleep(1000);
      } catch (Exception e) {
      }
      mobileApiConfigGetPreResponse = new MobileApiConfigGetRequest().execute();
    }

    // An unsuccessful response throws with the server's error message, leaving all config fields
    // unchanged.
    if (!mobileApiConfigGetPreResponse.isSuccess()) {
      throw new SelravanSdkNotInitializedException(mobileApiConfigGetPreResponse.getErrorMessage());
    }

    _isMaintenance = mobileApiConfigGetPreResponse.isMaintenance();
    _maintenanceConfig = mobileApiConfigGetPreResponse.getMaintenanceConfig();

    _versionConfig = mobileApiConfigGetPreResponse.getVersionConfig();
    // The endpoint config is built with default values and does not use the response.
    _osapiEndpointConfig = new OsapiEndpointConfig();

    _areEndpointsInitialized = true;

  }

  /**
   * Sets defaults without any network access: no maintenance and newly created configs. It
   * restores the user from local storage instead of calling the auto-login API, and marking
   * auto-login as done makes later calls to callAutoLoginApiIfNeeded return immediately.
   */
  public static void initializeEndpointsAndUserForUnityRecovery() {
    if (!_areEndpointsInitialized) {
      _isMaintenance = false;
      _maintenanceConfig = new MaintenanceConfig();

      _versionConfig = new VersionConfig();
      _osapiEndpointConfig = new OsapiEndpointConfig();

      _areEndpointsInitialized = true;

    }
    if (!_autoLoginAlreadyCalled) {
      SelravanUserInfo.restoreUserInfoFromLocal();
      _autoLoginAlreadyCalled = true;
    }

  }

  public static void callAutoLoginApiIfNeeded() {
    if (_autoLoginAlreadyCalled) {
      return;
    }
    // The flag is set before the request, so a failed or throwing attempt is never retried.
    _autoLoginAlreadyCalled = true;
    try {
      String autoLoginToken = SelravanUserInfo.getAutoLoginToken();
      if (SelravanUtil.isEmpty(autoLoginToken)) {
        _autoLoginResponse = null;
        return;
      }
      MobileApiLoginResponse response = new MobileApiLoginRequest(autoLoginToken).execute();
      if (response.isSuccess()) {
        _autoLoginResponse = response.getLoginResponse();
        // If parseResult throws, the catch below resets the stored response to null.
        _autoLoginResponse.parseResult();

      } else {
        Log.d("Autologin failed. Server did not accept the token");
      }
    } catch (Exception e) {
      _autoLoginResponse = null;
      Log.d("Exception while attempting to autologin: " + e.getMessage());
    }
  }

  /**
   * Throws until initializeEndpoints or the recovery method has set this config.
   */
  public static OsapiEndpointConfig getOsapiEndpointConfig() {

    OsapiEndpointConfig result = _osapiEndpointConfig;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return result;
  }

  public static MaintenanceConfig getMaintenanceConfig() {
    MaintenanceConfig result = _maintenanceConfig;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return result;
  }

  public static VersionConfig getVersionConfig() {
    VersionConfig result = _versionConfig;
    if (result == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return result;
  }

  /**
   * May return null; see the rules on _autoLoginResponse.
   */
  public static LoginResponse getAutoLoginResponse() {
    return _autoLoginResponse;
  }

}
