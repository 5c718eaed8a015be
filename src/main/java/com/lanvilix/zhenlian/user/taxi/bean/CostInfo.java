/*
 * Holds a trip's bill as plain fields: every amount is held as text, and only the duration is a
 * number. OrderPayInfo nests one as carOrderFee beside the balance. Because the amounts are text,
 * APPUtil.add can sum them through BigDecimal, which avoids the rounding drift of doubles and
 * counts an empty or missing amount as 0.
 */
package com.lanvilix.zhenlian.user.taxi.bean;

/**
 * A trip's bill: the total and its parts (as money strings), and the trip's time in minutes.
 */
public class CostInfo {
    /**
     * A non-numeric string in any amount makes BigDecimal throw NumberFormatException when the
     * amounts are summed.
     */
    private String totalPrice;
    private String startPrice;
    private String mileagePrice;
    private String slowPrice;
    private String longPrice;
    private String servicePrice;
    private String oilSubsidy;
    private String tollPrice;
    /**
     * The class does no arithmetic, so totalPrice is stored as given, not computed from the parts.
     */
    private String couponPrice;
    /**
     * A long, so an unset duration reads as 0.
     */
    private long timediff;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getMileagePrice() {
        return mileagePrice;
    }

    public void setMileagePrice(String mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public String getSlowPrice() {
        return slowPrice;
    }

    public void setSlowPrice(String slowPrice) {
        this.slowPrice = slowPrice;
    }

    public String getLongPrice() {
        return longPrice;
    }

    public void setLongPrice(String longPrice) {
        this.longPrice = longPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getOilSubsidy() {
        return oilSubsidy;
    }

    public void setOilSubsidy(String oilSubsidy) {
        this.oilSubsidy = oilSubsidy;
    }

    public String getTollPrice() {
        return tollPrice;
    }

    public void setTollPrice(String tollPrice) {
        this.tollPrice = tollPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getTimediff() {
        return timediff;
    }

    public void setTimediff(long timediff) {
        this.timediff = timediff;
    }
}
