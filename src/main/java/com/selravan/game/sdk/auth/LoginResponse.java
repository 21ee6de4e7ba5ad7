/*
 * Gson model of the Login API response. The error fields, status code and raw result map are
 * filled from JSON, and parseResult then copies the session, token and user fields out of the map.
 * Call parseResult after deserialization and before the getters, or the token, session and user
 * getters return null.
 */
package com.selravan.game.sdk.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * This class holds the results of the Login API.
 */
public class LoginResponse {
  @SerializedName("error_no")
  private int _error_no;

  @SerializedName("error_message")
  private String _error_message;

  /**
   * Filled by parseResult from entries of _result.
   */
  private String _session_id;
  private String _autologin_token;
  private String _oauth_token;
  private String _oauth_token_secret;
  private String _user_id;

  @SerializedName("code")
  private String _code;

  /**
   * Gson builds a map of generic JSON values, in which JSON numbers arrive as Double.
   */
  @SerializedName("result")
  private Map<String, Object> _result;

  public void parseResult() {
    if (_result != null) {
      // These casts expect string or null values; a non-string entry throws ClassCastException
      // outside the try below.
      _session_id = (String)_result.get("session_id");
      _autologin_token = (String)_result.get("autologin_token");
      _oauth_token = (String)_result.get("oauth_token");
      _oauth_token_secret = (String)_result.get("oauth_token_secret");

      // user_id may arrive as a JSON string or a number. A number fails the String cast and is
      // read as a Double, then truncated, so 12345.0 becomes "12345".
      try {
        _user_id = (String)_result.get("user_id");
      } catch (Exception ex) {
        _user_id = Long.toString(((Double)_result.get("user_id")).longValue());
      }
    }
  }

  public boolean isSuccess() {
    // Only the exact lowercase "ok" counts as success; a null code, "OK" or "ng" is a failure.
    return _code != null && _code.equals("ok");
  }

  public String getSessionId() {
    return _session_id;
  }

  public String getAutoLoginToken() {
    return _autologin_token;
  }

  public String getOauthToken() {
    return _oauth_token;
  }

  public String getOauthTokenSecret() {
    return _oauth_token_secret;
  }

  public String getUserId() {
    return _user_id;
  }

  public String getCode() {
    return _code;
  }

  public Map<String, Object> getResult() {
    return _result;
  }

}
