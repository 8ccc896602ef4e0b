/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): a collection, to which documents are added under
 * new ids.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore store, String collection) {
        super(store, collection);
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentReference> add(Object data) {
        synchronized (store) {
            store.documents(collection).add(new HashMap<>((Map<String, Object>) data));
        }
        return FirebaseFirestore.answer(new DocumentReference());
    }
}
