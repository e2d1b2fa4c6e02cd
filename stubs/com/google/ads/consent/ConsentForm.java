// Stand-in for the consent form: a plain dialog with the privacy policy's address and a button
// for each option the builder offered (personalised ads, non-personalised ads, ad-free).
// A choice of ads is stored as the consent status; each choice closes the form and is reported.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

/**
 * Shows a plain AlertDialog with one button per option the Builder enabled, unlike the SDK's
 * web-view form. A click stores the status through ConsentInformation and reports it to the
 * listener.
 */
public class ConsentForm {
    final Context context;
    final URL privacyUrl;
    final ConsentFormListener listener;
    final boolean personalized;
    final boolean nonPersonalized;
    final boolean adFree;

    ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
        adFree = builder.adFree;
    }

    /** Loads the form. */
    public void load() {
        // Reports the form as loaded at once, without loading anything. The SDK calls this only
        // after its form has finished loading.
        listener.onConsentFormLoaded();
    }

    /** Shows the form. */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setMessage("May ads be shown? Privacy policy: " + privacyUrl)
                .setCancelable(false);
        if (personalized) {
            dialog.setPositiveButton("Personalised ads", close(ConsentStatus.PERSONALIZED, false));
        }
        if (nonPersonalized) {
            dialog.setNeutralButton("Non-personalised ads", close(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (adFree) {
            dialog.setNegativeButton("Ad-free", close(ConsentStatus.UNKNOWN, true));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    DialogInterface.OnClickListener close(final ConsentStatus status, final boolean prefersAdFree) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ConsentInformation.getInstance(context).setConsentStatus(status);
                listener.onConsentFormClosed(status, prefersAdFree);
            }
        };
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalized;
        boolean nonPersonalized;
        boolean adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
