package com.renlelia.vaadin.converter;

import com.vaadin.data.Result;
import com.vaadin.data.ValueContext;
import com.vaadin.data.converter.AbstractStringToNumberConverter;

import java.util.Objects;

/**
 * Converter between {@link String} and {@link Short} that maps empty or blank input to the configured empty value and shows the
 * empty value as an empty {@code String}.
 */
public class StringToShortConverter extends AbstractStringToNumberConverter<Short> {

    private static final long serialVersionUID = 1L;
    private final Short emptyValue;

    /**
     * Default empty value is null.
     * 
     * @param errorMessage errorMessage
     */
    public StringToShortConverter(String errorMessage) {
        this(null, errorMessage);
    }

    /**
     * Creates new converter between {@link String} and {@link Short} with given empty value.
     * 
     * @param emptyValue value used for empty input
     * @param errorMessage message returned if the input is not a valid short
     */
    public StringToShortConverter(Short emptyValue, String errorMessage) {
        super(emptyValue, errorMessage);
        this.emptyValue = emptyValue;
    }

    @Override
    public String convertToPresentation(Short value, ValueContext context) {
        // Any value equal to emptyValue is shown blank. With emptyValue 0, a stored 0 appears as
        // an empty field.
        if (Objects.equals(value, emptyValue)) {
            return "";
        }
        return super.convertToPresentation(value, context);
    }

    @Override
    public Result<Short> convertToModel(String value, ValueContext context) {
        // Only null or whitespace-only input counts as empty and maps to emptyValue.
        if (value == null || value.trim().isEmpty()) {
            return Result.ok(emptyValue);
        }
        try {
            // The text is parsed with the locale format that convertToPresentation uses, so grouping separators and
            // surrounding blanks are accepted. Non-numeric text, fractions and values outside -32768..32767 become the
            // error result.
            Number number = convertToNumber(value, context.getLocale().orElse(null)).getOrThrow(NumberFormatException::new);
            return number.shortValue() == number.doubleValue() ? Result.ok(number.shortValue()) : Result.error(getErrorMessage());
        } catch (NumberFormatException e) {
            return Result.error(getErrorMessage());
        }
    }

}
