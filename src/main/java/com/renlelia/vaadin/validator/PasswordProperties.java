/*
 * Holds the Spring Boot settings under vaadin.password-properties that drive password validation:
 * a minimum length, which defaults to 8, and the required and allowed character classes, which
 * default to empty lists. The fields are package-private because PasswordRulesAutoConfiguration
 * reads them directly.
 */
package com.renlelia.vaadin.validator;

import com.renlelia.util.PasswordRules;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "vaadin.password-properties")
public class PasswordProperties {
    /**
     * Only setting min-length switches PasswordRulesAutoConfiguration on; this default of 8
     * applies when it is absent.
     */
    int minLength = 8;
    List<PasswordRules.CharacterClass> requiredChars = new ArrayList<>();
    List<PasswordRules.CharacterClass> allowedChars = new ArrayList<>();

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public List<PasswordRules.CharacterClass> getRequiredChars() {
        return requiredChars;
    }

    public void setRequiredChars(List<PasswordRules.CharacterClass> requiredChars) {
        this.requiredChars = requiredChars;
    }

    public List<PasswordRules.CharacterClass> getAllowedChars() {
        return allowedChars;
    }

    public void setAllowedChars(List<PasswordRules.CharacterClass> allowedChars) {
        this.allowedChars = allowedChars;
    }
}
