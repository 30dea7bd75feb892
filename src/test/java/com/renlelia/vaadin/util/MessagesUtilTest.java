/*
 * Loads the validator message bundle through MessagesUtil. It checks that arguments fill a pattern
 * and that a missing key or a missing bundle yields the key wrapped in exclamation marks.
 */
package com.renlelia.vaadin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MessagesUtilTest {

    @Test
    void formatsFromBundleOrShowsMissingKey() {
        MessagesUtil messages = MessagesUtil.create("com.renlelia.vaadin.validator.messages");
        assertEquals("The password must be at least 9 characters long, X.Y",
            messages.getString("PasswordRulesAutoConfiguration.rule", 9, ", X", "Y"));
        assertEquals("!no-such-key!", messages.getString("no-such-key"));
        assertEquals("!key!", MessagesUtil.create("com.renlelia.no.such.bundle").getString("key"));
    }
}
