/*
 * Drives a consent flow: requestConsentInfo asks the consent library for the current status,
 * ConsentStatusListener calls buildAndLoadForm when the status is UNKNOWN or forceShowForm is set,
 * and FormLoadListener shows the loaded form and calls openPremiumActivation if the user picks the
 * ad-free option. The consentForm and forceShowForm fields are package-visible because those
 * listeners read them.
 */
package ads.consent;

import android.content.Context;
import android.content.Intent;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import de.zalratec.balance.R;
import de.zalratec.balance.screen.PremiumActivation;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {

    private final Context context;
    ConsentForm consentForm;
    boolean forceShowForm = false;

    public ConsentManager(Context context, boolean forceShowForm) {
        this.context = context;
        this.forceShowForm = forceShowForm;
    }

    final void buildAndLoadForm() {

        // The form is stored in the field before load() is called so FormLoadListener can reach it
        // when loading finishes.
        consentForm = new ConsentForm.Builder(context, getPrivacyUrl())
                .withListener(new FormLoadListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        consentForm.load();
    }

    private URL getPrivacyUrl() {
        // Stays null if the string resource is not a valid URL; the stack trace is printed and
        // null is handed to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(context.getString(R.string.fest_privacy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    final void openPremiumActivation() {
        Intent i = new Intent(context, PremiumActivation.class);
        context.startActivity(i);
    }

    public void requestConsentInfo() {
        // Create a ConsentInformation object.
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // Google's AdMob Publisher ID.
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentStatusListener(this));
    }

}
