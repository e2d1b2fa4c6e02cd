/*
 * Builds a Google Mobile Ads request with four devices registered as test devices, so those
 * devices get test ads instead of live ones.
 */
package balance.game;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory
{
    public static AdRequest createAdRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addTestDevice("E48056C7E646E2A3F5B6AD1A3983EB5E");
        builder.addTestDevice("29080D75DE4B8BEB6F4F8D1A98AAEC82");
        builder.addTestDevice("019CFA591138963F5158352C7CDC7264");
        builder.addTestDevice("49BC2BEC5D06E68E19818E5B2C9C525D");

        return builder.build();
    }
}
