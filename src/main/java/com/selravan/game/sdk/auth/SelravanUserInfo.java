package com.selravan.game.sdk.auth;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.util.SelravanUtil;

/**
 * <p>
 * This class contains helper methods to <strong>read</strong> user information and manipulate
 * various data regarding Auto Login (like restoring from local storage).
 * </p>
 * <p>
 * This class holds and restores:
 * </p>
 * <ul>
 * <li>Session ID. Session ID is used whenever opening WebView: web pages opened by the SDK use
 * Session as a cookie</li>
 * <li>Auto Login Token. This is also used by SDK internally. User must not need to know nor to
 * modify this data</li>
 * <li>Oauth Token and its secret, passed to the SDK's OAuth consumer.</li>
 * <li>User ID.</li>
 * </ul>
 */
public final class SelravanUserInfo {

  /**
   * In-memory copies of the stored files. Every setter updates both.
   */
  private static String _sessionId;
  private static String _autoLoginToken;
  private static String _oauthToken;
  private static String _oauthTokenSecret;
  private static String _userId;

  private static final String SESSION_ID_FILE = "sdk_session_id";
  private static final String AUTOLOGIN_FILE = "sdk_autologin_token";
  private static final String OAUTH_TOKEN_FILE = "sdk_oauth_token";
  private static final String OAUTH_TOKEN_SECRET_FILE = "sdk_oauth_token_secret";
  private static final String USER_ID_FILE = "sdk_user_id";

  private SelravanUserInfo() {
  }

  public static String getUserId() {
    return _userId;
  }

  private static void setUserId(String userId) {
    _userId = userId;
    SelravanUtil.writeToLocalStoredFile(USER_ID_FILE, userId);
  }

  public static String getAutoLoginToken() {
    // Loaded lazily, because restoreUserInfoFromLocal does not read this file.
    if (_autoLoginToken == null) {
      _autoLoginToken = SelravanUtil.readFromLocalStoredFile(AUTOLOGIN_FILE);
    }
    return _autoLoginToken;
  }

  private static void setAutoLoginToken(String token) {
    // A null or empty token is stored as the literal string "null". After clearAutoLoginData the
    // getter therefore returns "null", not null.
    if (SelravanUtil.isEmpty(token)) {
      token = "null";
    }

    _autoLoginToken = token;

    SelravanUtil.writeToLocalStoredFile(AUTOLOGIN_FILE, token);
  }

  private static void setOauthToken(String token) {
    _oauthToken = token;
    SelravanUtil.writeToLocalStoredFile(OAUTH_TOKEN_FILE, token);
  }

  private static void setOauthTokenSecret(String secret) {
    _oauthTokenSecret = secret;
    SelravanUtil.writeToLocalStoredFile(OAUTH_TOKEN_SECRET_FILE, secret);
  }

  public static String getSessionId() {
    return _sessionId;
  }

  /**
   * Public because the WebView adopts a session ID found in a page cookie.
   */
  public static void setSessionId(String sessionId) {
    _sessionId = sessionId;
    SelravanUtil.writeToLocalStoredFile(SESSION_ID_FILE, sessionId);
  }

  public static void saveUserInfo(LoginResponse loginResponse) {
    setSessionId(loginResponse.getSessionId());
    setAutoLoginToken(loginResponse.getAutoLoginToken());
    setOauthToken(loginResponse.getOauthToken());
    setOauthTokenSecret(loginResponse.getOauthTokenSecret());
    setUserId(loginResponse.getUserId());
    // Set after the setters so the consumer receives the new token and secret.
    SelravanSdk.getOAuthConsumer().setTokenWithSecret(_oauthToken, _oauthTokenSecret);
  }

  /**
   * Only fills fields that are still null, so values already in memory take precedence over files.
   */
  public static void restoreUserInfoFromLocal() {
    if (_sessionId == null) {
      _sessionId = SelravanUtil.readFromLocalStoredFile(SESSION_ID_FILE);
    }
    if (_oauthToken == null) {
      _oauthToken = SelravanUtil.readFromLocalStoredFile(OAUTH_TOKEN_FILE);
    }
    if (_oauthTokenSecret == null) {
      _oauthTokenSecret = SelravanUtil.readFromLocalStoredFile(OAUTH_TOKEN_SECRET_FILE);
    }
    if (_userId == null) {
      _userId = SelravanUtil.readFromLocalStoredFile(USER_ID_FILE);
    }

    SelravanSdk.getOAuthConsumer().setTokenWithSecret(_oauthToken, _oauthTokenSecret);
  }

  public static void clearAutoLoginData() {
    setSessionId(null);
    setAutoLoginToken(null);
    setOauthToken(null);
    setOauthTokenSecret(null);
    setUserId(null);
    SelravanSdk.getOAuthConsumer().setTokenWithSecret(null, null);

    // The API is re-initialized after the tokens are cleared, so it starts without the old
    // credentials.
    SelravanApi.initialize();
  }

}
