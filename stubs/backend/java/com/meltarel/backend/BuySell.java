/*
 * Part of the backend stand-in (see Backend): car listings for sale, their filters and likes, the lists the
 * buy and sell screens pick from (types, colours, states, cities, documents), and the seller's side: the
 * four sell steps, the seller's own listings, their photos, editing and deleting.
 */
package com.meltarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class BuySell {

    static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final Backend backend;

    BuySell(Backend backend, Roadside lists) {
        this.backend = backend;
        // Seeded listings give their age as "@days"; they are dated that many days before now.
        for (JsonElement row : backend.table("vehicles")) {
            String created = Backend.text(row.getAsJsonObject(), "creation_date");
            if (created.startsWith("@")) {
                long age = Long.parseLong(created.substring(1)) * 86_400_000L;
                row.getAsJsonObject().addProperty("creation_date", DATE.format(new Date(System.currentTimeMillis() - age + 60_000)));
            }
        }
        backend.routes.put("mainVehicleType", r -> Roadside.list("main_vehicle_type_data", backend.table("main_vehicle_types")));
        backend.routes.put("buysell/getVehicleColor", r -> Roadside.list("color_data", backend.table("colors")));
        backend.routes.put("StateData", r -> Roadside.list("state_data", lists.rows("states", "country_code", r.get("country_code"))));
        backend.routes.put("CityData", r -> Roadside.list("city_data", lists.rows("cities", "state_id", r.get("state_id"))));
        backend.routes.put("vehicleModelMultiple", this::modelsOfBrands);
        backend.routes.put("buysell/getDocuments", r -> Roadside.list("documents_data", backend.table("documents")));
        backend.routes.put("buysell/getDisplayBuyVehicle", this::displayBuyVehicle);
        backend.routes.put("buysell/filterVehicleBrand", this::filterBrand);
        backend.routes.put("buysell/filterVehicleAdvanced", this::filterAdvanced);
        backend.routes.put("buysell/likeVehicle", this::like);
        backend.routes.put("buysell/viewVehicle", this::view);
        backend.routes.put("buysell/getMyVehicle", this::myVehicles);
        backend.routes.put("buysell/getMyVehicleDetails", this::myVehicleDetails);
        backend.routes.put("buysell/addEditVehicle", this::addEditVehicle);
        backend.routes.put("buysell/deleteMyVehicle", this::deleteVehicle);
        backend.routes.put("buysell/deleteVehicleImage", this::deleteImage);
    }

    static Set<String> ids(String commaJoined) {
        Set<String> ids = new HashSet<>();
        for (String id : commaJoined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private JsonObject modelsOfBrands(Backend.Request request) {
        Set<String> brands = ids(request.get("vehicle_type_id"));
        JsonArray models = new JsonArray();
        for (JsonElement model : backend.table("vehicle_models")) {
            if (brands.contains(Backend.text(model.getAsJsonObject(), "vehicle_type_id"))) {
                models.add(model);
            }
        }
        return Roadside.list("vehicle_model_data", models);
    }

    private String name(String table, String idField, String id, String nameField) {
        JsonObject row = backend.find(table, idField, id);
        return row == null ? "" : Backend.text(row, nameField);
    }

    /** The listings that have been through the sell flow's third step, in the country. */
    List<JsonObject> forSale(String countryCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : backend.table("vehicles")) {
            JsonObject vehicle = row.getAsJsonObject();
            if (vehicle.get("step").getAsInt() >= 3 && Backend.text(vehicle, "country_code").equals(countryCode)) {
                found.add(vehicle);
            }
        }
        return found;
    }

    /** A listing as the lists show it: names for its ids, its first photo, and this user's like. */
    JsonObject summary(JsonObject vehicle, String userId) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"vehicle_details_id", "vehicle_price", "vehicle_color", "location", "model_year",
                "registration_year", "vehicle_description", "creation_date", "total_kilometers_used"}) {
            out.addProperty(field, Backend.text(vehicle, field));
        }
        out.addProperty("vehicle_type_name", name("vehicle_types", "vehicle_type_id", Backend.text(vehicle, "vehicle_type_id"), "vehicle_type_name"));
        out.addProperty("vehicle_model_name", name("vehicle_models", "vehicle_model_id", Backend.text(vehicle, "vehicle_model_id"), "vehicle_model_name"));
        out.addProperty("fuel_type_name", name("fuel_types", "fuel_type_id", Backend.text(vehicle, "fuel_type_id"), "fuel_type_name"));
        out.addProperty("main_vehicle_type_name", name("main_vehicle_types", "main_vehicle_type_id", Backend.text(vehicle, "main_vehicle_type_id"), "main_vehicle_type_name"));
        out.addProperty("state_name", name("states", "state_id", Backend.text(vehicle, "state_id"), "state_name"));
        out.addProperty("city_name", name("cities", "city_id", Backend.text(vehicle, "city_id"), "city_name"));
        JsonObject seller = backend.find("users", "user_id", Backend.text(vehicle, "created_by"));
        out.addProperty("user_address", seller == null ? "" : Backend.text(seller, "address"));
        JsonArray images = vehicle.getAsJsonArray("images");
        out.addProperty("vehicle_image", images.size() > 0 ? backend.baseUrl() + images.get(0).getAsString() : "");
        out.addProperty("vehicle_likes", likedBy(vehicle, userId) ? "YES" : "NO");
        out.addProperty("total_likes", String.valueOf(vehicle.getAsJsonArray("likes").size()));
        return out;
    }

    static boolean likedBy(JsonObject vehicle, String userId) {
        for (JsonElement like : vehicle.getAsJsonArray("likes")) {
            if (like.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    JsonObject vehicle(String id) {
        JsonObject vehicle = backend.find("vehicles", "vehicle_details_id", id);
        if (vehicle == null) {
            throw new Backend.Refusal("No such vehicle");
        }
        return vehicle;
    }

    JsonArray images(JsonObject vehicle) {
        JsonArray images = new JsonArray();
        JsonArray stored = vehicle.getAsJsonArray("images");
        for (int i = 0; i < stored.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("vehicle_image_id", stored.get(i).getAsString());
            image.addProperty("vehicle_image", backend.baseUrl() + stored.get(i).getAsString());
            images.add(image);
        }
        return images;
    }

    JsonArray documents(JsonObject vehicle) {
        JsonArray documents = new JsonArray();
        for (String id : ids(Backend.text(vehicle, "documents"))) {
            JsonObject document = backend.find("documents", "document_id", id);
            if (document != null) {
                documents.add(document);
            }
        }
        return documents;
    }

    private JsonObject displayBuyVehicle(Backend.Request request) {
        String userId = request.get("user_id");
        JsonObject result = new JsonObject();
        if (request.get("data_type").equals("single")) {
            JsonObject vehicle = vehicle(request.get("vehicle_details_id"));
            JsonObject detail = summary(vehicle, userId);
            for (String field : new String[]{"created_by", "video_url", "total_views"}) {
                detail.addProperty(field, Backend.text(vehicle, field));
            }
            JsonObject seller = backend.find("users", "user_id", Backend.text(vehicle, "created_by"));
            detail.addProperty("user_name", Backend.text(seller, "user_name"));
            detail.addProperty("user_email", Backend.text(seller, "email"));
            detail.addProperty("user_phone", Backend.text(seller, "phone"));
            JsonObject chat = backend.chat.existingChat(userId, Backend.text(vehicle, "created_by"));
            detail.addProperty("chat_uuid", chat == null ? "" : Backend.text(chat, "chat_uuid"));
            detail.add("vehicle_images", images(vehicle));
            detail.add("documents", documents(vehicle));
            JsonArray similar = new JsonArray();
            for (JsonObject other : forSale(request.get("country_code"))) {
                if (other != vehicle && Backend.text(other, "vehicle_type_id").equals(Backend.text(vehicle, "vehicle_type_id"))) {
                    similar.add(summary(other, userId));
                }
            }
            detail.add("similar_vehicle_data", similar);
            result.add("buyvehicledetail", detail);
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject vehicle : forSale(request.get("country_code"))) {
                list.add(summary(vehicle, userId));
            }
            result.add("buy_vehicle_data", list);
        }
        result.add("user_login_token_data", backend.users.loginTokenData(userId));
        return result;
    }

    private JsonObject filterBrand(Backend.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : forSale(request.get("country_code"))) {
            if (Backend.text(vehicle, "vehicle_type_id").equals(request.get("vehicle_type_id"))) {
                list.add(summary(vehicle, request.get("user_id")));
            }
        }
        return Roadside.list("filter_vehicle_data", list);
    }

    /** Whether the listing's field is one of the comma-joined values asked for (any, when none are). */
    private static boolean oneOf(JsonObject vehicle, String field, String asked) {
        Set<String> values = ids(asked);
        return values.isEmpty() || values.contains(Backend.text(vehicle, field));
    }

    /**
     * Listings matching every filter the request carries: brands, models, fuels and colours (comma-joined),
     * main type, state, city, transmission, new/used, listed within the last N days; ordered by price or
     * newest first.
     */
    private JsonObject filterAdvanced(Backend.Request request) {
        List<JsonObject> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        String listing = request.get("listing_data").replaceAll("[^0-9]", "");
        for (JsonObject vehicle : forSale(request.get("country_code"))) {
            boolean matches = oneOf(vehicle, "main_vehicle_type_id", request.get("main_vehicle_type"))
                    && oneOf(vehicle, "vehicle_type_id", request.get("vehicle_brand_data"))
                    && oneOf(vehicle, "vehicle_model_id", request.get("vehicle_model_data"))
                    && oneOf(vehicle, "model_year", request.get("registration_year_data"))
                    && oneOf(vehicle, "fuel_type_id", request.get("fuel_data"))
                    && oneOf(vehicle, "state_id", request.get("state_data"))
                    && oneOf(vehicle, "city_id", request.get("city_data"))
                    && oneOf(vehicle, "vehicle_color", request.get("vehicle_color"))
                    && oneOf(vehicle, "transmission_type", request.get("transmission_data"))
                    && oneOf(vehicle, "vehicle_used_type", request.get("used_data"));
            if (matches && !listing.isEmpty()) {
                try {
                    matches = now - DATE.parse(Backend.text(vehicle, "creation_date")).getTime() <= Long.parseLong(listing) * 86_400_000L;
                } catch (java.text.ParseException e) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(vehicle);
            }
        }
        String order = request.get("price_data");
        if (order.equals("Highest Price") || order.equals("Lowest Price")) {
            found.sort((a, b) -> Double.compare(Double.parseDouble(Backend.text(a, "vehicle_price")), Double.parseDouble(Backend.text(b, "vehicle_price"))));
            if (order.equals("Highest Price")) {
                java.util.Collections.reverse(found);
            }
        } else if (order.equals("Newest")) {
            found.sort((a, b) -> Backend.text(b, "creation_date").compareTo(Backend.text(a, "creation_date")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : found) {
            list.add(summary(vehicle, request.get("user_id")));
        }
        return Roadside.list("advanced_vehicle_data", list);
    }

    private JsonObject like(Backend.Request request) {
        JsonObject vehicle = vehicle(request.get("vehicle_details_id"));
        String userId = request.get("user_id");
        JsonArray likes = vehicle.getAsJsonArray("likes");
        boolean liked = likedBy(vehicle, userId);
        if (request.get("like_type").equals("LIKE") && !liked) {
            likes.add(userId);
        } else if (request.get("like_type").equals("UNLIKE") && liked) {
            for (int i = likes.size() - 1; i >= 0; i--) {
                if (likes.get(i).getAsString().equals(userId)) {
                    likes.remove(i);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_likes", String.valueOf(likes.size()));
        result.addProperty("message", request.get("like_type").equals("LIKE") ? "Vehicle liked" : "Vehicle unliked");
        return result;
    }

    private JsonObject view(Backend.Request request) {
        JsonObject vehicle = vehicle(request.get("vehicle_details_id"));
        vehicle.addProperty("total_views", String.valueOf(Integer.parseInt(Backend.text(vehicle, "total_views")) + 1));
        JsonObject result = new JsonObject();
        result.addProperty("message", "View recorded");
        return result;
    }

    /** The user's own listing, or a refusal. */
    private JsonObject own(Backend.Request request) {
        JsonObject vehicle = vehicle(request.get("vehicle_details_id"));
        if (!Backend.text(vehicle, "created_by").equals(request.get("user_id"))) {
            throw new Backend.Refusal("Not your vehicle");
        }
        return vehicle;
    }

    private JsonObject myVehicles(Backend.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement row : backend.table("vehicles")) {
            JsonObject vehicle = row.getAsJsonObject();
            if (Backend.text(vehicle, "created_by").equals(request.get("user_id"))) {
                JsonObject mine = summary(vehicle, request.get("user_id"));
                mine.addProperty("step2", vehicle.getAsJsonArray("images").size() > 0 ? "Y" : "N");
                list.add(mine);
            }
        }
        JsonObject result = Roadside.list("my_vehicle_data", list);
        result.add("user_login_token_data", backend.users.loginTokenData(request.get("user_id")));
        return result;
    }

    /** One step of the user's listing as saved: 1 the car, 2 its photos, 3 its details. */
    private JsonObject myVehicleDetails(Backend.Request request) {
        JsonObject vehicle = own(request);
        JsonObject result = new JsonObject();
        JsonObject step = new JsonObject();
        switch (request.get("step")) {
            case "1":
                step = summary(vehicle, request.get("user_id"));
                for (String field : new String[]{"main_vehicle_type_id", "vehicle_type_id", "vehicle_model_id", "fuel_type_id", "state_id", "city_id"}) {
                    step.addProperty(field, Backend.text(vehicle, field));
                }
                result.add("step1vehicle_data", step);
                break;
            case "2":
                step.add("vehicle_images", images(vehicle));
                result.add("step2vehicle_data", step);
                break;
            default:
                for (String field : new String[]{"vehicle_description", "video_url", "dealer_type", "transmission_type", "vehicle_used_type"}) {
                    step.addProperty(field, Backend.text(vehicle, field));
                }
                step.add("documents", documents(vehicle));
                result.add("step3vehicle_data", step);
        }
        return result;
    }

    private static final String[] STEP_ONE = {"main_vehicle_type_id", "vehicle_type_id", "vehicle_model_id", "model_year",
            "vehicle_fuel_id", "registration_year", "total_kilometers_used", "vehicle_price", "state_name", "city_name"};

    /**
     * Saves a sell step. Step 1 creates the listing ("add") or changes it ("edit"); step 2 (multipart)
     * adds photos; step 3 adds the details, after which the listing is for sale.
     */
    private JsonObject addEditVehicle(Backend.Request request) {
        JsonObject vehicle;
        switch (request.get("step")) {
            case "1":
                for (String field : STEP_ONE) {
                    if (request.get(field).isEmpty()) {
                        throw new Backend.Refusal("Missing " + field);
                    }
                }
                if (request.get("data_type").equals("edit")) {
                    vehicle = own(request);
                } else {
                    vehicle = new JsonObject();
                    vehicle.addProperty("vehicle_details_id", backend.nextId("vehicles", "vehicle_details_id"));
                    vehicle.addProperty("created_by", request.get("user_id"));
                    vehicle.addProperty("country_code", request.get("country_code"));
                    vehicle.addProperty("creation_date", now());
                    vehicle.addProperty("step", 1);
                    vehicle.addProperty("location", "");
                    vehicle.addProperty("total_views", "0");
                    vehicle.add("images", new JsonArray());
                    vehicle.add("likes", new JsonArray());
                    backend.table("vehicles").add(vehicle);
                }
                vehicle.addProperty("main_vehicle_type_id", request.get("main_vehicle_type_id"));
                vehicle.addProperty("vehicle_type_id", request.get("vehicle_type_id"));
                vehicle.addProperty("vehicle_model_id", request.get("vehicle_model_id"));
                vehicle.addProperty("model_year", request.get("model_year"));
                vehicle.addProperty("fuel_type_id", request.get("vehicle_fuel_id"));
                vehicle.addProperty("registration_year", request.get("registration_year"));
                vehicle.addProperty("total_kilometers_used", request.get("total_kilometers_used"));
                vehicle.addProperty("vehicle_price", request.get("vehicle_price"));
                vehicle.addProperty("state_id", request.get("state_name"));
                vehicle.addProperty("city_id", request.get("city_name"));
                vehicle.addProperty("vehicle_color", request.get("vehicle_color"));
                break;
            case "2":
                vehicle = own(request);
                for (java.util.Map.Entry<String, byte[]> file : request.files.entrySet()) {
                    String path = "images/thumb/car_" + Backend.text(vehicle, "vehicle_details_id") + "_" + Backend.newToken() + ".jpg";
                    backend.images.put(path.replace("images/thumb/", "images/"), file.getValue());
                    vehicle.getAsJsonArray("images").add(path);
                }
                break;
            default:
                vehicle = own(request);
                if (request.get("vehicle_description").isEmpty()) {
                    throw new Backend.Refusal("Missing vehicle_description");
                }
                vehicle.addProperty("vehicle_description", request.get("vehicle_description"));
                vehicle.addProperty("video_url", request.get("video_url"));
                vehicle.addProperty("documents", request.get("documents"));
                vehicle.addProperty("dealer_type", request.get("dealer_type"));
                vehicle.addProperty("transmission_type", request.get("transmission_type"));
                // The app sends the new/used choice under "vehicle_used " (with the space).
                vehicle.addProperty("vehicle_used_type", request.get("vehicle_used "));
                vehicle.addProperty("step", 3);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("vehicle_details_id", Backend.text(vehicle, "vehicle_details_id"));
        JsonObject result = new JsonObject();
        result.add("addedit_vehicle_data", saved);
        result.addProperty("message", "Vehicle saved");
        return result;
    }

    private JsonObject deleteVehicle(Backend.Request request) {
        backend.table("vehicles").remove(own(request));
        JsonObject result = new JsonObject();
        result.addProperty("message", "Vehicle deleted");
        return result;
    }

    private JsonObject deleteImage(Backend.Request request) {
        JsonArray images = own(request).getAsJsonArray("images");
        for (int i = images.size() - 1; i >= 0; i--) {
            if (images.get(i).getAsString().equals(request.get("vehicle_image_id"))) {
                images.remove(i);
                JsonObject result = new JsonObject();
                result.addProperty("message", "Image deleted");
                return result;
            }
        }
        throw new Backend.Refusal("No such image");
    }

    static String now() {
        return DATE.format(new Date());
    }
}
