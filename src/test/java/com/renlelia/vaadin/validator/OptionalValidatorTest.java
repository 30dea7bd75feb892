/*
 * Wraps a validator that records each value it receives and always fails. It checks that
 * OptionalValidator passes empty input, both from a bound field and as a direct null, without
 * consulting the wrapped validator, and hands any other value on to it.
 */
package com.renlelia.vaadin.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vaadin.data.Binder;
import com.vaadin.data.Binder.Binding;
import com.vaadin.data.ValidationResult;
import com.vaadin.data.ValueContext;
import com.vaadin.ui.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class OptionalValidatorTest {

    @Test
    void emptyPassesAndOtherValuesGoToWrappedValidator() {
        List<String> asked = new ArrayList<>();
        // The recorded list shows whether the wrapped validator was consulted.
        OptionalValidator<String> validator = OptionalValidator.with((value, context) -> {
            asked.add(value);
            return ValidationResult.error("too odd");
        });
        TextField field = new TextField();
        Binding<AtomicReference<String>, String> binding =
            new Binder<AtomicReference<String>>().forField(field).withValidator(validator).bind(AtomicReference::get, AtomicReference::set);

        field.setValue("");
        assertFalse(binding.validate().isError());
        assertFalse(validator.apply(null, new ValueContext()).isError());
        // Neither the empty string nor null reached the wrapped validator.
        assertTrue(asked.isEmpty());

        field.setValue("x");
        // A non-empty value receives the wrapped validator's error unchanged.
        assertEquals(Optional.of("too odd"), binding.validate().getMessage());
        assertTrue(asked.contains("x"));
    }
}
