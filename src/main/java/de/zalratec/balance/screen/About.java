/*
 * Shows the about screen: it inflates its layout and does nothing else.
 */
package de.zalratec.balance.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.zalratec.balance.R;

/**
 * About the app.
 */
public class About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
