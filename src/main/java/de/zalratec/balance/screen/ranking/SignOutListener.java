package de.zalratec.balance.screen.ranking;

/**
 * The signed-out menu is shown whatever the task outcome.
 */
class SignOutListener implements b.b.b.a.f.c_2<Void> {
    final RankingActivity activity;

    SignOutListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(b.b.b.a.f.g<Void> task) {
        boolean successful = task.e();
        activity.showSignedOut();
    }
}
