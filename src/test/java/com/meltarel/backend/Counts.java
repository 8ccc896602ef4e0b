package com.meltarel.backend;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/** Counts the requests that one endpoint of a test's backend answers from now on. */
public final class Counts {

    private Counts() {
    }

    public static AtomicInteger of(Backend backend, String path) {
        AtomicInteger count = new AtomicInteger();
        Function<Backend.Request, JsonObject> route = backend.routes.get(path);
        backend.routes.put(path, request -> {
            count.incrementAndGet();
            return route.apply(request);
        });
        return count;
    }
}
