package com.selravan.game.sdk.customapi.model;

import com.selravan.game.sdk.util.DateUtils;
import com.selravan.game.sdk.util.SelravanUtil;

import java.util.Date;
import java.util.List;

public class CustomPromotion {
    public boolean isSame(List<CustomPromotion> promotions)
    {
        if(promotions !=null && promotions.size()>0)
        {
            for(int i=0;i< promotions.size();i++)
            {
                CustomPromotion customPromotion = promotions.get(i);
                if(!SelravanUtil.isEmpty(title) && !SelravanUtil.isEmpty(imageLink) &&
                        customPromotion!=null && !SelravanUtil.isEmpty(customPromotion.getTitle()) && !SelravanUtil.isEmpty(customPromotion.getImageLink()) &&
                        title.equalsIgnoreCase(customPromotion.getTitle()) && imageLink.equalsIgnoreCase(customPromotion.getImageLink())){
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isPromotionActive()
    {
        return DateUtils.matchTimeOfToday(getStartDateTime(),getEndDateTime());
    }
    private String title;
    private String imageLink;
    private String imageLandscapeLink;
    private String customPromotionLink;
    private String startDate;
    private String endDate;
    private Integer numberOfTimesToDisplay;
    private Long intervalToDisplay;
    private Integer order;

    private Integer timeToDisplay;
    public String getTitle() {
        return title;
    }
    public String getImageLink() {
        return imageLink;
    }
    public String getImageLandscapeLink() {
        return imageLandscapeLink;
    }
    public String getCustomPromotionLink() {
        return customPromotionLink;
    }
    public Date getStartDateTime() {
        return DateUtils.getDateTimeUtc(startDate);
    }
    public Date getEndDateTime() {
        return DateUtils.getDateTimeUtc(endDate);
    }
    public Integer getNumberOfTimesToDisplay() {
        return numberOfTimesToDisplay;
    }
    public Long getIntervalToDisplay() {
        return intervalToDisplay;
    }
    public Integer getOrder() {
        return order;
    }
    public int getTimeToDisplay() {
        return timeToDisplay!=null ?timeToDisplay.intValue():0;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
    public void setCustomPromotionLink(String customPromotionLink) {
        this.customPromotionLink = customPromotionLink;
    }
    public void setStartDate(String startDateTime) {
        this.startDate = startDateTime;
    }
    public void setEndDate(String endDateTime) {
        this.endDate = endDateTime;
    }
    public void setNumberOfTimesToDisplay(Integer numberOfTimesToDisplay) {
        this.numberOfTimesToDisplay = numberOfTimesToDisplay;
    }
    public void setIntervalToDisplay(Long intervalToDisplay) {
        this.intervalToDisplay = intervalToDisplay;
    }
    public void setOrder(Integer order) {
        this.order = order;
    }
    public void setTimeToDisplay(Integer timeToDisplay) {
        this.timeToDisplay = timeToDisplay;
    }
}
