/*
 * Turns the integer levels of an AccessPolicy into boolean defaults and a default access string,
 * gating both public checks on an enabled flag.
 */
package app.compose.mail

/**
 * Derives authentication defaults for composed mail from the compose mail settings.
 */
class ComposeMailValidator(private val settingsComposeMailModel: AccessPolicy) {

    /**
     * Disabled always yields false; enabled applies isRestrictedCombo to retryCount and
     * deleteDays.
     */
    fun hasAuthRequirement(enabled: Boolean): Boolean =
        if (enabled) isRestrictedCombo(settingsComposeMailModel.retryCount, settingsComposeMailModel.deleteDays) else false

    fun getDefaultAcl(enabled: Boolean): String {
        var acl = "no_auth"
        if (enabled) {
            val defaultAcl = settingsComposeMailModel.primaryRecipient
            // Enabled never returns "no_auth" or "otp": those policy values become
            // "verify_recipient", while disabled returns "no_auth".
            if (defaultAcl != "no_auth" && defaultAcl != "otp") {
                acl = defaultAcl
            } else {
                acl = "verify_recipient"
            }
        }
        return acl
    }

    fun isTypeOne(authType: Int): Boolean = authType == 1

    /**
     * Reads as (a == 1 && b == 1) || a == 2: level 2 alone is enough, level 1 needs a partner of
     * 1, so (1, 0) and (0, 1) give false.
     */
    fun isRestrictedCombo(authType: Int, secondaryAuthType: Int): Boolean =
        authType == 1 && secondaryAuthType == 1 || authType == 2
}
