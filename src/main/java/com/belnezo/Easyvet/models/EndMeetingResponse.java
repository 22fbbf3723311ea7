/*
 * Gson reads the reply's responseData into a String; a JSON number becomes text, while an object
 * or array fails parsing.
 */
package com.belnezo.Easyvet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's answer.
 */
public class EndMeetingResponse {

    @SerializedName("responseData")
    @Expose
    private String responseData;

    public String getResponseData() {
        return responseData;
    }

}
