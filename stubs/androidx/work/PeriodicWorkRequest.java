// Stand-in for androidx.work PeriodicWorkRequest and its Builder.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest {
    public final UUID id = UUID.randomUUID();
    public final Class<? extends ListenableWorker> workerClass;
    public final long repeatIntervalMillis;
    public final long initialDelayMillis;

    private PeriodicWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        repeatIntervalMillis = builder.repeatIntervalMillis;
        initialDelayMillis = builder.initialDelayMillis;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private final long repeatIntervalMillis;
        private long initialDelayMillis;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            this.workerClass = workerClass;
            // No 15-minute floor here; androidx raises shorter periods to 15 minutes.
            this.repeatIntervalMillis = repeatIntervalTimeUnit.toMillis(repeatInterval);
        }

        public Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            initialDelayMillis = timeUnit.toMillis(duration);
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
