/*
 * Reports whether the user accepted or rejected the privacy policy.
 */
package com.belletix.modules.termsconditions

interface PrivacyPolicyCallbacks {
    fun onAcceptedPrivacyPolicy()
    fun onRejectedPrivacyPolicy()
}
