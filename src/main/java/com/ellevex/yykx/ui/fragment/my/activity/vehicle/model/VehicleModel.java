/*
 * Holds one vehicle's record as plain private fields, each with a public getter and setter, and
 * implements Serializable so the whole record can be written out or passed as one object. No
 * accessor checks, converts or copies anything: each setter stores what it is given and each
 * getter returns it unchanged. Expiry limits, statuses, picture links and the model id are all
 * kept as strings, so this class does no date or status parsing of its own.
 */
package com.ellevex.yykx.ui.fragment.my.activity.vehicle.model;

import java.io.Serializable;

public class VehicleModel implements Serializable {
    /**
     * A primitive int, so a record whose id was never set reads 0 rather than null.
     */
    private int id;

    private String warehouse;
    private String vehicleCode;
    private String vehicleUsageType;
    private String vehicleSource;
    private String vehicleType;
    private String vehicleModelId;
    private String vehicleModel;
    /**
     * Volume and load are primitive doubles, so an unset value reads 0.0 and cannot be told apart
     * from a real zero.
     */
    private double approvedVolume;
    private double approvedLoad;
    private String carriageSize;

    private String vehicleLicenseLimit;//行驶证有限期
    /**
     * Stored as given, with no format check. It stays null until the setter is called, like every
     * other String field here.
     */
    private String vehicleLicensePic;

    /**
     * Kept as free text rather than a date type, so comparing it against today is left to whatever
     * reads it.
     */
    private String compulsoryInsuranceLimit;

    private String compulsoryInsurancePicUrl;

    /**
     * Like the compulsory insurance fields above, this picture link and the limit below are two
     * independent strings with nothing that ties one to the other.
     */
    private String insurancePicUrl;
    private String insuranceLimit;
    private String annualInsuranceLimit;
    private String remark;

    /**
     * The three status fields are plain strings. No value set is enforced, so any text, or null,
     * is accepted.
     */
    private String status;
    private String insuranceStatus;
    private String annualInsuranceStatus;//行驶证年检状态

    public String getVehicleLicensePic() {
        return vehicleLicensePic;
    }

    public void setVehicleLicensePic(String vehicleLicensePic) {
        this.vehicleLicensePic = vehicleLicensePic;
    }

    public String getVehicleLicenseLimit() {
        return vehicleLicenseLimit;
    }

    public void setVehicleLicenseLimit(String vehicleLicenseLimit) {
        this.vehicleLicenseLimit = vehicleLicenseLimit;
    }

    /**
     * Together with the two approved figures, id is one of only three fields that use primitive
     * types.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setWarehouse(String warehouse){
        this.warehouse = warehouse;
    }
    public String getWarehouse(){
        return this.warehouse;
    }
    public void setVehicleCode(String vehicleCode){
        this.vehicleCode = vehicleCode;
    }
    public String getVehicleCode(){
        return this.vehicleCode;
    }
    public void setVehicleUsageType(String vehicleUsageType){
        this.vehicleUsageType = vehicleUsageType;
    }
    public String getVehicleUsageType(){
        return this.vehicleUsageType;
    }
    public void setVehicleSource(String vehicleSource){
        this.vehicleSource = vehicleSource;
    }
    public String getVehicleSource(){
        return this.vehicleSource;
    }
    public void setVehicleType(String vehicleType){
        this.vehicleType = vehicleType;
    }
    public String getVehicleType(){
        return this.vehicleType;
    }
    public void setVehicleModelId(String vehicleModelId){
        this.vehicleModelId = vehicleModelId;
    }
    public String getVehicleModelId(){
        return this.vehicleModelId;
    }
    public void setVehicleModel(String vehicleModel){
        this.vehicleModel = vehicleModel;
    }
    public String getVehicleModel(){
        return this.vehicleModel;
    }
    /**
     * No range check: a negative, infinite or NaN volume is stored as is, and so is a load passed
     * to setApprovedLoad.
     */
    public void setApprovedVolume(double approvedVolume){
        this.approvedVolume = approvedVolume;
    }
    public double getApprovedVolume(){
        return this.approvedVolume;
    }
    public void setApprovedLoad(double approvedLoad){
        this.approvedLoad = approvedLoad;
    }
    public double getApprovedLoad(){
        return this.approvedLoad;
    }
    public void setCarriageSize(String carriageSize){
        this.carriageSize = carriageSize;
    }
    public String getCarriageSize(){
        return this.carriageSize;
    }
    public void setInsurancePicUrl(String insurancePicUrl){
        this.insurancePicUrl = insurancePicUrl;
    }
    public String getInsurancePicUrl(){
        return this.insurancePicUrl;
    }
    public void setInsuranceLimit(String insuranceLimit){
        this.insuranceLimit = insuranceLimit;
    }
    public String getInsuranceLimit(){
        return this.insuranceLimit;
    }

    public void setAnnualInsuranceLimit(String annualInsuranceLimit) {
        this.annualInsuranceLimit = annualInsuranceLimit;
    }

    public String getAnnualInsuranceLimit() {
        return annualInsuranceLimit;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getRemark(){
        return this.remark;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }

    public void setInsuranceStatus(String insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public String getInsuranceStatus() {
        return insuranceStatus;
    }

    public void setAnnualInsuranceStatus(String annualInsuranceStatus) {
        this.annualInsuranceStatus = annualInsuranceStatus;
    }

    public String getAnnualInsuranceStatus() {
        return annualInsuranceStatus;
    }

    /**
     * These compulsory insurance accessors sit apart from the other insurance accessors but behave
     * the same way, returning and storing the raw string.
     */
    public String getCompulsoryInsuranceLimit() {
        return compulsoryInsuranceLimit;
    }

    public void setCompulsoryInsuranceLimit(String compulsoryInsuranceLimit) {
        this.compulsoryInsuranceLimit = compulsoryInsuranceLimit;
    }

    public String getCompulsoryInsurancePicUrl() {
        return compulsoryInsurancePicUrl;
    }

    public void setCompulsoryInsurancePicUrl(String compulsoryInsurancePicUrl) {
        this.compulsoryInsurancePicUrl = compulsoryInsurancePicUrl;
    }
}
