/*
 * Serializable payment record that Gson fills from and writes to JSON through the SerializedName
 * keys. The caller sets the callback URL, message, PlayFab, store and item fields. The id, status,
 * time and transactionUrl fields have no setters, so only deserialization fills them.
 * openTransactionDialog passes that URL to SelravanPaymentActivity.
 */
package com.selravan.game.sdk.osapi.model;

import android.content.Context;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;
import com.selravan.game.sdk.app.SelravanPaymentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelravanPayment implements Serializable
{
    /**
     * Keeping this at 1L lets instances serialized earlier still be read; changing it makes
     * reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These are the values _status can hold. A status missing from the JSON leaves it at 0, which
     * matches none of them.
     */
    public static final int STATUS_PUBLISHED = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_CANCELED = 3;
    public static final int STATUS_EXPIRED = 4;

    @SerializedName("paymentId")
    private String _paymentId;

    @SerializedName("userId")
    private String _userId;

    @SerializedName("status")
    private int _status;

    @SerializedName("callbackUrl")
    private String _callbackUrl;

    @SerializedName("finishPageUrl")
    private String _finishPageUrl = "";

    @SerializedName("playFabId")
    private String _playFabId;

    @SerializedName("sessionTicket")
    private String _sessionTicket;

    @SerializedName("catalogVersion")
    private String _catalogVersion;

    @SerializedName("storeId")
    private String _storeId;

    @SerializedName("message")
    private String _message;

    @SerializedName("paymentItems")
    private List<SelravanPaymentItem> _paymentItems = new ArrayList<>(1);

    @SerializedName("transactionUrl")
    private String _transactionUrl;

    @SerializedName("orderedTime")
    private Date _orderedTime;

    @SerializedName("executedTime")
    private Date _executedTime;

    public String getPaymentId() {
        return _paymentId;
    }

    public String getUserId() {
        return _userId;
    }

    public int getStatus() {
        return _status;
    }

    public void setCallbackUrl(String callbackUrl) {
        this._callbackUrl = callbackUrl;
    }

    public String getMessage() {
        return _message;
    }

    public void setMessage(String message) {
        this._message = message;
    }

    public String getPlayFabId() {
        return _playFabId;
    }

    public void setPlayFabId(String playFabId) {
        this._playFabId = playFabId;
    }

    public String getSessionTicket() {
        return _sessionTicket;
    }

    public void setSessionTicket(String sessionTicket) {
        this._sessionTicket = sessionTicket;
    }

    public String getCatalogVersion() {
        return _catalogVersion;
    }

    public void setCatalogVersion(String catalogVersion) {
        this._catalogVersion = catalogVersion;
    }

    public String getStoreId() {
        return _storeId;
    }

    public void setStoreId(String storeId) {
        this._storeId = storeId;
    }

    public SelravanPaymentItem getPaymentItem() {
        // Returns null for an empty list rather than throwing.
        return _paymentItems.isEmpty() ? null : _paymentItems.get(0);
    }

    public void setPaymentItem(SelravanPaymentItem paymentItem) {
        // Clearing first keeps exactly one item. Passing null stores a null entry, which
        // getPaymentItem then returns.
        _paymentItems.clear();
        _paymentItems.add(paymentItem);
    }

    public Date getOrderedTime() {
        return _orderedTime;
    }

    public Date getExecutedTime() {
        return _executedTime;
    }

    public void openTransactionDialog(Context context) {
        // A _transactionUrl that was never filled is null, and isEmpty() then throws
        // NullPointerException before this message is reached.
        if (_transactionUrl.isEmpty()) {
            throw new RuntimeException("transactionUrl is empty.");
        }

        Intent startIntent = new Intent(context, SelravanPaymentActivity.class);
        // The URL travels as an Intent extra under SelravanPaymentActivity.KEY_URL.
        startIntent.putExtra(SelravanPaymentActivity.KEY_URL, _transactionUrl);
        context.startActivity(startIntent);
    }
}
