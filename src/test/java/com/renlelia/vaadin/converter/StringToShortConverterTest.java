/*
 * Binds a TextField to a Short holder through StringToShortConverter, configured with -1 as the
 * value blank text maps to and "not a short" as its error. It checks parsing, rejection and
 * conversion back to text.
 */
package com.renlelia.vaadin.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vaadin.data.Binder;
import com.vaadin.data.Binder.Binding;
import com.vaadin.ui.TextField;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class StringToShortConverterTest {

    private final TextField field = new TextField();
    private final AtomicReference<Short> model = new AtomicReference<>();
    private final Binder<AtomicReference<Short>> binder = new Binder<>();
    /**
     * The binding is kept so that validate() can report the converter's error message.
     */
    private final Binding<AtomicReference<Short>, Short> binding = binder.forField(field)
        .withConverter(new StringToShortConverter((short) -1, "not a short")).bind(AtomicReference::get, AtomicReference::set);

    @Test
    void convertsTextToShortOrError() {
        field.setValue("123");
        assertTrue(binder.writeBeanIfValid(model));
        assertEquals(Short.valueOf((short) 123), model.get());
        field.setValue("  ");
        // Whitespace-only text counts as blank and is written as -1.
        binder.writeBeanIfValid(model);
        assertEquals(Short.valueOf((short) -1), model.get());

        // "abc" is not a number and 40000 exceeds 32767, the largest short. Both fail with the
        // configured message and leave the model unchanged.
        for (String wrong : new String[] {"abc", "40000"}) {
            field.setValue(wrong);
            assertFalse(binder.writeBeanIfValid(model));
            assertEquals(Optional.of("not a short"), binding.validate().getMessage());
        }

        field.setValue("7");
        // The model still holds -1 from the blank input, since both failed writes left it
        // untouched, and -1 reads back as empty text.
        binder.readBean(model);
        assertEquals("", field.getValue());

        model.set((short) 1000);
        binder.readBean(model);
        // 1000 survives the round trip from model to text and back.
        assertTrue(binder.writeBeanIfValid(model));
        assertEquals(Short.valueOf((short) 1000), model.get());
        // Surrounding spaces are ignored when parsing.
        field.setValue(" 12 ");
        assertTrue(binder.writeBeanIfValid(model));
        assertEquals(Short.valueOf((short) 12), model.get());
    }
}
