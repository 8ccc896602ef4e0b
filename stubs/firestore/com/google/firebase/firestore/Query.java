/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): a query on one collection, by equal fields, ordered
 * by one field ascending; documents without that field are left out, as Firestore does.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseFirestore store;
    final String collection;
    private final List<Object[]> filters = new ArrayList<>();
    private String orderField;

    Query(FirebaseFirestore store, String collection) {
        this.store = store;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(store, collection);
        query.filters.addAll(filters);
        query.orderField = orderField;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{field, value});
        return query;
    }

    public Query orderBy(String field) {
        Query query = copy();
        query.orderField = field;
        return query;
    }

    /** The matching documents as they stand now, in query order; ties keep the order they were added in. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> document : store.documents(collection)) {
                boolean matches = orderField == null || document.get(orderField) != null;
                for (Object[] filter : filters) {
                    Object value = document.get((String) filter[0]);
                    matches &= value == null ? filter[1] == null : value.equals(filter[1]);
                }
                if (matches) {
                    found.add(new DocumentSnapshot(document));
                }
            }
        }
        if (orderField != null) {
            found.sort((a, b) -> ((Comparable) a.data.get(orderField)).compareTo(b.data.get(orderField)));
        }
        return FirebaseFirestore.answer(new QuerySnapshot(found));
    }
}
