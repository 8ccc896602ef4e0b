package com.meltarel.backend;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/** A test's hold on one endpoint of its backend: the requests it answers from now on, or its removal. */
public final class Endpoints {

    private Endpoints() {
    }

    public static AtomicInteger count(Backend backend, String path) {
        AtomicInteger count = new AtomicInteger();
        Function<Backend.Request, JsonObject> route = backend.routes.get(path);
        backend.routes.put(path, request -> {
            count.incrementAndGet();
            return route.apply(request);
        });
        return count;
    }

    /** From now on the endpoint answers with an error status, as a server fault does, until the returned runnable puts it back. */
    public static Runnable remove(Backend backend, String path) {
        Function<Backend.Request, JsonObject> route = backend.routes.remove(path);
        return () -> backend.routes.put(path, route);
    }
}
