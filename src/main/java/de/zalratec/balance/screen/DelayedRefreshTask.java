/*
 * Second half of a question refresh, posted by RefreshTask. Unless the level just changed, it may
 * show an ad to users without premium. It then clears levelChanged and places the three answers
 * into slots 0, 1 and 2.
 */
package de.zalratec.balance.screen;

class DelayedRefreshTask implements Runnable {
    final RefreshTask refreshTask;

    DelayedRefreshTask(RefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        if (!refreshTask.activity.levelChanged) {
            // The interstitial is checked before the banner. With 30 correct answers, 30 % 15 ==
            // 0, so the interstitial shows. With 9, 9 % 15 is 9 but 9 % 3 == 0, so the banner
            // reloads. A count of 0 also counts as a multiple of 15.
            if (!refreshTask.activity.settings.isPremiumActivated() && refreshTask.activity.settings
                    .getCorrectMathAnswers() % 15 == 0) {
                refreshTask.activity.showInterstitialAd();
            } else if (!refreshTask.activity.settings.isPremiumActivated() && refreshTask.activity
                    .settings
                    .getCorrectMathAnswers() % 3 == 0) {
                refreshTask.activity.loadBannerAd();
            }
        }

        // The flag is cleared only after the check, so exactly one refresh after a level change
        // skips the ads.
        refreshTask.activity.levelChanged = false;
        refreshTask.activity.positionAnswer(refreshTask.activity.leftAnswer, refreshTask.activity
                .leftFeedback, 0);
        refreshTask.activity.positionAnswer(refreshTask.activity.centerAnswer,
                refreshTask.activity.centerFeedback, 1);
        refreshTask.activity.positionAnswer(refreshTask.activity.rightAnswer, refreshTask.activity
                .rightFeedback, 2);
    }
}
