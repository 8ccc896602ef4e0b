/*
 * Part of the backend stand-in (see Backend): the auto-parts catalogue (categories, sub-categories, parts
 * and the vehicles they fit), the shops' listings of parts, search, and what each user viewed lately.
 */
package com.meltarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

class AutoParts {

    private final Backend backend;
    private final Roadside lists;

    AutoParts(Backend backend, Roadside lists) {
        this.backend = backend;
        this.lists = lists;
        backend.routes.put("autoparts/getAutoPartHomePage", this::homePage);
        backend.routes.put("autoparts/getAutoPartCategories", r -> Roadside.list("category_data", categories()));
        backend.routes.put("autoparts/getAutoPartSubCategories", this::subCategories);
        backend.routes.put("autoparts/getAutoPartProductList", this::productList);
        backend.routes.put("autoparts/searchProductData", this::search);
        backend.routes.put("autoparts/getShopListForProduct", this::shopsForProduct);
        backend.routes.put("autoparts/getProductDetails", this::productDetails);
    }

    private String image(String name) {
        return backend.baseUrl() + "images/thumb/" + name + ".jpg";
    }

    private JsonArray categories() {
        return lists.withImages(backend.table("part_categories"), "category_image", "category_", "category_id", ".jpg");
    }

    /** The categories, and the listings this user viewed, latest first. */
    private JsonObject homePage(Backend.Request request) {
        JsonArray recently = new JsonArray();
        for (JsonElement row : lists.rows("recently_viewed", "user_id", request.get("user_id"))) {
            JsonObject listing = backend.find("part_listings", "id", Backend.text(row.getAsJsonObject(), "id"));
            JsonObject product = backend.find("parts", "product_id", Backend.text(listing, "product_id"));
            JsonObject viewed = new JsonObject();
            viewed.addProperty("id", Backend.text(listing, "id"));
            viewed.addProperty("seller_id", Backend.text(listing, "seller_id"));
            viewed.addProperty("product_name", Backend.text(product, "product_name"));
            viewed.addProperty("prod_image", image("part_" + Backend.text(product, "product_id")));
            recently.add(viewed);
        }
        JsonObject result = Roadside.list("category_data", categories());
        result.add("recently_viewd", recently);
        return result;
    }

    private JsonObject subCategories(Backend.Request request) {
        JsonArray found = lists.withImages(lists.rows("part_sub_categories", "category_id", request.get("category_id")),
                "sub_category_image", "sub_category_", "sub_category_id", ".jpg");
        if (found.size() == 0) {
            throw new Backend.Refusal("No sub-categories found");
        }
        return Roadside.list("sub_category_data", found);
    }

    /** A catalogue part as the lists show it, with its category names. */
    private JsonObject part(JsonObject product) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"product_id", "product_name", "brand"}) {
            out.addProperty(field, Backend.text(product, field));
        }
        out.addProperty("prod_image", image("part_" + Backend.text(product, "product_id")));
        JsonObject category = backend.find("part_categories", "category_id", Backend.text(product, "category_id"));
        JsonObject sub = backend.find("part_sub_categories", "sub_category_id", Backend.text(product, "sub_category_id"));
        out.addProperty("category_name", Backend.text(category, "category_name"));
        out.addProperty("sub_category_name", Backend.text(sub, "sub_category_name"));
        return out;
    }

    /** Whether the part fits: its list of brands (or models) holds the one asked for, or is empty (any). */
    private static boolean fits(JsonObject product, String field, String asked) {
        return asked.isEmpty() || BuySell.ids(Backend.text(product, field)).isEmpty()
                || BuySell.ids(Backend.text(product, field)).contains(asked);
    }

    /** The parts of the category, narrowed by sub-category, brand and model where each is given. */
    private JsonObject productList(Backend.Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement row : backend.table("parts")) {
            JsonObject product = row.getAsJsonObject();
            if (Backend.text(product, "category_id").equals(request.get("category_id"))
                    && (request.get("sub_category_id").isEmpty() || Backend.text(product, "sub_category_id").equals(request.get("sub_category_id")))
                    && fits(product, "vehicle_type_ids", request.get("vehicle_type_id"))
                    && fits(product, "vehicle_model_ids", request.get("vehicle_model_id"))) {
                found.add(part(product));
            }
        }
        if (found.size() == 0) {
            throw new Backend.Refusal("No products found");
        }
        return Roadside.list("auto_part_prod_data", found);
    }

    private JsonObject search(Backend.Request request) {
        String text = request.get("product_name").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement row : backend.table("parts")) {
            if (Backend.text(row.getAsJsonObject(), "product_name").toLowerCase(Locale.ROOT).contains(text)) {
                found.add(part(row.getAsJsonObject()));
            }
        }
        if (text.isEmpty() || found.size() == 0) {
            throw new Backend.Refusal("No products found");
        }
        return Roadside.list("auto_part_search_prod_data", found);
    }

    private String placeName(String table, String idField, String id, String nameField) {
        JsonObject row = backend.find(table, idField, id);
        return row == null ? "" : Backend.text(row, nameField);
    }

    /** The part, and the shops that list it, narrowed by state and city name where given. */
    private JsonObject shopsForProduct(Backend.Request request) {
        JsonObject product = backend.find("parts", "product_id", request.get("product_id"));
        if (product == null) {
            throw new Backend.Refusal("No such product");
        }
        JsonArray shops = new JsonArray();
        for (JsonElement row : lists.rows("part_listings", "product_id", request.get("product_id"))) {
            JsonObject listing = row.getAsJsonObject();
            JsonObject shop = backend.find("shops", "seller_id", Backend.text(listing, "seller_id"));
            String state = placeName("states", "state_id", Backend.text(shop, "state_id"), "state_name");
            String city = placeName("cities", "city_id", Backend.text(shop, "city_id"), "city_name");
            if ((request.get("state").isEmpty() || request.get("state").equals(state))
                    && (request.get("city").isEmpty() || request.get("city").equals(city))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Backend.text(listing, "id"));
                entry.addProperty("seller_id", Backend.text(shop, "seller_id"));
                entry.addProperty("company_name", Backend.text(shop, "shop_name"));
                entry.addProperty("address", Backend.text(shop, "address") + ", " + city + ", " + state);
                entry.addProperty("shop_logo", image("shop_" + Backend.text(shop, "seller_id")));
                entry.addProperty("shop_owner_number", Backend.text(shop, "phone"));
                entry.addProperty("chat_id", "");
                shops.add(entry);
            }
        }
        JsonObject result = Roadside.list("auto_part_shop_data", shops);
        result.add("product_details", part(product));
        return result;
    }

    /**
     * One shop's listing: its photos and terms, the seller's other listings, and this user's chat with the
     * seller (made on first ask). The view is kept for the user's recently viewed.
     */
    private JsonObject productDetails(Backend.Request request) {
        JsonObject listing = backend.find("part_listings", "id", request.get("product_id"));
        if (listing == null || !Backend.text(listing, "seller_id").equals(request.get("seller_id"))) {
            throw new Backend.Refusal("No such product");
        }
        JsonObject product = backend.find("parts", "product_id", Backend.text(listing, "product_id"));
        JsonObject shop = backend.find("shops", "seller_id", request.get("seller_id"));
        JsonObject details = part(product);
        for (String field : new String[]{"part_number", "mrp_price", "product_fit", "warranty", "return_policy"}) {
            details.addProperty(field, Backend.text(listing, field));
        }
        JsonArray images = new JsonArray();
        for (int i = 1; i <= listing.get("photos").getAsInt(); i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("prod_image", image("listing_" + Backend.text(listing, "id") + "_" + i));
            images.add(photo);
        }
        details.add("images", images);
        details.addProperty("vehicle_type_name", "");
        details.addProperty("vehicle_model_name", "");
        details.addProperty("owner_name", Backend.text(shop, "owner_name"));
        details.addProperty("shop_owner_number", Backend.text(shop, "phone"));
        String userId = request.get("user_id");
        details.addProperty("chat_id", userId.isEmpty() ? "" : backend.chat.chat("autopart_chats", userId, request.get("seller_id")));
        JsonArray others = new JsonArray();
        for (JsonElement row : lists.rows("part_listings", "seller_id", request.get("seller_id"))) {
            JsonObject other = row.getAsJsonObject();
            if (other != listing) {
                JsonObject entry = part(backend.find("parts", "product_id", Backend.text(other, "product_id")));
                entry.addProperty("id", Backend.text(other, "id"));
                entry.addProperty("seller_id", Backend.text(other, "seller_id"));
                entry.addProperty("mrp_price", Backend.text(other, "mrp_price"));
                entry.addProperty("part_number", Backend.text(other, "part_number"));
                others.add(entry);
            }
        }
        if (!userId.isEmpty()) {
            JsonArray viewed = backend.table("recently_viewed");
            for (int i = viewed.size() - 1; i >= 0; i--) {
                JsonObject seen = viewed.get(i).getAsJsonObject();
                if (Backend.text(seen, "user_id").equals(userId) && Backend.text(seen, "id").equals(Backend.text(listing, "id"))) {
                    viewed.remove(i);
                }
            }
            JsonObject seen = new JsonObject();
            seen.addProperty("user_id", userId);
            seen.addProperty("id", Backend.text(listing, "id"));
            JsonArray latestFirst = new JsonArray();
            latestFirst.add(seen);
            latestFirst.addAll(viewed);
            backend.data.add("recently_viewed", latestFirst);
        }
        JsonObject result = new JsonObject();
        result.add("auto_part_product_details", details);
        result.add("auto_part_other_products", others);
        return result;
    }
}
