/*
 * Gson builds one per color_data element; color_code stays raw text, so converting it to a colour
 * and handling null or malformed text falls to the caller.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle colour, with its colour code (#RRGGBB).
 */
public class ColorDatum {

    @SerializedName("color_name")
    @Expose
    private String colorName;
    @SerializedName("color_code")
    @Expose
    private String colorCode;

    public String getColorName() {
        return colorName;
    }

    public String getColorCode() {
        return colorCode;
    }
}
