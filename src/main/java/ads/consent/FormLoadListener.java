/*
 * Reacts to the consent form's lifecycle: it shows the form as soon as it has loaded and, when the
 * form closes with the ad-free option chosen, sends the user to the premium activation screen.
 */
package ads.consent;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class FormLoadListener extends ConsentFormListener {

    final ConsentManager consentManager;

    FormLoadListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentFormLoaded() {
        try {
            // Any exception from show() is logged rather than propagated, so a failed display ends
            // the flow without a visible form.
            consentManager.consentForm.show();
        } catch (Exception e) {
            Log.d("balanceDebug", e.getMessage());
        }
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        if (userPrefersAdFree) {
            //User prefers an ad-free app.
            consentManager.openPremiumActivation();
        } else {
            // User prefers personalized ads.
        }
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // Consent form error.
    }

}
