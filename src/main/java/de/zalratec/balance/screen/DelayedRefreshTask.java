package de.zalratec.balance.screen;

/**
 * Runs 90 ms after RefreshTask and places the three answers into slots 0, 1 and 2.
 */
class DelayedRefreshTask implements Runnable {
    final RefreshTask activity;

    DelayedRefreshTask(RefreshTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ads are skipped for the run right after a level change. The flag is cleared below, so it
        // suppresses only one run.
        if (!activity.activity.levelChanged) {
            // A count of 15 or 30 shows the interstitial. A count of 3, 6, 9 or 12 only loads a
            // banner. A count of 0 also satisfies the first test.
            if (!activity.activity.settings.isPremiumActivated() && activity.activity.settings
                    .getCorrectMathAnswers() % 15 == 0) {
                activity.activity.showInterstitialAd();
            } else if (!activity.activity.settings.isPremiumActivated() && activity.activity
                    .settings
                    .getCorrectMathAnswers() % 3 == 0) {
                activity.activity.loadBannerAd();
            }
        }

        activity.activity.levelChanged = false;
        activity.activity.positionAnswer(activity.activity.leftAnswer, activity.activity
                .leftFeedback, 0);
        activity.activity.positionAnswer(activity.activity.centerAnswer,
                activity.activity.centerFeedback, 1);
        activity.activity.positionAnswer(activity.activity.rightAnswer, activity.activity
                .rightFeedback, 2);
    }
}
