/*
 * Opens the About screen from Start when clicked, using an explicit intent.
 */
package de.zalratec.balance.screen;

import android.content.Intent;
import android.view.View;

class StartAboutClickListener implements View.OnClickListener {
    final Start activity;

    StartAboutClickListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, About.class);
        activity.startActivity(intent);
    }
}
