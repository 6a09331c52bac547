package com.garvivik.common.unlock.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    private static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * @param date a time stamp as written to OCR
     * @return the date it stands for
     * @throws ParseException when the time stamp has another format
     */
    public static Date stringToDate(String date) throws ParseException {
        // Built on each call, since a shared SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_PATTERN);
        // The trailing Z is matched as a literal, so the zone has to be set to UTC here.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(date);
    }
}
