// Stand-in for androidx.work ExistingPeriodicWorkPolicy.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    /**
     * Only UPDATE; WorkManager also has KEEP and CANCEL_AND_REENQUEUE.
     */
    UPDATE
}
