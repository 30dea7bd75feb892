/*
 * Starts a Spring Boot application whose runner treats each command-line argument as a password.
 * It checks each one with a validator obtained from the injected factory and prints either the
 * validator's error message or "accepted".
 */
package com.renlelia.example;

import com.renlelia.vaadin.validator.PasswordValidatorFactory;
import com.vaadin.data.ValidationResult;
import com.vaadin.data.ValueContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Checks each password given on the command line with a validator from the auto-configured {@link PasswordValidatorFactory}.
 */
@SpringBootApplication
public class ExampleApplication implements CommandLineRunner {

    /**
     * Required injection; the auto-configuration test registers no factory when no password
     * properties are set.
     */
    @Autowired
    private PasswordValidatorFactory passwordValidatorFactory;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Override
    public void run(String... passwords) {
        for (String password : passwords) {
            // A fresh validator per password, applied with an empty ValueContext because there is
            // no bound component.
            ValidationResult result = passwordValidatorFactory.create().apply(password, new ValueContext());
            System.out.println(password + ": " + (result.isError() ? result.getErrorMessage() : "accepted"));
        }
    }
}
