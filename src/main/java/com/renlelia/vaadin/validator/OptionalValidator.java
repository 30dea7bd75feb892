package com.renlelia.vaadin.validator;

import com.vaadin.data.ValidationResult;
import com.vaadin.data.Validator;
import com.vaadin.data.ValueContext;

/**
 * Allows to make input optional - can be empty in which case it passes validation
 */
public class OptionalValidator<T> implements Validator<T> {

    private static final long serialVersionUID = 1L;
    /**
     * Delegate consulted only for non-empty values.
     */
    private Validator<T> strictValidator;

    private OptionalValidator(Validator<T> strictValidator) {
        this.strictValidator = strictValidator;
    }

    /**
     * Create new optional validator by originally needed validator
     * 
     * @param strictValidator needed validator, if anything is entered at all
     * @return OptionalValidator
     */
    public static <T> OptionalValidator<T> with(Validator<T> strictValidator) {
        return new OptionalValidator<>(strictValidator);
    }

    @Override
    public ValidationResult apply(T value, ValueContext context) {
        // Emptiness is judged by String.valueOf. Null, and any value whose toString is "", passes
        // without the strict validator being called.
        if (value == null || String.valueOf(value).isEmpty()) {
            return ValidationResult.ok();
        }
        return strictValidator.apply(value, context);
    }

}
