/*
 * Describes one ad failure as a numeric code, an optional message, optional extra text and a
 * customize code. Both constructors are private, so instances come only from the static obtain
 * overloads, and no shown method changes a field afterwards.
 */
package com.zalbevan.protocol.core;

public class CloudError {
    public static final int ERROR_CODE_COMMON = -10000;
    public static final int ERROR_CODE_MATERIAL_INVAILD = -5;
    public static final int ERROR_CODE_NO_AD = 0;
    public static final int ERROR_CODE_SDK_INIT = -20000;
    public static final int ERROR_CODE_SHOW_FAIL = -300001;
    public static final int ERROR_CODE_TIMEOUT = -200;
    /**
     * User-facing text for an ad source that the server returned but whose third-party SDK is not
     * integrated in this build, so the request is refused.
     */
    public static final String ERROR_MSG_AD_CHANNEL_NOT_SUPPORT = "服务端广告源返回有误，当前sdk版本该广告类型三方SDK未接入，不支持请求";
    private int code;
    private int customizeCode;
    private String extra;
    private String message;

    /**
     * Defaults customizeCode to ERROR_CODE_COMMON, so only obtain(int, String, int) sets a
     * different one.
     */
    private CloudError(int code, String message, String extra) {
        this(code, message, extra, ERROR_CODE_COMMON);
    }

    public static CloudError obtain(int code) {
        return new CloudError(code, null, null);
    }

    public static CloudError obtain(int code, String message) {
        return new CloudError(code, message, null);
    }

    /**
     * Sets customizeCode but leaves extra null; for example, obtain(-200, msg, 5) yields code
     * -200, customizeCode 5 and extra null.
     */
    public static CloudError obtain(int code, String message, int customizeCode) {
        return new CloudError(code, message, null, customizeCode);
    }

    public int getCode() {
        return this.code;
    }

    public int getCustomizeCode() {
        return this.customizeCode;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getMessage() {
        return this.message;
    }

    private CloudError(int code, String message, String extra, int customizeCode) {
        this.code = code;
        this.message = message;
        this.extra = extra;
        this.customizeCode = customizeCode;
    }

    /**
     * The only factory that fills extra; code and message pass through unchanged and customizeCode
     * becomes -10000.
     */
    public static CloudError obtain(int code, String message, String extra) {
        return new CloudError(code, message, extra);
    }
}
