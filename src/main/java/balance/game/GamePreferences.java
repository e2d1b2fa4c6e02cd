package balance.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private SharedPreferences file. The file name and keys must stay stable, or stored
 * values fall back to their defaults.
 */
public class GamePreferences
{
	/**
	 * The L on the last factor makes the product a long. 40 days is 3,456,000,000 ms, which
	 * exceeds the int maximum of 2,147,483,647.
	 */
	public static final Long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;
	public static final Long FORTY_DAYS_MILLIS = 40 * 24 * 60 * 60 * 1000L;
	private final SharedPreferences preferences;

	private Context context;

	public GamePreferences(Context context)
	{
        this.context = context;
		this.preferences = context.getSharedPreferences("balanceZalratec",
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns whether premium is activated in the preferences.
	 * 
	 * @return true if premium is activated
	 */
	public boolean isPremiumActivated()
	{
		return preferences.getBoolean("isPremiumActivated", false);
	}

    /**
     * Returns whether help is activated in the preferences.
     *
     * @return true if help is activated
     */
    public boolean isHelpOn()
    {
        // Help defaults to on when nothing has been stored.
        return preferences.getBoolean("helpOn", true);
    }

	public float getSensibilityFactor()
	{
		// Defaults to 0.5 when nothing has been stored.
		return preferences.getFloat("sensibilityFactorBall", 0.5f);
	}

	public void setSensibilityFactor(float sliderValue)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("sensibilityFactorBall", sliderValue);
		// commit writes synchronously. The boolean setters below use apply, which writes in the
		// background.
		editor.commit();
	}

	public int getStarHeight()
	{
		return preferences.getInt("starHeight", 0);
	}

	public void setStarHeight(int starHeightPixels)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("starHeight", starHeightPixels);
		editor.commit();
	}

	public int getTextInStarHeight()
	{
		return preferences.getInt("textInStarHeight", 0);
	}

	public void setTextInStarHeight(int textHeightPixels)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textInStarHeight", textHeightPixels);
		editor.commit();
	}

	/**
	 * Sets the help on or off in the preferences.
	 * 
	 * @param helpOn
	 *            defines if help is activated or not
	 */
	public void setHelpOn(boolean helpOn)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("helpOn", helpOn);
		editor.apply();
	}

	/**
	 * Sets the premium status in the preferences.
	 * 
	 * @param advertisementStatus
	 *            defines if premium is activated or not
	 */
	public void setPremiumActivated(boolean advertisementStatus)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isPremiumActivated", advertisementStatus);
		editor.apply();
	}
	
	/**
	 * Returns the correct math answers so far.
	 * 
	 * @return correctMathAnswers
	 */
	public long getCorrectMathAnswers()
	{
		return preferences.getLong("correctMathAnswers", 0l);
	}

    /**
     * Returns the caught targets so far.
     *
     * @return caughtTargets
     */
    public long getCaughtTargets()
    {
        return preferences.getLong("caughtTargets", 0l);
    }

    /**
     * Increments the amount of caught targets in preferences.
     */
    public void incrementCaughtTargets()
    {
        SharedPreferences.Editor editor = preferences.edit();
        // Read-then-write: the new value builds on the last stored count.
        editor.putLong("caughtTargets", getCaughtTargets() + 1l);
        editor.commit();
    }
	
	/**
	 * Increments the correct math answers in preferences.
	 */
	public void incrementCorrectMathAnswers()
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("correctMathAnswers", getCorrectMathAnswers() + 1l);
		editor.commit();
	}
	
	/**
	 * Decrement the correct math answers in preferences.
	 */
	public void decrementCorrectAnswers()
	{
		SharedPreferences.Editor editor = preferences.edit();
		// There is no lower bound, so the count can drop below zero.
		editor.putLong("correctMathAnswers", getCorrectMathAnswers() - 1l);
		editor.commit();
	}
}
