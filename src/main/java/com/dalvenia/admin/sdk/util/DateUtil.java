/*
 * Gives the current time with the system zone's offset, and that time moved by whole days.
 */
package com.dalvenia.admin.sdk.util;

import java.time.OffsetDateTime;

/**
 * Dates relative to the current moment.
 */
public final class DateUtil {

    private DateUtil() {
    }

    public static OffsetDateTime now() {
        return OffsetDateTime.now();
    }

    /**
     * A negative count moves the time back, for example -2 gives two days ago.
     */
    public static OffsetDateTime nowPlusDays(int days) {
        return now().plusDays(days);
    }
}
