package com.renlelia.vaadin.util;

import com.vaadin.server.VaadinSession;

import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads messages from a {@link ResourceBundle} for the locale of the current {@link VaadinSession} (or the default locale) and
 * formats them with {@link String#format(Locale, String, Object...)}. Bundles are cached per locale.
 */
public final class MessagesUtil {

    private static final Logger LOG = LoggerFactory.getLogger(MessagesUtil.class);

    private final String bundleName;
    /**
     * Keyed by the resolved locale. Entries are never removed.
     */
    private final Map<Locale, ResourceBundle> bundles;

    private MessagesUtil(String bundleName) {
        this.bundleName = bundleName;
        bundles = new ConcurrentHashMap<>();
    }

    /**
     * Creates new {@code MessagesUtil} for the given bundle.
     * 
     * @param bundleName the base name of the bundle, a fully qualified class name
     * @return new {@code MessagesUtil} instance
     */
    public static MessagesUtil create(String bundleName) {
        return new MessagesUtil(bundleName);
    }

    /**
     * The bundle is loaded on first use for each locale and then served from the cache. If the
     * bundle is missing, the MissingResourceException reaches getString's catch.
     */
    public ResourceBundle getBundle() {
        Locale locale = getLocale();
        ResourceBundle bundle = bundles.get(locale);
        if (bundle == null) {
            bundle = ResourceBundle.getBundle(bundleName, locale);
            bundles.put(locale, bundle);
        }
        return bundle;
    }

    /**
     * The session locale is preferred. The JVM default is used when no session is bound to the
     * thread or the session has no locale.
     */
    private Locale getLocale() {
        Locale locale = null;
        VaadinSession session = VaadinSession.getCurrent();
        if (session != null) {
            locale = session.getLocale();
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Gets string from the bundle, same as {@link ResourceBundle#getString(String)}, but not throwing {@link MissingResourceException}.
     * Instead it returns the key surrounded in exclamation marks e.g. {@code !key!}
     * 
     * @param key message key
     * @return String Message value substituted into the pattern.
     * @throws NullPointerException if key, or args is <code>null</code>
     */
    public String getString(String key, Object... args) {
        try {
            ResourceBundle bundle = getBundle();
            // Without args the pattern is returned unformatted, so a '%' in it needs no escaping.
            // With args it is formatted with the bundle's own locale, which may be a fallback one.
            if (args.length == 0) {
                return bundle.getString(key);
            }
            return String.format(bundle.getLocale(), bundle.getString(key), args);
        } catch (MissingResourceException e) {
            LOG.error("{}: Missing {} resource {}", bundleName, getLocale().getDisplayName(), key); // NOI18N
            // A missing bundle or key yields "!key!" instead of an exception, so the gap shows up
            // in the UI.
            return "!" + key + "!";
        }
    }

}
