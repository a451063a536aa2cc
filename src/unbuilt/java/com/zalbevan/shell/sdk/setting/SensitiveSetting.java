/*
 * Wraps one deprecated integer setting for ISensitiveSetting, set through the nested Builder and
 * copied in at build() time.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.sdk.setting.ISensitiveSetting;

public class SensitiveSetting implements ISensitiveSetting{

    /**
     * An int rather than a boolean. It is 0 unless setCanGetAppList is called, and canGetAppList
     * returns the value unchanged.
     */
    @Deprecated
    private int canGetAppList;

    private SensitiveSetting(Builder builder) {
        this.canGetAppList = builder.canGetAppList;
    }

    @Override
    public int canGetAppList() {
        return canGetAppList;
    }

    public static class Builder {
        private int canGetAppList;

        public SensitiveSetting build() {
            return new SensitiveSetting(this);
        }

        @Deprecated
        public Builder setCanGetAppList(int canGetAppList) {
            this.canGetAppList = canGetAppList;
            return this;
        }
    }
}
