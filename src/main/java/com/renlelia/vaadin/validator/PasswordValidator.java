package com.renlelia.vaadin.validator;

import com.renlelia.util.PasswordRules;
import com.vaadin.data.ValidationResult;
import com.vaadin.data.Validator;
import com.vaadin.data.ValueContext;

/**
 * {@link Validator} for {@link String} validating against a {@link PasswordRules}.
 */
public class PasswordValidator implements Validator<String> {

    private static final long serialVersionUID = 1L;
    private final PasswordRules passwordRules;
    private final String errorMessage;

    /**
     * @param passwordRules {@link PasswordRules} against which the validation is done
     * @param errorMessage error message to be shown if validation fails
     */
    public PasswordValidator(PasswordRules passwordRules, String errorMessage) {
        this.passwordRules = passwordRules;
        this.errorMessage = errorMessage;
    }

    @Override
    public ValidationResult apply(String password, ValueContext context) {
        // All checks are left to passwordRules. Any failure gives the same fixed errorMessage,
        // never a rule-specific one. To accept empty input, wrap this validator with
        // OptionalValidator.with.
        if (!passwordRules.fulfilledBy(password)) {
            return ValidationResult.error(errorMessage);
        }
        return ValidationResult.ok();
    }

}
