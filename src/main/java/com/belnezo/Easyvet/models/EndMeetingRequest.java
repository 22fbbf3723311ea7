package com.belnezo.Easyvet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body that ends a consultation meeting.
 */
public class EndMeetingRequest {

    @SerializedName("id")
    @Expose
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }

}
