/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): the reference to a document just added.
 */
package com.google.firebase.firestore;

public class DocumentReference {
}
