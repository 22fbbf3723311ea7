/*
 * responseData is typed Object, so Gson keeps any JSON shape: objects become maps, arrays lists,
 * numbers Doubles.
 */
package com.belnezo.Easyvet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's answer.
 */
public class HostingDetailsResponse {

    @SerializedName("responseData")
    @Expose
    private Object responseData;

    public Object getResponseData() {
        return responseData;
    }

}
