/*
 * Bidding callbacks that a biddable ad implements to learn whether it won or lost, plus
 * loss-reason constants grouped by name prefix. Values repeat across groups (KS_BID_FAILED and
 * CSJ_BID_TIME_OUT are both 2), so a code has meaning only within its own prefix.
 */
package com.zalbevan.protocol.core;

public interface ICloudBidding {
    public static final int BD_BID_FAILED = 203;
    public static final int BD_BID_FAILED_OTHER = 900;
    public static final int BD_BID_NO_PRICE = 201;
    public static final int BD_BID_TIME_OUT = 100;
    public static final int CSJ_BID_FAILED = 102;
    public static final int CSJ_BID_OTHER = 1;
    public static final int CSJ_BID_TIME_OUT = 2;
    public static final int KS_BID_FAILED = 2;
    public static final int KS_CACHE_INVALID = 3;
    public static final int KS_EXPOSURE_PRIORITY_REDUCED = 4;
    public static final int KS_MEDIA_SIDE_PRICE_FILTER = 1;
    public static final int KS_OTHER = 0;

    void biddingFailed(int winnerPrice, String secondPrice);

    void biddingFailed(int winnerPrice, String winnerPriceStr, String secondPrice);

    void biddingSuccess(String winnerPrice);

    /**
     * Implementers that do not override this report "0" as their settlement price.
     */
    default String getSettlementPrice() {
        return "0";
    }
}
