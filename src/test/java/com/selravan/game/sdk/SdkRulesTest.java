/*
 * Tests SDK rules that need no screen: when the APK update dialog shows, promotion time windows
 * and matching, and how the login, makeRequest and payment HTTP responses are parsed. The update
 * test rebuilds SDK state through configWithLatestVersion before each check. The parsing tests
 * build their inputs directly: Gson JSON for the login, and OkHttp Response objects from
 * response() for the makeRequest and payment response classes.
 */
package com.selravan.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selravan.game.sdk.auth.LoginResponse;
import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.osapi.makeRequest.SelravanMakeResponse;
import com.selravan.game.sdk.osapi.payment.SelravanPaymentResponse;
import com.selravan.game.sdk.util.DateUtils;
import com.selravan.game.sdk.util.SelravanUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SdkRulesTest extends PortalTestBase {

  /** This project's manifest gives versionCode 1. */
  private void configWithLatestVersion(long code, boolean forced) throws Exception {
    // restartProcess comes first so that initialize runs afresh with the new portal values. Stored
    // files such as the put-off version outlive it, which the splash tests also rely on across
    // launches.
    restartProcess();
    portal.latestVersionCode = code;
    portal.forceUpdate = forced;
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);
    SelravanSdk.initializeEndpoints();
  }

  @Test
  public void updateDialogShowsForANewerVersionUnlessThatVersionWasPutOff() throws Exception {
    // A latest code of 1 equals the manifest's versionCode, so even a forced update shows nothing:
    // only a newer code counts.
    configWithLatestVersion(1, true);
    assertFalse(SelravanUtil.shouldShowApkUpdateDialog());

    configWithLatestVersion(2, false);
    assertTrue(SelravanUtil.shouldShowApkUpdateDialog());
    // Putting the dialog off records version 2, so the same version is not offered again.
    // Overwriting sdk_ignored_update with text that is not a number makes the check show the
    // dialog again.
    SelravanUtil.setApkUpdateDialogVisibility(false);
    assertFalse(SelravanUtil.shouldShowApkUpdateDialog());
    SelravanUtil.writeToLocalStoredFile("sdk_ignored_update", "not a number");
    assertTrue(SelravanUtil.shouldShowApkUpdateDialog());
    SelravanUtil.setApkUpdateDialogVisibility(false);

    // Version 3 shows even though 2 was put off. Once 3 is put off, a forced 3 still shows, so
    // forcing overrides the put-off.
    configWithLatestVersion(3, false);
    assertTrue(SelravanUtil.shouldShowApkUpdateDialog());
    SelravanUtil.setApkUpdateDialogVisibility(false);
    configWithLatestVersion(3, true);
    assertTrue(SelravanUtil.shouldShowApkUpdateDialog());
  }

  @Test
  public void promotionIsActiveBetweenItsBoundsOnly() {
    // The bounds lie an hour either side of now. matchTimeOfToday(start, end) is true only while
    // now lies between them, and a null start gives false.
    long now = DateUtils.getCurrentDateTimeUtc().getTime();
    Date hourAgo = new Date(now - 3600000);
    Date inAnHour = new Date(now + 3600000);

    assertTrue(DateUtils.matchTimeOfToday(new Date(now), inAnHour));
    assertFalse(DateUtils.matchTimeOfToday(inAnHour, new Date(now + 7200000)));
    assertFalse(DateUtils.matchTimeOfToday(new Date(now - 7200000), hourAgo));
    assertFalse(DateUtils.matchTimeOfToday(null, inAnHour));

    CustomPromotion promotion = new CustomPromotion();
    // Dates that are fixed in 2020 give an inactive promotion. An unparseable end date also gives
    // inactive rather than an exception.
    promotion.setStartDate("2020-01-01 00:00:00");
    promotion.setEndDate("2020-01-02 00:00:00");
    assertFalse(promotion.isPromotionActive());
    promotion.setEndDate("not a date");
    assertFalse(promotion.isPromotionActive());
  }

  private static CustomPromotion promotion(String title, String imageLink) {
    CustomPromotion promotion = new CustomPromotion();
    promotion.setTitle(title);
    promotion.setImageLink(imageLink);
    return promotion;
  }

  @Test
  public void promotionIsTheSameByTitleAndImageIgnoringCase() {
    CustomPromotion shown = promotion("Sale", "http://img/a.png");

    // Title and image link must both match, ignoring case, and null entries in the list are
    // skipped. An empty title never matches, even against an identical promotion, and a null list
    // gives false.
    assertTrue(promotion("SALE", "HTTP://IMG/A.PNG").isSame(Arrays.asList(null, shown)));
    assertFalse(promotion("Sale", "http://img/b.png").isSame(Collections.singletonList(shown)));
    assertFalse(promotion("", "http://img/a.png").isSame(Collections.singletonList(promotion("", "http://img/a.png"))));
    assertFalse(promotion("Sale", "http://img/a.png").isSame(null));
  }

  /**
   * Wraps a status code and a JSON body in an OkHttp Response for a loopback request, so the
   * response classes can be fed without a server.
   */
  private static Response response(int code, String body) {
    return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("-")
        .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
  }

  @Test
  public void loginResponseKeepsANumericUserIdWhole() {
    // user_id arrives as a JSON number. Read through Gson's default Object mapping it would become
    // the double 1.2345678E7, so parseResult must turn it back into "12345678".
    LoginResponse login = SelravanSdk.GsonHelper.fromJson(
        "{\"code\":\"ok\",\"result\":{\"user_id\":12345678}}", LoginResponse.class);
    login.parseResult();
    assertEquals("12345678", login.getUserId());
  }

  @Test
  public void makeResponseSkipsThePrefixAndReadsTheFirstEntry() throws Exception {
    // The guard text before the first brace is skipped. The single entry keyed by the target URL
    // gives rc 404 and its body, whose escaped JSON comes back unescaped once.
    SelravanMakeResponse response = new SelravanMakeResponse(
        response(200, "throw 1; < guard >{\"http://game/api\":{\"rc\":404,\"body\":\"{\\\"e\\\":1}\"}}"));
    assertEquals(404, response.getDestinationResponseCode());
    assertEquals("{\"e\":1}", response.getDestinationResponseBody());

    // A 401 from the proxy leaves the destination code at 0 and exposes the raw body as the error
    // message.
    SelravanMakeResponse refused = new SelravanMakeResponse(response(401, "throw 1; {}"));
    assertEquals(0, refused.getDestinationResponseCode());
    assertEquals("throw 1; {}", refused.getErrorMessage());
  }

  @Test
  public void paymentResponseReadsEntryAsObjectOrList() throws Exception {
    // entry may be one object or a list; for a list the first item is used ("p2"). An empty list,
    // a missing entry or a 500 status each give a null payment.
    assertEquals("p1", new SelravanPaymentResponse(
        response(200, "{\"entry\":{\"paymentId\":\"p1\",\"status\":1}}")).getPayment().getPaymentId());
    assertEquals("p2", new SelravanPaymentResponse(
        response(200, "{\"entry\":[{\"paymentId\":\"p2\"},{\"paymentId\":\"p3\"}]}")).getPayment().getPaymentId());
    assertNull(new SelravanPaymentResponse(response(200, "{\"entry\":[]}")).getPayment());
    assertNull(new SelravanPaymentResponse(response(200, "{\"other\":1}")).getPayment());
    assertNull(new SelravanPaymentResponse(response(500, "{\"entry\":{\"paymentId\":\"p4\"}}")).getPayment());
  }
}
