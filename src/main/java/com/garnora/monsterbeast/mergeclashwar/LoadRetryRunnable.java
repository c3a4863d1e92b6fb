/*
 * Delayed reload: calls load on the AdmobRewarded that owns the given load callback.
 */
package com.garnora.monsterbeast.mergeclashwar;

public final class LoadRetryRunnable implements Runnable {
    public final RewardedLoadCallback callback;

    public LoadRetryRunnable(RewardedLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.owner.load();
    }
}
