/*
 * Delayed task that calls load on its AdmobRewarded; scheduleRetry posts it after the backoff
 * delay.
 */
package com.garnora.monsterbeast.mergeclashwar;

public final class RewardedAdRetryTask implements Runnable {
    public final AdmobRewarded admobRewarded;

    public RewardedAdRetryTask(AdmobRewarded admobRewarded) {
        this.admobRewarded = admobRewarded;
    }

    @Override
    public final void run() {
        this.admobRewarded.load();
    }
}
