/*
 * Holds one application as a plain Serializable bean: the applicant's name, phone, ID card number
 * and photos, warehouse and contract terms, licence and health certificate details, vehicle and
 * insurance details, and the review remark and status. Every field except status is a String, and
 * each has one getter and one setter that read or write it directly, with no checks, parsing or
 * defaults. Dates and validity periods are kept as text in whatever form the caller set, and
 * status is a bare int.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * Every field type is String or int, and both serialize, so an instance can be written whole by
 * Java serialization.
 */
public class ApplyReq implements Serializable {

    /**
     * 名称
     */
    private String name;

    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * 身份证号码
     */
    private String idcardNum;

    /**
     * 身份证正面
     */
    private String idcardFrontUrl;

    /**
     * 身份证反面
     */
    private String idcardBackUrl;

    /**
     * 仓库
     */
    private String warehouse;

    /**
     * 合作方式
     */
    private String cooperateMode;

    /**
     * 合同期限
     */
    private String contractLimit;

    /**
     * 备注
     */
    private String remark;

    /**
     * 行驶证号码
     */
    private String licenseNum;

    /**
     * 行驶证有效期
     */
    private String licenseLimit;

    /**
     * 行驶证照片
     */
    private String licensePicUrl;


    /**
     * 健康证照片
     */
    private String healthCertPicUrl;

    /**
     * 健康证有效期
     */
    private String healthCheckLimit;

    /**
     * 车牌号码
     */
    private String vehicleCode;

    /**
     * 车辆使用类型
     */
    private String vehicleUsageType;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * 车辆型号
     */
    private String vehicleModel;

    /**
     * 自营车辆来源
     */
    private String vehicleSource;

    /**
     * 车损意外险到期日期
     */
    private String insuranceLimit;

    /**
     * 年检到期日
     */
    private String annualInsuranceLimit;
    /**
     * 驳回理由
     */
    private String approveRemark;
    /**
     * 审批状态
     */
    private int status;

    /**
     * 行驶证编码
     */
    private String licenseCode;

    /**
     * Returns the stored value as it is, which is null if setName was never called.
     */
    public String getName() {
        return name;
    }

    /**
     * Stores the value unchanged: null, empty and untrimmed strings are all kept, so any
     * validation has to happen before this call.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    /**
     * Holds the URL text only; nothing here fetches, uploads or checks the image.
     */
    public String getIdcardFrontUrl() {
        return idcardFrontUrl;
    }

    public void setIdcardFrontUrl(String idcardFrontUrl) {
        this.idcardFrontUrl = idcardFrontUrl;
    }

    public String getIdcardBackUrl() {
        return idcardBackUrl;
    }

    public void setIdcardBackUrl(String idcardBackUrl) {
        this.idcardBackUrl = idcardBackUrl;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getCooperateMode() {
        return cooperateMode;
    }

    public void setCooperateMode(String cooperateMode) {
        this.cooperateMode = cooperateMode;
    }

    public String getContractLimit() {
        return contractLimit;
    }

    public void setContractLimit(String contractLimit) {
        this.contractLimit = contractLimit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * licenseCode is a separate field from licenseNum; setting one leaves the other unchanged.
     */
    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    /**
     * The validity period is plain text with no date parsing or comparison in this class, so any
     * format the caller sets comes back the same.
     */
    public String getLicenseLimit() {
        return licenseLimit;
    }

    public void setLicenseLimit(String licenseLimit) {
        this.licenseLimit = licenseLimit;
    }

    public String getLicensePicUrl() {
        return licensePicUrl;
    }

    public void setLicensePicUrl(String licensePicUrl) {
        this.licensePicUrl = licensePicUrl;
    }

    public String getHealthCertPicUrl() {
        return healthCertPicUrl;
    }

    public void setHealthCertPicUrl(String healthCertPicUrl) {
        this.healthCertPicUrl = healthCertPicUrl;
    }

    public String getHealthCheckLimit() {
        return healthCheckLimit;
    }

    public void setHealthCheckLimit(String healthCheckLimit) {
        this.healthCheckLimit = healthCheckLimit;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    /**
     * approveRemark and status are plain fields with no link between them, so setting one never
     * changes the other.
     */
    public String getApproveRemark() {
        return approveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    /**
     * Returns 0 until setStatus is called, since an int field starts at zero, so an unset status
     * can't be told apart from one set to 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; there is no range check against particular status values.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getVehicleSource() {
        return vehicleSource;
    }

    public void setVehicleSource(String vehicleSource) {
        this.vehicleSource = vehicleSource;
    }

    public String getVehicleUsageType() {
        return vehicleUsageType;
    }

    public void setVehicleUsageType(String vehicleUsageType) {
        this.vehicleUsageType = vehicleUsageType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    /**
     * insuranceLimit and annualInsuranceLimit are independent text fields; each keeps exactly the
     * string last given to it.
     */
    public String getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(String insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public String getAnnualInsuranceLimit() {
        return annualInsuranceLimit;
    }

    public void setAnnualInsuranceLimit(String annualInsuranceLimit) {
        this.annualInsuranceLimit = annualInsuranceLimit;
    }
}
