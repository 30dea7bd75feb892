/*
 * Boots a non-web Spring context that only enables auto-configuration, with the given
 * vaadin.password-properties entries, and checks the PasswordValidatorFactory bean it yields. With
 * a length, required classes and allowed classes set, a validator from the factory accepts a
 * fitting password and rejects a short one. The rejection message is generated from those
 * properties. With no properties at all, no factory bean is registered.
 */
package com.renlelia.vaadin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.renlelia.vaadin.validator.PasswordValidator;
import com.renlelia.vaadin.validator.PasswordValidatorFactory;
import com.vaadin.data.ValueContext;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class VaadinAutoConfigurationTest {

    /**
     * An application that only enables auto-configuration, as one that puts the jar on its classpath.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Application {
    }

    /**
     * Each call starts its own context from the given key=value strings, and callers close it with
     * try-with-resources. WebApplicationType.NONE keeps a servlet container out of the test.
     */
    private static ConfigurableApplicationContext run(String... properties) {
        return new SpringApplicationBuilder(Application.class).web(WebApplicationType.NONE).properties(properties).run();
    }

    @Test
    void minLengthGivesFactoryOfValidatorsWithGeneratedMessage() {
        try (ConfigurableApplicationContext context = run("vaadin.password-properties.min-length=8",
            "vaadin.password-properties.required-chars=upper-case,digit", "vaadin.password-properties.allowed-chars=lower-case")) {
            PasswordValidator validator = context.getBean(PasswordValidatorFactory.class).create();
            // Abcdefg1 has 8 characters, an uppercase A, a digit 1 and otherwise only lowercase
            // letters.
            assertFalse(validator.apply("Abcdefg1", new ValueContext()).isError());
            // Ab1 fails on length alone, yet the message spells out every configured rule.
            assertEquals("The password must be at least 8 characters long and contain at least one uppercase letter and one digit."
                + " Other than that, it may only contain lowercase letters.", validator.apply("Ab1", new ValueContext()).getErrorMessage());
        }
        try (ConfigurableApplicationContext context = run()) {
            assertEquals(0, context.getBeanNamesForType(PasswordValidatorFactory.class).length);
        }
    }
}
