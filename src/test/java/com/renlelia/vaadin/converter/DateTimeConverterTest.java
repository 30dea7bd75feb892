/*
 * Binds a DateTimeField to a Long holder through DateTimeConverter at a fixed +01:00 offset. It
 * checks the conversion in both directions at two unit sizes and for empty values.
 */
package com.renlelia.vaadin.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vaadin.data.Binder;
import com.vaadin.data.ValidationException;
import com.vaadin.ui.DateTimeField;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class DateTimeConverterTest {

    private final DateTimeField field = new DateTimeField();
    private final AtomicReference<Long> model = new AtomicReference<>();

    /**
     * A new binder per call lets the same field and holder be bound with different unit sizes.
     */
    private Binder<AtomicReference<Long>> binder(long secondsPerUnit) {
        Binder<AtomicReference<Long>> binder = new Binder<>();
        binder.forField(field).withConverter(new DateTimeConverter(ZoneOffset.ofHours(1), secondsPerUnit))
            .bind(AtomicReference::get, AtomicReference::set);
        return binder;
    }

    @Test
    void convertsToEpochUnitsAndBackAtFixedOffset() throws ValidationException {
        LocalDateTime time = LocalDateTime.of(1970, 1, 1, 1, 2, 5); // 125 seconds after epoch at +01:00
        field.setValue(time);
        binder(1).writeBean(model);
        assertEquals(125L, model.get());
        // At 60 seconds per unit, 125 seconds become 2 units and the leftover 5 seconds are
        // dropped.
        binder(60).writeBean(model);
        assertEquals(2L, model.get());
        binder(60).readBean(model);
        // Two minutes read back as 01:02:00, so the dropped seconds are not restored.
        assertEquals(time.withSecond(0), field.getValue());

        field.clear();
        binder(1).writeBean(model);
        assertNull(model.get());
        field.setValue(time);
        // The null written just before clears the field, replacing the time set on the previous
        // line.
        binder(1).readBean(model);
        assertNull(field.getValue());
    }
}
