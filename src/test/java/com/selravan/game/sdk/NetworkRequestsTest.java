/*
 * Runs the SDK's network flows end to end against the in-process portal that PortalTestBase
 * starts: config, auto-login, security token, people and payment requests, the make-request proxy,
 * promotions and offline recovery. Each test begins with reset static SDK state and calls
 * SelravanSdk.initialize with the test application before the flow runs. It then checks what the
 * SDK stores or returns.
 */
package com.selravan.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selravan.game.sdk.auth.LoginResponse;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.customapi.customPromotion.CustomPromotionRequest;
import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.customapi.model.PromotionConfig;
import com.selravan.game.sdk.customapi.promotion.PromotionConfigRequest;
import com.selravan.game.sdk.exception.SelravanSdkNotInitializedException;
import com.selravan.game.sdk.osapi.makeRequest.SelravanMakeRequest;
import com.selravan.game.sdk.osapi.makeRequest.SelravanMakeResponse;
import com.selravan.game.sdk.osapi.model.SelravanPayment;
import com.selravan.game.sdk.osapi.model.SelravanPerson;
import com.selravan.game.sdk.osapi.payment.SelravanPaymentRequest;
import com.selravan.game.sdk.osapi.people.SelravanPeopleRequest;
import com.selravan.game.sdk.util.SelravanUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkRequestsTest extends PortalTestBase {

  @Test
  public void initializeEndpointsReadsTheConfig() throws Exception {
    // These portal fields shape the config/get reply, so they are set before initializeEndpoints
    // fetches it.
    portal.maintenance = true;
    portal.maintenanceMessage = "Back at 10:00";
    portal.latestVersionCode = 5;
    portal.forceUpdate = true;
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);

    SelravanSdk.initializeEndpoints();

    assertTrue(SelravanSdk.isMaintenance());
    assertEquals("Back at 10:00", SelravanSdk.getMaintenanceConfig().getMessage());
    assertEquals(5, SelravanSdk.getVersionConfig().getCode());
    assertTrue(SelravanSdk.getVersionConfig().isForceUpdate());
    // The update URL is built on the portal's own base URL, so it is compared against
    // portal.baseUrl().
    assertEquals(portal.baseUrl() + "/apk/game.apk", SelravanSdk.getVersionConfig().getUpdateUrl());
    // The OSAPI host comes from the environment's social endpoint, not from the config reply.
    assertEquals("sbox-osapi.portal.example", SelravanSdk.getOsapiEndpointConfig().getHost());
  }

  @Test
  public void refusedConfigThrowsWithTheServersMessage() {
    // With configError set the portal refuses the config; the refusal surfaces as
    // SelravanSdkNotInitializedException carrying that text, and the version config is still
    // unreadable afterwards.
    portal.configError = "Config service unavailable";
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);

    assertEquals("Config service unavailable",
        assertThrows(SelravanSdkNotInitializedException.class, SelravanSdk::initializeEndpoints).getMessage());
    assertThrows(SelravanSdkNotInitializedException.class, SelravanSdk::getVersionConfig);
  }

  @Test
  public void autoLoginWithAnAcceptedTokenGivesTheSession() throws Exception {
    Map<String, Object> user = portal.addUser("u7", "Bo");
    String token = portal.issueAutoLoginToken(user);
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);
    // callAutoLoginApiIfNeeded reads the token from this local file, so writing it here stands in
    // for an earlier login.
    SelravanUtil.writeToLocalStoredFile("sdk_autologin_token", token);

    SelravanSdk.callAutoLoginApiIfNeeded();

    LoginResponse response = SelravanSdk.getAutoLoginResponse();
    assertTrue(response.isSuccess());
    assertEquals("u7", response.getUserId());
    assertEquals(token, response.getAutoLoginToken());
    // The session and OAuth values are checked by prefix only, since the test knows only the
    // portal's prefixes.
    assertTrue(response.getSessionId().startsWith("session-"));
    assertTrue(response.getOauthToken().startsWith("token-"));
    assertTrue(response.getOauthTokenSecret().startsWith("secret-"));
  }

  @Test
  public void autoLoginWithARefusedOrNoTokenLeavesNoResponse() {
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);
    // The portal does not know this token, so it refuses the login, and the SDK then keeps no
    // login response at all.
    SelravanUtil.writeToLocalStoredFile("sdk_autologin_token", "autologin-unknown");

    SelravanSdk.callAutoLoginApiIfNeeded();

    assertNull(SelravanSdk.getAutoLoginResponse());
  }

  @Test
  public void securityTokenIsFetchedForTheSessionAndKept() throws Exception {
    logIn();

    String st = SelravanSdk.getBasicSecurityToken();

    assertTrue(st.startsWith("st-"));
    // The second call must give the same string, showing that the token fetched for the session is
    // reused rather than fetched again.
    assertEquals(st, SelravanSdk.getBasicSecurityToken());
  }

  @Test
  public void peopleRequestIsSignedAndAsksForItsFields() throws Exception {
    logIn();
    SelravanPeopleRequest request = new SelravanPeopleRequest(true);
    // "@me" resolves to the logged-in user u100; this first request leaves activeSub null.
    request.setGuid("@me");
    request.setSelector("@self");

    SelravanPerson person = request.execute().getPerson();

    assertEquals("u100", person.getId());
    assertEquals("Aria", person.getNickname());
    assertEquals(1, person.getGrade());
    assertNull(person.getActiveSub());

    // Built with a second true argument and the explicit guid, this request gets "none" back for
    // activeSub.
    SelravanPeopleRequest withSub = new SelravanPeopleRequest(false, true);
    withSub.setGuid("u100");
    withSub.setSelector("@self");
    assertEquals("none", withSub.execute().getPerson().getActiveSub());
  }

  @Test
  public void paymentIsCreatedAndReadBack() throws Exception {
    logIn();

    // createPayment POSTs one item for u100; a new payment starts as published.
    SelravanPayment created = createPayment("gem-100", 300);

    assertEquals(SelravanPayment.STATUS_PUBLISHED, created.getStatus());
    assertEquals("u100", created.getUserId());
    assertEquals("gem-100", created.getPaymentItem().getItemId());
    assertEquals(300, created.getPaymentItem().getUnitPrice());
    assertNotNull(created.getOrderedTime());

    SelravanPaymentRequest read = new SelravanPaymentRequest(true);
    read.setGuid("u100");
    read.setPaymentId(created.getPaymentId());
    assertEquals(SelravanPayment.STATUS_PUBLISHED, read.execute().getPayment().getStatus());

    // After markPaid, the same request object reads completed, so each execute fetches the current
    // status.
    portal.markPaid(created.getPaymentId());
    assertEquals(SelravanPayment.STATUS_COMPLETED, read.execute().getPayment().getStatus());
  }

  @Test
  public void makeRequestReachesTheDestinationThroughTheProxy() throws Exception {
    // A loopback server on a free port plays the destination. It answers 201 with the method and
    // body it received, so the test sees what the proxy forwarded.
    HttpServer destination = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    destination.createContext("/game", ex -> {
      // The reply is trimmed, so a GET with an empty body yields exactly "GET".
      byte[] reply = (ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(),
          StandardCharsets.UTF_8)).trim().getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(201, reply.length);
      ex.getResponseBody().write(reply);
      ex.close();
    });
    destination.start();
    try {
      logIn();
      SelravanMakeRequest request = new SelravanMakeRequest();
      request.setCallbackUrl("http://127.0.0.1:" + destination.getAddress().getPort() + "/game");

      SelravanMakeResponse get = request.execute();
      assertEquals(201, get.getDestinationResponseCode());
      assertEquals("GET", get.getDestinationResponseBody());

      HashMap<String, String> postData = new HashMap<>();
      postData.put("score", "42");
      // With post data set, the forwarded call becomes a POST whose body reaches the destination
      // as score=42.
      request.setPostData(postData);
      assertEquals("POST score=42", request.execute().getDestinationResponseBody());
    } finally {
      // Stopped in finally so that a failing assertion does not leave the server running.
      destination.stop(0);
    }
  }

  @Test
  public void promotionConfigLeadsToThePromotionList() throws Exception {
    portal.useCustomPromotion = true;
    // The promotion's time window spans the current time, so it should count as active.
    portal.addPromotion("spring-sale", 2, "2020-01-01 00:00:00", "2099-01-01 00:00:00");
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);

    // The config's custom promotion link is the address the list request is then sent to.
    PromotionConfig config = new PromotionConfigRequest().execute().getData();
    assertTrue(config.isUseCustomPromotion());
    List<CustomPromotion> promotions = new CustomPromotionRequest(config.getCustomPromotionLink()).execute().getData();

    assertEquals(1, promotions.size());
    assertEquals("spring-sale", promotions.get(0).getTitle());
    assertEquals(Integer.valueOf(2), promotions.get(0).getOrder());
    assertTrue(promotions.get(0).isPromotionActive());
  }

  @Test
  public void unityRecoveryRestoresTheUserFromLocalFilesWithNoNetwork() throws Exception {
    logIn();
    String sessionId = SelravanUserInfo.getSessionId();
    String oauthToken = SelravanSdk.getOAuthConsumer().getToken();
    // With the portal stopped and static state reset, any network call would fail, so matching
    // values prove recovery rebuilt the session, user id and OAuth token from local files.
    portal.stop();
    resetSdkState();
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);

    SelravanSdk.initializeEndpointsAndUserForUnityRecovery();

    assertEquals(sessionId, SelravanUserInfo.getSessionId());
    assertEquals("u100", SelravanUserInfo.getUserId());
    assertEquals(oauthToken, SelravanSdk.getOAuthConsumer().getToken());
    // Without a config reply the version code stays 0, and the auto-login that follows leaves no
    // response.
    assertEquals(0, SelravanSdk.getVersionConfig().getCode());
    SelravanSdk.callAutoLoginApiIfNeeded();
    assertNull(SelravanSdk.getAutoLoginResponse());
  }
}
