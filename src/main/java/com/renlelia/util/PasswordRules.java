package com.renlelia.util;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;
import java.util.function.IntPredicate;

/**
 * Rules a password must fulfil: a minimum length, the character classes of which it must hold at least one character each, and
 * the further character classes it may hold. When no allowed class is added, any character is allowed.
 */
public final class PasswordRules implements Serializable {

    private static final long serialVersionUID = 1L;
    private final int minLength;
    private final EnumSet<CharacterClass> requiredClasses;
    /**
     * The required and the allowed classes together; empty when no allowed class was added.
     */
    private final EnumSet<CharacterClass> permittedClasses;

    private PasswordRules(int minLength, EnumSet<CharacterClass> requiredClasses, EnumSet<CharacterClass> allowedClasses) {
        this.minLength = minLength;
        this.requiredClasses = EnumSet.copyOf(requiredClasses);
        this.permittedClasses = EnumSet.copyOf(allowedClasses);
        if (!allowedClasses.isEmpty()) {
            permittedClasses.addAll(requiredClasses);
        }
    }

    /**
     * Checks the password against these rules.
     * 
     * @param password the password, may be null
     * @return true if the password is not null, is long enough, holds each required class and only permitted characters
     */
    public boolean fulfilledBy(String password) {
        if (password == null || password.length() < minLength) {
            return false;
        }
        for (CharacterClass required : requiredClasses) {
            if (password.codePoints().noneMatch(required.members)) {
                return false;
            }
        }
        return permittedClasses.isEmpty()
            || password.codePoints().allMatch(c -> permittedClasses.stream().anyMatch(cc -> cc.members.test(c)));
    }

    /**
     * Class of characters. SPECIAL holds every character that is neither a letter nor a digit.
     */
    public enum CharacterClass {
        LOWER_CASE(Character::isLowerCase), UPPER_CASE(Character::isUpperCase), DIGIT(Character::isDigit),
        SPECIAL(c -> !Character.isLetterOrDigit(c));

        private final IntPredicate members;

        CharacterClass(IntPredicate members) {
            this.members = members;
        }
    }

    /**
     * Builds {@link PasswordRules}; each add adds to the classes added before.
     */
    public static final class Builder {

        private int minLength;
        private final EnumSet<CharacterClass> requiredClasses = EnumSet.noneOf(CharacterClass.class);
        private final EnumSet<CharacterClass> allowedClasses = EnumSet.noneOf(CharacterClass.class);

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder minLength(int minLength) {
            this.minLength = minLength;
            return this;
        }

        public Builder addRequiredClasses(List<CharacterClass> classes) {
            requiredClasses.addAll(classes);
            return this;
        }

        public Builder addAllowedClasses(List<CharacterClass> classes) {
            allowedClasses.addAll(classes);
            return this;
        }

        public PasswordRules build() {
            return new PasswordRules(minLength, requiredClasses, allowedClasses);
        }
    }
}
