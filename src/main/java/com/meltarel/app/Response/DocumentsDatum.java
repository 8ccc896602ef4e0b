package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document a seller can say the car comes with.
 */
public class DocumentsDatum {

    @SerializedName("document_id")
    @Expose
    private String documentId;
    @SerializedName("document_name")
    @Expose
    private String documentName;

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }
}
