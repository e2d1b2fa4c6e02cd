/*
 * Receives the result of a consent status request made by ConsentManager and, on success, decides
 * whether the consent form should be built and shown; failures are ignored.
 */
package ads.consent;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class ConsentStatusListener implements ConsentInfoUpdateListener {

    final ConsentManager consentManager;

    ConsentStatusListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        if (consentStatus == ConsentStatus.UNKNOWN || consentManager.forceShowForm) {
            // Builds the form only when no choice is recorded yet, unless the manager was created
            // with forceShowForm set to true.
            consentManager.buildAndLoadForm();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // User's consent status failed to update.
    }
}
