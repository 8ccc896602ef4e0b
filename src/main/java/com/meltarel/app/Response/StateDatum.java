/*
 * Gson fills one state record from the JSON keys id, state_id, state_name and state_alias. Only
 * getters exist, so the values come from deserialization alone and stay null for any missing key.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateDatum {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read from its own key, separate from id; this class does not link the two values.
     */
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("state_alias")
    @Expose
    private String stateAlias;

    public String getStateName() {
        return stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getId() {
        return id;
    }

    public String getStateAlias() {
        return stateAlias;
    }
}
