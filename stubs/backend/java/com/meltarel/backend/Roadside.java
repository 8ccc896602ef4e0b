/*
 * Part of the backend stand-in (see Backend): roadside services and their providers, insurance providers,
 * the user's vehicle, and the vehicle catalogue (brands, models, fuels).
 */
package com.meltarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class Roadside {

    static final String NO_PROVIDERS = "Sorry! No RSA available in this area.";

    private final Backend backend;

    Roadside(Backend backend) {
        this.backend = backend;
        backend.routes.put("services", this::services);
        backend.routes.put("serviceProviderList", this::serviceProviderList);
        backend.routes.put("serviceProviderMap", this::serviceProviderList);
        backend.routes.put("insuranceprovider/getInsuranceProviderList", this::insuranceProviders);
        backend.routes.put("addVehicle", this::addVehicle);
        backend.routes.put("vehicleType", r -> list("vehicle_type_data",
                withImages(backend.table("vehicle_types"), "image", "brand_", "vehicle_type_id", ".png")));
        backend.routes.put("vehicleModel", r -> list("vehicle_model_data", rows("vehicle_models", "vehicle_type_id", r.get("vehicle_type_id"))));
        backend.routes.put("fuelType", r -> list("fuel_type_data", backend.table("fuel_types")));
    }

    static JsonObject list(String key, JsonArray rows) {
        JsonObject result = new JsonObject();
        result.add(key, rows);
        return result;
    }

    /** The rows of a collection whose field equals the value. */
    JsonArray rows(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : backend.table(table)) {
            if (Backend.text(row.getAsJsonObject(), field).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Copies of the rows, each with its image's URL in `field`: images/thumb/{prefix}{its idField}{extension}. */
    JsonArray withImages(JsonArray rows, String field, String prefix, String idField, String extension) {
        JsonArray copies = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.addProperty(field, backend.baseUrl() + "images/thumb/" + prefix + Backend.text(copy, idField) + extension);
            copies.add(copy);
        }
        return copies;
    }

    private JsonObject services(Backend.Request request) {
        return list("service_data", withImages(rows("services", "country_code", request.get("country_code")),
                "mobile_icon", "", "service_id", ".png"));
    }

    /** Great-circle distance in km between two points given in degrees. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The providers of the service in the country within `distance` km of the given point (any distance
     * when it is not a number), nearest first, with the user's session token and the service's banner.
     */
    private JsonObject serviceProviderList(Backend.Request request) {
        double lat = Double.parseDouble(request.get("latitude")), lng = Double.parseDouble(request.get("longitude"));
        double limit;
        try {
            limit = Double.parseDouble(request.get("distance"));
        } catch (NumberFormatException anyDistance) {
            limit = Double.MAX_VALUE;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : rows("service_providers", "service_id", request.get("service_id"))) {
            JsonObject provider = row.getAsJsonObject().deepCopy();
            double km = distanceKm(lat, lng, provider.get("latitude").getAsDouble(), provider.get("longitude").getAsDouble());
            if (km <= limit && Backend.text(provider, "country_code").equals(request.get("country_code"))) {
                provider.addProperty("distance", String.format(Locale.US, "%.1f", km));
                found.add(provider);
            }
        }
        JsonObject result = new JsonObject();
        if (found.isEmpty()) {
            result.addProperty("message", NO_PROVIDERS);
            return result;
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray providers = new JsonArray();
        found.forEach(providers::add);
        result.add("service_provider_data", providers);
        result.add("user_login_token_data", backend.users.loginTokenData(request.get("user_id")));
        JsonObject banner = new JsonObject();
        banner.addProperty("banner_image", backend.baseUrl() + "images/thumb/banner_" + request.get("service_id") + ".png");
        result.add("banner", banner);
        return result;
    }

    private JsonObject insuranceProviders(Backend.Request request) {
        return list("insurance_provider_data", rows("insurance_providers", "country_code", request.get("country_code")));
    }

    private JsonObject addVehicle(Backend.Request request) {
        for (String field : new String[]{"user_id", "vehicle_type_id", "vehicle_model_id", "year", "registration_number", "fuel_type_id"}) {
            if (request.get(field).isEmpty()) {
                throw new Backend.Refusal("Missing " + field);
            }
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("user_vehicle_id", backend.nextId("user_vehicles", "user_vehicle_id"));
        for (String field : new String[]{"user_id", "vehicle_type_id", "vehicle_model_id", "year", "registration_number", "fuel_type_id"}) {
            vehicle.addProperty(field, request.get(field));
        }
        backend.table("user_vehicles").add(vehicle);
        JsonObject result = new JsonObject();
        result.addProperty("message", "Vehicle added");
        return result;
    }
}
