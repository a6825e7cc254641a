// Stand-in for androidx.work WorkManager: keeps enqueued unique periodic work; runEnqueued executes it once.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkManager {
    private static final WorkManager instance = new WorkManager();
    public final Map<String, PeriodicWorkRequest> uniqueWork = new LinkedHashMap<>();

    public static WorkManager getInstance(Context context) {
        return instance;
    }

    /** UPDATE: a work of the same name is replaced by the new request. */
    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        Log.d("WorkManager", "enqueueUniquePeriodicWork " + uniqueWorkName + " " + request.workerClass.getName()
                + " every " + request.repeatIntervalMillis + " ms, first in " + request.initialDelayMillis + " ms");
        uniqueWork.put(uniqueWorkName, request);
    }

    /** Runs every kept work once, as its period coming due would, and returns the results in order. */
    public List<ListenableWorker.Result> runEnqueued(Context context) throws ReflectiveOperationException {
        List<PeriodicWorkRequest> requests;
        synchronized (this) {
            requests = new ArrayList<>(uniqueWork.values());
        }
        List<ListenableWorker.Result> results = new ArrayList<>();
        for (PeriodicWorkRequest request : requests) {
            Worker worker = (Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context.getApplicationContext(), new WorkerParameters(request.id));
            // doWork runs on the caller's thread; WorkManager runs workers on its background
            // executor.
            results.add(worker.doWork());
        }
        return results;
    }
}
