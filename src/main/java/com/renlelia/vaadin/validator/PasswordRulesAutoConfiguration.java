/*
 * Builds the password rules from PasswordProperties and exposes a PasswordValidatorFactory bean
 * whose validators check passwords against those rules. Each validator also carries an error
 * message made from the same property values. The message is put together from bundle keys: a
 * length rule, a sentence on required classes and a sentence on allowed classes.
 */
package com.renlelia.vaadin.validator;

import com.renlelia.util.PasswordRules;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The condition has no matchIfMissing, so none of these beans exist unless
 * vaadin.password-properties.min-length is set.
 */
@Configuration
@ConditionalOnProperty(prefix = "vaadin.password-properties", name = "min-length", matchIfMissing = false)
@EnableConfigurationProperties(PasswordProperties.class)
public class PasswordRulesAutoConfiguration {
    @Autowired
    private PasswordProperties passwordProperties;
    private PasswordRules passwordRules = null;

    @Bean
    public PasswordValidatorFactory passwordValidatorFactory() {
        // Builds the rules on the first call and keeps them in the field, so later calls reuse the
        // same instance.
        if (passwordRules == null) {
            passwordRules =
                PasswordRules.Builder.create().minLength(passwordProperties.minLength).addRequiredClasses(passwordProperties.requiredChars)
                    .addAllowedClasses(passwordProperties.allowedChars).build();
        }

        // autoMessage runs on every create, so each validator gets text in the locale of the
        // session current at that moment, and all of them share the same rules.
        return () -> new PasswordValidator(passwordRules, autoMessage());
    }

    private String autoMessage() {
        return autoMessage(passwordProperties.getMinLength(), passwordProperties.getRequiredChars(),
            passwordProperties.getAllowedChars());
    }

    private String autoMessage(int minLength, List<PasswordRules.CharacterClass> required, List<PasswordRules.CharacterClass> allowed) {
        String classMsg;
        // An empty list yields an empty string for that slot of the final rule pattern.
        if (required.size() == 0) {
            classMsg = "";
        } else if (required.size() == 1) {
            classMsg = Messages.getString("PasswordRulesAutoConfiguration.contain-single", nameMsg("one-", required.get(0)));
        } else {
            // With three classes, the first two names are joined by the multi-delimiter into head,
            // and the last is passed on its own so the pattern can put its own final connective
            // before it.
            String head = required.stream().limit(required.size() - 1).map(cc -> nameMsg("one-", cc)).collect(
                Collectors.joining(Messages.getString("PasswordRulesAutoConfiguration.multi-delimiter")));
            classMsg = Messages.getString("PasswordRulesAutoConfiguration.contain-multiple", head,
                nameMsg("one-", required.get(required.size() - 1)));
        }

        String allowedMsg;
        if (allowed.size() == 0) {
            allowedMsg = "";
        } else if (allowed.size() == 1) {
            allowedMsg = Messages.getString("PasswordRulesAutoConfiguration.allow-single", nameMsg("many-", allowed.get(0)));
        } else {
            String head = allowed.stream().limit(allowed.size() - 1).map(cc -> nameMsg("many-", cc)).collect(
                Collectors.joining(Messages.getString("PasswordRulesAutoConfiguration.multi-delimiter")));
            allowedMsg = Messages.getString("PasswordRulesAutoConfiguration.allow-multiple", head,
                nameMsg("many-", allowed.get(allowed.size() - 1)));
        }
        // Fills the rule pattern with the minimum length and both sentences; a missing key here or
        // above shows up as !key! text.
        return Messages.getString("PasswordRulesAutoConfiguration.rule", minLength, classMsg, allowedMsg);
    }

    private String nameMsg(String prefix, PasswordRules.CharacterClass cc) {
        // Forms the key from the prefix and the lower-cased constant name, so a constant X with
        // "one-" becomes PasswordRulesAutoConfiguration.one-x.
        return Messages.getString("PasswordRulesAutoConfiguration." + prefix + cc.name().toLowerCase());
    }
}
