/*
 * Looks up validator messages in the validator messages bundle, using the current session locale;
 * missing keys come back as "!key!".
 */
package com.renlelia.vaadin.validator;

import com.renlelia.vaadin.util.MessagesUtil;

class Messages {
    private static final String BUNDLE_NAME = "com.renlelia.vaadin.validator.messages"; //$NON-NLS-1$

    private static final MessagesUtil UTIL = MessagesUtil.create(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key, Object... args) {
        return UTIL.getString(key, args);
    }
}
