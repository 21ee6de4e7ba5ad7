/*
 * Serializable item within a payment, mapped to JSON by Gson through the SerializedName keys.
 */
package com.selravan.game.sdk.osapi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelravanPaymentItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("itemId")
    private String _itemId;

    @SerializedName("itemName")
    private String _itemName;

    /**
     * A plain int, so a missing unitPrice parses as 0.
     */
    @SerializedName("unitPrice")
    private int _unitPrice;

    /**
     * Has no getter or setter here. Gson uses the implicit no-arg constructor, so this default of
     * 1 stays when the JSON has no quantity.
     */
    @SerializedName("quantity")
    private int _quantity = 1;

    @SerializedName("imageUrl")
    private String _imageUrl;

    @SerializedName("description")
    private String _description;


    public String getItemId() {
        return _itemId;
    }

    public void setItemId(String itemId) {
        this._itemId = itemId;
    }

    public String getItemName() {
        return _itemName;
    }

    public void setItemName(String itemName) {
        this._itemName = itemName;
    }

    public int getUnitPrice() {
        return _unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this._unitPrice = unitPrice;
    }

    public String getImageUrl() {
        return _imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this._imageUrl = imageUrl;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }
}
