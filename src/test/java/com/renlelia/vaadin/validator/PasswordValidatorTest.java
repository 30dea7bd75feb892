/*
 * Runs PasswordValidator over rules built with PasswordRules.Builder and checks which passwords
 * pass. Every failure yields the single message given to the validator.
 */
package com.renlelia.vaadin.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renlelia.util.PasswordRules;
import com.renlelia.util.PasswordRules.CharacterClass;
import com.vaadin.data.ValidationResult;
import com.vaadin.data.ValueContext;

import java.util.List;

import org.junit.jupiter.api.Test;

class PasswordValidatorTest {

    private static String check(PasswordRules rules, String password) {
        ValidationResult result = new PasswordValidator(rules, "bad password").apply(password, new ValueContext());
        return result.isError() ? result.getErrorMessage() : "ok";
    }

    @Test
    void checksLengthRequiredAndAllowedClasses() {
        // Uppercase and digit are required and lowercase is allowed, so only those three classes
        // are permitted.
        PasswordRules rules = PasswordRules.Builder.create().minLength(6).addRequiredClasses(List.of(CharacterClass.UPPER_CASE))
            .addRequiredClasses(List.of(CharacterClass.DIGIT)).addAllowedClasses(List.of(CharacterClass.LOWER_CASE)).build();
        assertEquals("ok", check(rules, "Abcde1"));
        // Abcd1 is one character short of 6, Abcdef lacks a digit, Abcde1! has a character outside
        // the permitted classes, and null fails outright.
        assertEquals("bad password", check(rules, "Abcd1"));
        assertEquals("bad password", check(rules, "Abcdef"));
        assertEquals("bad password", check(rules, "Abcde1!"));
        assertEquals("bad password", check(rules, null));
    }

    @Test
    void withoutAllowedClassesAnyCharacterPasses() {
        // An empty allowed list leaves the permitted set empty, so any character passes once
        // length and required classes hold.
        PasswordRules rules = PasswordRules.Builder.create().minLength(4).addRequiredClasses(List.of(CharacterClass.SPECIAL))
            .addAllowedClasses(List.of()).build();
        // The € sign and the space count as SPECIAL, being neither letter nor digit, while abc9
        // has none.
        assertEquals("ok", check(rules, "ab€ 9"));
        assertEquals("bad password", check(rules, "abc9"));
    }
}
