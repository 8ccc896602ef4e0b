/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): its settings, which the stand-in takes as they come.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    public static class Builder {
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
