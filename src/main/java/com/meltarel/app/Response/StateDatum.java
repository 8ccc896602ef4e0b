package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A read-only holder filled by Gson reflection. With no setters, fields keep what the response
 * gave, or null when a key is absent.
 */
public class StateDatum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("state_id")
    @Expose
    private String state_id;
    @SerializedName("state_name")
    @Expose
    private String state_name;
    @SerializedName("state_alias")
    @Expose
    private String state_alias;

    public String getStateName() {
        return state_name;
    }

    public String getStateId() {
        return state_id;
    }

    public String getId() {
        return id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getState_alias() {
        return state_alias;
    }
}
