package com.selravan.game.sdk.osapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selravan.game.sdk.customapi.CustomSelravanResponse;

import java.io.IOException;

import okhttp3.Response;

/**
 * An OSAPI REST reply. Its data sits under the top-level "entry" key, as one object or a list.
 */
public abstract class SelravanResponse extends CustomSelravanResponse {

  public SelravanResponse(Response resp) throws IOException {
    super(resp);
  }

  /**
   * An explicit "entry": null counts as present, since Gson returns JsonNull rather than null.
   */
  protected boolean hasEntryElement(String body) {
    return getEntry(body) != null;
  }

  protected boolean isEntryList(String body) {
    JsonElement entry = getEntry(body);
    return entry != null && entry.isJsonArray();
  }

  /**
   * Returns null for unparseable text, a non-object root or a missing key, so both checks above
   * then read false.
   */
  private static JsonElement getEntry(String body) {
    try {
      JsonElement root = JsonParser.parseString(body);
      return root.isJsonObject() ? root.getAsJsonObject().get("entry") : null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Base of the classes that Gson maps a whole reply onto.
   */
  protected static class JsonParserObject {
  }
}
