package com.renlelia.vaadin.converter;

import com.vaadin.data.Converter;
import com.vaadin.data.Result;
import com.vaadin.data.ValueContext;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * {@link Converter} between {@code java.time.LocalDateTime} and {@code java.lang.Long} counting units of seconds since epoch,
 * using a fixed time zone offset.
 */
public class DateTimeConverter implements Converter<LocalDateTime, Long> {

    private static final long serialVersionUID = 1L;
    private final long secondsPerUnit;
    private final ZoneOffset zoneOffset;

    /**
     * Create new {@code DateTimeConverter} with the current default time zone offset ({@code OffsetDateTime.now().getOffset()})
     * and unit of 1 second (1 seconds since epoch will equal to count of 1)
     */
    public DateTimeConverter() {
        this(1);
    }

    /**
     * Create new {@code DateTimeConverter} with given time zone and unit of 1 second (1 seconds since epoch will equal to count of
     * 1)
     * 
     * @param zoneOffset the time zone offset
     */
    public DateTimeConverter(ZoneOffset zoneOffset) {
        this(zoneOffset, 1);
    }

    /**
     * Create new {@code DateTimeConverter} with the current default time zone offset ({@code OffsetDateTime.now().getOffset()})
     * 
     * @param secondsPerUnit how many seconds for each count unit. Used if model is stored in something bigger than seconds
     */
    public DateTimeConverter(long secondsPerUnit) {
        // The offset is read once, at construction. A later change of the system offset, such as a
        // daylight saving switch, does not reach this converter.
        this(OffsetDateTime.now().getOffset(), secondsPerUnit);
    }

    /**
     * Create new {@code DateTimeConverter} with given time zone
     * 
     * @param zoneOffset the time zone offset, e.g. {@code ZoneOffset.ofHours(1)}
     * @param secondsPerUnit how many seconds for each count unit. Used if model is stored in something bigger than seconds
     */
    public DateTimeConverter(ZoneOffset zoneOffset, long secondsPerUnit) {
        this.zoneOffset = zoneOffset;
        this.secondsPerUnit = secondsPerUnit;
    }

    @Override
    public Result<Long> convertToModel(LocalDateTime value, ValueContext context) {
        // converts to EPOCH-second
        if (value == null) {
            return Result.ok(null);
        }
        // Integer division drops whole seconds and rounds toward zero. With secondsPerUnit 60,
        // epoch second 125 gives 2, which converts back to second 120. A secondsPerUnit of 0
        // throws ArithmeticException here.
        return Result.ok(value.atOffset(zoneOffset).toEpochSecond() / secondsPerUnit);
    }

    @Override
    public LocalDateTime convertToPresentation(Long value, ValueContext context) {
        if (value == null) {
            return null;
        }
        // Nanoseconds are always 0, so any sub-second part of the value never makes a round trip.
        return LocalDateTime.ofEpochSecond(value * secondsPerUnit, 0, zoneOffset);
    }

}
