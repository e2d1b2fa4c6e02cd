/*
 * Shows the premium offer screen and binds to the in-app billing service while it is open. The buy
 * button and both images share one purchase listener, and the close button has its own. Purchase
 * outcomes arrive in onActivityResult, where a success stores the premium flag, shows a toast and
 * closes the screen.
 */
package de.zalratec.balance.screen;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import ui.widgets.CustomToast;

import balance.game.GamePreferences;

import de.zalratec.balance.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumActivation extends FragmentActivity {

    ImageView giftImage, noAdImage;
    GamePreferences preferences;
    /**
     * Static, so the toast helper created in the latest onCreate is shared by every instance.
     */
    static CustomToast billingHelper;
    b.a.a.a.a_2 billingService;
    Button activateButton;

    ServiceConnection billingConnection = new PremiumServiceConnection(this);

    View.OnClickListener dismissClickListener = new PremiumCloseListener(this);

    View.OnClickListener purchaseClickListener = new PremiumPurchaseListener(this);

    /**
     * The final step of every success path. Finishing right after the toast returns the user to
     * the previous screen.
     */
    final void onPurchaseSuccess() {
        preferences.setPremiumActivated(true);
        billingHelper.show(this, getString(R.string.premium_activated_message), Toast.LENGTH_LONG);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled; results for any other request are ignored.
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            try {
                // A RESULT_OK result counts only if the purchase data parses as JSON with a
                // productId; a JSONException there shows the not-activated toast instead.
                // Otherwise, a response code of 7 is also treated as a success.
                if (resultCode == RESULT_OK) {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    onPurchaseSuccess();
                } else if (responseCode == 7) {
                    onPurchaseSuccess();
                }
            } catch (JSONException e) {
                billingHelper.show(this, getString(R.string.premium_not_activated), Toast.LENGTH_LONG);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_activation);
        preferences = new GamePreferences(this);
        billingHelper = new CustomToast(this);
        activateButton = (Button) findViewById(R.id.activate_premium_button);
        activateButton.setOnClickListener(purchaseClickListener);
        giftImage = (ImageView) findViewById(R.id.image_gift);
        giftImage.setOnClickListener(purchaseClickListener);
        noAdImage = (ImageView) findViewById(R.id.image_no_ad);
        noAdImage.setOnClickListener(purchaseClickListener);
        findViewById(R.id.close_button).setOnClickListener(dismissClickListener);

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, which bindService requires on current
        // Android versions.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when billingService has been set; otherwise the binding made in onCreate is
        // left in place.
        if (billingService != null) {
            unbindService(billingConnection);
        }
    }
}
