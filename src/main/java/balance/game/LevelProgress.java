/*
 * Maps the stored count of correct math answers onto a level: its difficulty tier, the size of the
 * level's band, and how far into that band the player is. Each method reads the count through
 * GamePreferences and walks the same ladder of thresholds (3, 25, 100, 250, 500, 750, 1000, 2000,
 * 3000, 5000) from the lowest up. The count is fetched again for every comparison, and no result
 * is cached, so each call reflects the count as it is stored at that moment.
 */
package balance.game;

public class LevelProgress
{
    /**
     * Only source of the count; every method reads through it and it is not reassigned after
     * construction.
     */
    GamePreferences prefs;

    public LevelProgress(GamePreferences prefs)
    {
        this.prefs = prefs;
    }

    /**
     * Counts below 3 give START, 3–24 EASY, 25–99 START_MEDIUM, 100–499 MEDIUM and 500 or more
     * HARD; for example 260 falls in the 250–499 branch and gives MEDIUM. A count pushed below
     * zero by decrementCorrectAnswers takes the first branch and gives START.
     */
    public Difficulty getDifficulty()
    {
        Difficulty result;
        if (prefs.getCorrectMathAnswers() < 3)
        {
            result = Difficulty.START;
        }
        else if (prefs.getCorrectMathAnswers() >= 3 && prefs.getCorrectMathAnswers() < 25)
        {
            result = Difficulty.EASY;
        }
        else if (prefs.getCorrectMathAnswers() >= 25 && prefs.getCorrectMathAnswers() < 100)
        {
            result = Difficulty.START_MEDIUM;
        }
        else if (prefs.getCorrectMathAnswers() >= 100 && prefs.getCorrectMathAnswers() < 250)
        {
            result = Difficulty.MEDIUM;
        }
        else if (prefs.getCorrectMathAnswers() >= 250 && prefs.getCorrectMathAnswers() < 500)
        {
            result = Difficulty.MEDIUM;
        }
        else if (prefs.getCorrectMathAnswers() >= 500 && prefs.getCorrectMathAnswers() < 750)
        {
            result = Difficulty.HARD;
        }
        else if (prefs.getCorrectMathAnswers() >= 750 && prefs.getCorrectMathAnswers() < 1000)
        {
            result = Difficulty.HARD;
        }
        else if (prefs.getCorrectMathAnswers() >= 1000 && prefs.getCorrectMathAnswers() < 2000)
        {
            result = Difficulty.HARD;
        }
        else if (prefs.getCorrectMathAnswers() >= 2000 && prefs.getCorrectMathAnswers() < 3000)
        {
            result = Difficulty.HARD;
        }
        else if (prefs.getCorrectMathAnswers() >= 3000 && prefs.getCorrectMathAnswers() < 5000)
        {
            result = Difficulty.HARD;
        }
        else if (prefs.getCorrectMathAnswers() >= 5000)
        {
            result = Difficulty.HARD;
        }
        else
        {
            result = Difficulty.MEDIUM;
        }
        return result;
    }

    /**
     * Below 5000 the returned size equals the width of the count's band, e.g. 22 for 3–24 and 1000
     * for 2000–2999, so it pairs with getProgressInLevel as a total. From 5000 on, the band has no
     * upper end and 30 is returned.
     */
    public int getStepSize()
    {
        int result;
        if (prefs.getCorrectMathAnswers() < 3)
        {
            result = 3;
        }
        else if (prefs.getCorrectMathAnswers() >= 3 && prefs.getCorrectMathAnswers() < 25)
        {
            result = 22;
        }
        else if (prefs.getCorrectMathAnswers() >= 25 && prefs.getCorrectMathAnswers() < 100)
        {
            result = 75;
        }
        else if (prefs.getCorrectMathAnswers() >= 100 && prefs.getCorrectMathAnswers() < 250)
        {
            result = 150;
        }
        else if (prefs.getCorrectMathAnswers() >= 250 && prefs.getCorrectMathAnswers() < 500)
        {
            result = 250;
        }
        else if (prefs.getCorrectMathAnswers() >= 500 && prefs.getCorrectMathAnswers() < 750)
        {
            result = 250;
        }
        else if (prefs.getCorrectMathAnswers() >= 750 && prefs.getCorrectMathAnswers() < 1000)
        {
            result = 250;
        }
        else if (prefs.getCorrectMathAnswers() >= 1000 && prefs.getCorrectMathAnswers() < 2000)
        {
            result = 1000;
        }
        else if (prefs.getCorrectMathAnswers() >= 2000 && prefs.getCorrectMathAnswers() < 3000)
        {
            result = 1000;
        }
        else if (prefs.getCorrectMathAnswers() >= 3000 && prefs.getCorrectMathAnswers() < 5000)
        {
            result = 2000;
        }
        else if (prefs.getCorrectMathAnswers() >= 5000)
        {
            result = 30;
        }
        else
        {
            result = 3;
        }
        return result;
    }

    /**
     * Returns the count minus the lower bound of its band; for example 130 lies in 100–249 and
     * gives 30, out of the step size 150. Counts below 3, including negative ones, are returned
     * unchanged. The cast to int applies before the subtraction, so a count beyond the int range
     * is truncated first.
     */
    public int getProgressInLevel()
    {
        int result;
        if (prefs.getCorrectMathAnswers() < 3)
        {
            result = (int) prefs.getCorrectMathAnswers();
        }
        else if (prefs.getCorrectMathAnswers() >= 3 && prefs.getCorrectMathAnswers() < 25)
        {
            result = (int) prefs.getCorrectMathAnswers() - 3;
        }
        else if (prefs.getCorrectMathAnswers() >= 25 && prefs.getCorrectMathAnswers() < 100)
        {
            result = (int) prefs.getCorrectMathAnswers() - 25;
        }
        else if (prefs.getCorrectMathAnswers() >= 100 && prefs.getCorrectMathAnswers() < 250)
        {
            result = (int) prefs.getCorrectMathAnswers() - 100;
        }
        else if (prefs.getCorrectMathAnswers() >= 250 && prefs.getCorrectMathAnswers() < 500)
        {
            result = (int) prefs.getCorrectMathAnswers() - 250;
        }
        else if (prefs.getCorrectMathAnswers() >= 500 && prefs.getCorrectMathAnswers() < 750)
        {
            result = (int) prefs.getCorrectMathAnswers() - 500;
        }
        else if (prefs.getCorrectMathAnswers() >= 750 && prefs.getCorrectMathAnswers() < 1000)
        {
            result = (int) prefs.getCorrectMathAnswers() - 750;
        }
        else if (prefs.getCorrectMathAnswers() >= 1000 && prefs.getCorrectMathAnswers() < 2000)
        {
            result = (int) prefs.getCorrectMathAnswers() - 1000;
        }
        else if (prefs.getCorrectMathAnswers() >= 2000 && prefs.getCorrectMathAnswers() < 3000)
        {
            result = (int) prefs.getCorrectMathAnswers() - 2000;
        }
        else if (prefs.getCorrectMathAnswers() >= 3000 && prefs.getCorrectMathAnswers() < 5000)
        {
            result = (int) prefs.getCorrectMathAnswers() - 3000;
        }
        else if (prefs.getCorrectMathAnswers() >= 5000)
        {
            result = (int) prefs.getCorrectMathAnswers() - 5000;
        }
        else
        {
            result = (int) prefs.getCorrectMathAnswers();
        }
        return result;
    }
}
