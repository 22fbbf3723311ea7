/*
 * Gson model for a hosting-details request, holding plain fields with matching getters and setters
 * and no logic. Each @SerializedName gives the JSON key that Gson reads and writes, so a field can
 * be renamed freely, but changing an annotation string changes the JSON itself.
 */
package com.belnezo.Easyvet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostingDetailsRequest {

    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    /**
     * Kept as a String, so Gson does no date parsing and the format is whatever the JSON carries.
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("doctorid")
    @Expose
    private Integer doctorid;
    /**
     * Boxed types stay null when the key is absent from the JSON, so callers must check before
     * unboxing.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("is_paid")
    private Boolean isPaid;
    @SerializedName("meeting_id")
    private String meetingId;
    @SerializedName("metadata")
    private String metadata;
    @SerializedName("owner_phone_no")
    private String ownerPhoneNo;
    @SerializedName("password")
    private String password;
    @SerializedName("sheduled_end_time")
    private String sheduledEndTime;
    @SerializedName("sheduled_start_time")
    private String sheduledStartTime;

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(Integer doctorid) {
        this.doctorid = doctorid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getOwnerPhoneNo() {
        return ownerPhoneNo;
    }

    public void setOwnerPhoneNo(String ownerPhoneNo) {
        this.ownerPhoneNo = ownerPhoneNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSheduledEndTime() {
        return sheduledEndTime;
    }

    public void setSheduledEndTime(String sheduledEndTime) {
        this.sheduledEndTime = sheduledEndTime;
    }

    public String getSheduledStartTime() {
        return sheduledStartTime;
    }

    public void setSheduledStartTime(String sheduledStartTime) {
        this.sheduledStartTime = sheduledStartTime;
    }

}
