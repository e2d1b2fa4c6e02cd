/*
 * Lets the player pick a game: the screen inflates its layout and attaches one click listener to
 * each of its two buttons, each listener given this activity.
 */
package de.zalratec.balance.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import de.zalratec.balance.R;

/**
 * Choice of the game: catching targets or the math challenge.
 */
public class GameTypeActivity extends AppCompatActivity {

    Button playButton, mathPlayButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById finds no buttons to wire.
        setContentView(R.layout.game_type);
        playButton = (Button) findViewById(R.id.playTarget);
        playButton.setOnClickListener(new PlayClickListener(this));
        mathPlayButton = (Button) findViewById(R.id.playMath);
        mathPlayButton.setOnClickListener(new MathPlayClickListener(this));
    }
}
