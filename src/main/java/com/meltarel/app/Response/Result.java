/*
 * Gson parses the result object of each backend answer into this class, matching each JSON key to
 * the field whose @SerializedName carries it; keys it has no field for are skipped, and fields
 * whose keys are absent stay null. Most fields are lists that Gson builds element by element into
 * the record classes, a few are single nested objects, and two are plain strings. The getters
 * return the stored references directly, so callers must null-check the field their request fills
 * and should not mutate lists that other code also reads.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The result of a backend answer; each request fills the fields it answers and leaves the others null.
 */
public class Result {

    /**
     * data_access is kept as text; whatever value the server returns is not interpreted here.
     */
    @SerializedName("data_access")
    @Expose
    private String dataAccess;
    @SerializedName("country_data")
    @Expose
    private ArrayList<CountryDatum> countryData;
    /**
     * user_data, user_login_token_data and banner are single objects, so the JSON must hold an
     * object under these keys; an array there makes Gson throw while parsing.
     */
    @SerializedName("user_data")
    @Expose
    private UserData userData;
    @SerializedName("service_data")
    @Expose
    private ArrayList<ServiceDatum> serviceData;
    @SerializedName("service_provider_data")
    @Expose
    private ArrayList<ServiceProviderDatum> serviceProviderData;
    @SerializedName("insurance_provider_data")
    @Expose
    private ArrayList<InsuranceProviderDatum> insuranceProviderData;
    @SerializedName("user_login_token_data")
    @Expose
    private UserLoginTokenData userLoginTokenData;
    @SerializedName("banner")
    @Expose
    private Banner banner;
    @SerializedName("vehicle_type_data")
    @Expose
    private ArrayList<VehicleTypeDatum> vehicleTypeData;
    @SerializedName("vehicle_model_data")
    @Expose
    private ArrayList<VehicleModelDatum> vehicleModelData;
    @SerializedName("fuel_type_data")
    @Expose
    private ArrayList<FuelTypeDatum> fuelTypeData;
    /**
     * buy_vehicle_data is a list of BuyVehicleDatum; an empty array gives an empty list, while a
     * missing key gives null, so both cases need handling before an adapter is fed.
     */
    @SerializedName("buy_vehicle_data")
    @Expose
    private ArrayList<BuyVehicleDatum> buyVehicleData;
    @SerializedName("main_vehicle_type_data")
    @Expose
    private ArrayList<MainVehicleTypeDatum> mainVehicleTypeData;
    @SerializedName("state_data")
    @Expose
    private ArrayList<StateDatum> stateData;
    @SerializedName("city_data")
    @Expose
    private ArrayList<CityDatum> cityData;
    @SerializedName("color_data")
    @Expose
    private ArrayList<ColorDatum> colorData;
    @SerializedName("advanced_vehicle_data")
    @Expose
    private ArrayList<AdvancedVehicleDatum> advancedVehicleData;
    @SerializedName("filter_vehicle_data")
    @Expose
    private ArrayList<FilterVehicleDatum> filterVehicleData;
    /**
     * buyvehicledetail is one object, not a list, holding its own nested image, document and
     * similar-listing lists.
     */
    @SerializedName("buyvehicledetail")
    @Expose
    private Buyvehicledetail buyvehicledetail;
    /**
     * total_likes here is a String at the top of the result, separate from the total_likes inside
     * buyvehicledetail; a JSON number such as 12 is stored as "12".
     */
    @SerializedName("total_likes")
    @Expose
    private String totalLikes;
    /**
     * chat_uuid maps to a nested object here but to a String inside buyvehicledetail, so the
     * server must send an object under this key or parsing fails.
     */
    @SerializedName("chat_uuid")
    @Expose
    private ChatUuid chatUuid;
    /**
     * The key is chatid without an underscore, unlike chat_id in the part records; the annotation
     * string must match the server exactly.
     */
    @SerializedName("chatid")
    @Expose
    private Chatid chatid;
    @SerializedName("my_vehicle_data")
    @Expose
    private ArrayList<MyVehicleDatum> myVehicleData;
    /**
     * step1vehicle_data, step2vehicle_data, step3vehicle_data and addedit_vehicle_data are single
     * objects, not lists, so Gson expects a JSON object under each.
     */
    @SerializedName("step1vehicle_data")
    @Expose
    private Step1vehicleData step1vehicleData;
    @SerializedName("step2vehicle_data")
    @Expose
    private Step2vehicleData step2vehicleData;
    @SerializedName("step3vehicle_data")
    @Expose
    private Step3vehicleData step3vehicleData;
    @SerializedName("addedit_vehicle_data")
    @Expose
    private AddeditVehicleData addeditVehicleData;
    /**
     * documents_data lists DocumentsDatum, a different type from the Document entries inside
     * buyvehicledetail, even though both carry the same two keys.
     */
    @SerializedName("documents_data")
    @Expose
    private ArrayList<DocumentsDatum> documentsData;
    @SerializedName("my_chat_list")
    @Expose
    private ArrayList<MyChatList> myChatList;
    @SerializedName("category_data")
    @Expose
    private ArrayList<CategoryDatum> categoryData;
    @SerializedName("recently_viewd")
    @Expose
    private ArrayList<RecentlyViewd> recentlyViewd;
    @SerializedName("sub_category_data")
    @Expose
    private ArrayList<SubCategoryDatum> subCategoryData;
    @SerializedName("auto_part_prod_data")
    @Expose
    private ArrayList<AutoPartProdDatum> autoPartProdData;
    @SerializedName("auto_part_search_prod_data")
    @Expose
    private ArrayList<AutoPartSearchProdDatum> autoPartSearchProdData;
    @SerializedName("auto_part_shop_data")
    @Expose
    private ArrayList<AutoPartShopDatum> autoPartShopData;
    /**
     * product_details and auto_part_product_details are single objects, while auto_part_shop_data
     * and auto_part_other_products are lists.
     */
    @SerializedName("product_details")
    @Expose
    private ProductDetails productDetails;
    @SerializedName("auto_part_product_details")
    @Expose
    private AutoPartProductDetails autoPartProductDetails;
    /**
     * A new key needs its own field annotated like the others, plus a getter, since Gson only
     * fills fields it can match by their serialized name.
     */
    @SerializedName("auto_part_other_products")
    @Expose
    private ArrayList<AutoPartOtherProduct> autoPartOtherProducts;

    public String getDataAccess() {
        return dataAccess;
    }

    public ArrayList<CountryDatum> getCountryData() {
        return countryData;
    }

    public UserData getUserData() {
        return userData;
    }

    public ArrayList<ServiceDatum> getServiceData() {
        return serviceData;
    }

    public ArrayList<ServiceProviderDatum> getServiceProviderData() {
        return serviceProviderData;
    }

    public ArrayList<InsuranceProviderDatum> getInsuranceProviderData() {
        return insuranceProviderData;
    }

    public UserLoginTokenData getUserLoginTokenData() {
        return userLoginTokenData;
    }

    public Banner getBanner() {
        return banner;
    }

    public ArrayList<VehicleTypeDatum> getVehicleTypeData() {
        return vehicleTypeData;
    }

    public ArrayList<VehicleModelDatum> getVehicleModelData() {
        return vehicleModelData;
    }

    public ArrayList<FuelTypeDatum> getFuelTypeData() {
        return fuelTypeData;
    }

    public ArrayList<BuyVehicleDatum> getBuyVehicleData() {
        return buyVehicleData;
    }

    public ArrayList<MainVehicleTypeDatum> getMainVehicleTypeData() {
        return mainVehicleTypeData;
    }

    public ArrayList<StateDatum> getStateData() {
        return stateData;
    }

    public ArrayList<CityDatum> getCityData() {
        return cityData;
    }

    public ArrayList<ColorDatum> getColorData() {
        return colorData;
    }

    public ArrayList<AdvancedVehicleDatum> getAdvancedVehicleData() {
        return advancedVehicleData;
    }

    public ArrayList<FilterVehicleDatum> getFilterVehicleData() {
        return filterVehicleData;
    }

    public Buyvehicledetail getBuyvehicledetail() {
        return buyvehicledetail;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public ChatUuid getChatUuid() {
        return chatUuid;
    }

    public Chatid getChatid() {
        return chatid;
    }

    public ArrayList<MyVehicleDatum> getMyVehicleData() {
        return myVehicleData;
    }

    public Step1vehicleData getStep1vehicleData() {
        return step1vehicleData;
    }

    public Step2vehicleData getStep2vehicleData() {
        return step2vehicleData;
    }

    public Step3vehicleData getStep3vehicleData() {
        return step3vehicleData;
    }

    public AddeditVehicleData getAddeditVehicleData() {
        return addeditVehicleData;
    }

    public ArrayList<DocumentsDatum> getDocumentsData() {
        return documentsData;
    }

    public ArrayList<MyChatList> getMyChatList() {
        return myChatList;
    }

    public ArrayList<CategoryDatum> getCategoryData() {
        return categoryData;
    }

    public ArrayList<RecentlyViewd> getRecentlyViewd() {
        return recentlyViewd;
    }

    public ArrayList<SubCategoryDatum> getSubCategoryData() {
        return subCategoryData;
    }

    public ArrayList<AutoPartProdDatum> getAutoPartProdData() {
        return autoPartProdData;
    }

    public ArrayList<AutoPartSearchProdDatum> getAutoPartSearchProdData() {
        return autoPartSearchProdData;
    }

    public ArrayList<AutoPartShopDatum> getAutoPartShopData() {
        return autoPartShopData;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public AutoPartProductDetails getAutoPartProductDetails() {
        return autoPartProductDetails;
    }

    public ArrayList<AutoPartOtherProduct> getAutoPartOtherProducts() {
        return autoPartOtherProducts;
    }
}
