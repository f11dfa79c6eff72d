/*
 * A configurable ordering for PlaybackRecord lists. The two setters choose the field and the
 * direction, and compare reads them on every call, so changing them between sorts changes the next
 * sort. When neither setter has been called, both values are 0, which gives names in ascending
 * order.
 */
package renterix.me.lib.util;

import java.util.Comparator;
import java.util.Locale;

import renterix.me.lib.model.PlaybackRecord;

/**
 * Orders server entries the way the sort dialog asks: field 0 by name, 1 by size, 2 by time;
 * order 0 ascending, any other descending.
 */
public final class MediaComparator implements Comparator<PlaybackRecord> {
    private int sortField;
    private int sortOrder;

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(PlaybackRecord left, PlaybackRecord right) {
        int result;
        if (sortField == 1) {
            // A record keeps the file size in its duration and the time in its size.
            result = Long.compare(left.getDuration(), right.getDuration());
        } else if (sortField == 2) {
            result = Long.compare(left.getSize(), right.getSize());
        } else {
            // Any field value other than 1 or 2 falls back to names. Null names compare as empty
            // text, so they come first in ascending order.
            result = lower(left.getName()).compareTo(lower(right.getName()));
        }
        // Descending order is plain negation, so records that compare equal stay equal in both
        // directions.
        return sortOrder == 0 ? result : -result;
    }

    private static String lower(String name) {
        return name == null ? "" : name.toLowerCase(Locale.getDefault());
    }
}
