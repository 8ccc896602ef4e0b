/*
 * Part of the backend stand-in (see Backend): countries and their data availability, and sign-in.
 */
package com.meltarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Users {

    private final Backend backend;

    Users(Backend backend) {
        this.backend = backend;
        backend.routes.put("checkDataAvailability", this::checkDataAvailability);
        backend.routes.put("countryData", this::countryData);
        backend.routes.put("userlogin", this::userLogin);
    }

    private JsonObject checkDataAvailability(Backend.Request request) {
        JsonObject country = backend.find("countries", "country_code", request.get("country_code"));
        if (country == null) {
            throw new Backend.Refusal("Unknown country");
        }
        JsonObject result = new JsonObject();
        result.addProperty("data_access", Backend.text(country, "data_access"));
        return result;
    }

    private JsonObject countryData(Backend.Request request) {
        JsonArray countries = new JsonArray();
        for (int i = 0; i < backend.table("countries").size(); i++) {
            JsonObject country = backend.table("countries").get(i).getAsJsonObject().deepCopy();
            country.remove("data_access");
            countries.add(country);
        }
        JsonObject result = new JsonObject();
        result.add("country_data", countries);
        return result;
    }

    /** Each sign-in gets a new session token, which ends the user's earlier sessions. */
    private JsonObject userLogin(Backend.Request request) {
        JsonObject user = backend.find("users", "phone", request.get("phone"));
        if (user == null || !Backend.text(user, "password").equals(request.get("password"))) {
            throw new Backend.Refusal("Invalid phone number or password");
        }
        user.addProperty("login_token", Backend.newToken());
        JsonObject userData = new JsonObject();
        for (String field : new String[]{"user_id", "user_name", "phone", "login_token"}) {
            userData.addProperty(field, Backend.text(user, field));
        }
        userData.addProperty("has_vehicle", hasVehicle(Backend.text(user, "user_id")) ? "Y" : "N");
        JsonObject result = new JsonObject();
        result.add("user_data", userData);
        return result;
    }

    boolean hasVehicle(String userId) {
        return backend.find("user_vehicles", "user_id", userId) != null;
    }

    /** The user's current session token, as the screens compare it with the one they stored. */
    JsonObject loginTokenData(String userId) {
        JsonObject user = backend.find("users", "user_id", userId);
        JsonObject token = new JsonObject();
        token.addProperty("login_token", user == null ? "" : Backend.text(user, "login_token"));
        return token;
    }
}
