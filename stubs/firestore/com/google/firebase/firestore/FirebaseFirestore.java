/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves:
 * the members the app calls, over collections kept in memory for the app's process. Queries filter and
 * order documents for real, and each task completes on the main thread after a short delay, as a
 * server round trip would.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    /** How long a request takes to answer, in milliseconds. */
    static final long ROUND_TRIP_MILLIS = 50;

    private static FirebaseFirestore instance;
    final Map<String, List<Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    List<Map<String, Object>> documents(String collection) {
        List<Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new ArrayList<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    /** A task that completes with this result on the main thread after one round trip. */
    static <T> Task<T> answer(final T result) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                source.setResult(result);
            }
        }, ROUND_TRIP_MILLIS);
        return source.getTask();
    }
}
