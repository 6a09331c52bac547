/*
 * Compares change log entries by parsing each entry's timestamp string through DateUtil and
 * comparing the resulting dates.
 */
package com.garvivik.common.unlock.utils;

import com.garvivik.common.unlock.domain.unlocksearchgenericresponse.ChampHasUnlockStatusObjectChangeLog;

import java.text.ParseException;
import java.util.Comparator;

/**
 * Orders change log entries by timestamp, newest first, and those whose timestamp can't be read last.
 */
public class ChangeLogComparator implements Comparator<ChampHasUnlockStatusObjectChangeLog> {
    @Override
    public int compare(ChampHasUnlockStatusObjectChangeLog o1, ChampHasUnlockStatusObjectChangeLog o2) {
        try {
            // Each timestamp may be parsed twice; equal dates fall through to 0.
            if (DateUtil.stringToDate(o1.getChampTimestamp()).after(DateUtil.stringToDate(o2.getChampTimestamp()))) {
                return -1;
            } else if (DateUtil.stringToDate(o1.getChampTimestamp()).before(DateUtil.stringToDate(o2.getChampTimestamp()))) {
                return 1;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // entries whose timestamp can't be read come last
            return Boolean.compare(!isReadable(o1), !isReadable(o2));
        }
    }

    /**
     * Parses the timestamp once more only to learn whether it can be read; the date itself is
     * discarded.
     */
    private static boolean isReadable(ChampHasUnlockStatusObjectChangeLog changeLog) {
        try {
            DateUtil.stringToDate(changeLog.getChampTimestamp());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
