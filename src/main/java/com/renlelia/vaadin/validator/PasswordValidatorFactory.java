/*
 * Creates a new PasswordValidator on each call to create.
 */
package com.renlelia.vaadin.validator;

public interface PasswordValidatorFactory {
    public PasswordValidator create();
}
