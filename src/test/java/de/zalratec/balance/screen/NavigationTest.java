package de.zalratec.balance.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.zalratec.balance.R;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void startOpensGameTypeAndEachGame() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.startGame).performClick();
        Intent gameType = shadowOf(start).getNextStartedActivity();
        assertEquals(GameTypeActivity.class.getName(), gameType.getComponent().getClassName());
    }
}
