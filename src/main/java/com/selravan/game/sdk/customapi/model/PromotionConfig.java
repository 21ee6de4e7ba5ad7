package com.selravan.game.sdk.customapi.model;

public class PromotionConfig {

    public boolean isUseCustomPromotion() {
        return useCustomPromotion;
    }

    public void setUseCustomPromotion(boolean useCustomPromotion) {
        this.useCustomPromotion = useCustomPromotion;
    }

    public String getCustomPromotionLink() {
        return customPromotionLink;
    }

    public void setCustomPromotionLink(String customPromotionLink) {
        this.customPromotionLink = customPromotionLink;
    }

    private boolean useCustomPromotion;
    private String customPromotionLink;
}
