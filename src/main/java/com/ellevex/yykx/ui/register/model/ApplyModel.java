/*
 * Holds one applicant's registration record as a flat Serializable bean: identity and contact
 * data, document image addresses, validity periods, settlement account details, vehicle data and
 * review state. Every accessor only reads or writes its own field, with no validation, parsing or
 * cross-field updates, so callers must keep related values consistent themselves. Numeric fields
 * are stored boxed and start as null, while several accessors convert them through primitive int,
 * which makes call order matter: such a getter works only after its value has been set. Dates and
 * limits are kept as raw strings.
 */
package com.ellevex.yykx.ui.register.model;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the nested warehouseInfo object, so that type must be
 * Serializable whenever the field is non-null, otherwise writing throws NotSerializableException.
 */
public class ApplyModel implements Serializable {
    /**
     * Boxed, so an unset id stays null; setId and getId keep the Integer type, letting null pass
     * through in both directions.
     */
    private Integer id;
    private Integer userId;
    private String name;
    private String gender;
    private Integer age;
    private String phoneNumber;
    private String idcardNum;
    /**
     * Image fields hold address strings only; the pictures themselves are not stored in this
     * object.
     */
    private String idcardFrontUrl;//身份证正面地址
    private String idcardBackUrl;//身份证背面地址
    private String warehouse;//分仓
    private String type;//合作人类型
    private String cooperateMode;//合作方式
    private String contractUrl;//合同地址
    /**
     * Like the other limit and date fields, stored as text exactly as supplied; nothing here
     * checks a format or compares it to the current date.
     */
    private String contractLimit;//合同有限期
    private String licenseCode;//证件类型
    private String licenseNum;//证件号
    private String licenseLimit;//证件有限期
    private String licensePicUrl;//证件图片
    private String healthCertPicUrl;//健康证图片
    private String healthCheckLimit;//健康证有限期
    /**
     * Settlement fields are three independent strings; nothing here ties the account name to the
     * card or idcard number.
     */
    private String settleAccount;//结款银行开户名
    private String settleIdcard;//结款账号身份证
    private String settleBankCard;//结款银行卡号
    /**
     * A primitive boolean defaults to false rather than null, so a record that never sets it
     * reports false.
     */
    private boolean setHomeDest;//对比自驾距离
    private String address;//地址
    private String addressLocation;//坐标
    private String remark;//备注
    private String approveRemark;//审核备注
    /**
     * Held as an Integer but written and read only through int, so the accessors can never store
     * or return null; a new instance still holds null until setStatus runs.
     */
    private Integer status;//状态
    private String vehicleCode;//车牌号
    private String vehicleSource;//车辆来源
    private String vehicleUsageType;//车辆用途类型
    private String vehicleType;//车辆车型
    /**
     * Stays Integer in both accessors, unlike approvedVolume and approvedLoad, so a missing model
     * id can be passed in and read back as null.
     */
    private Integer vehicleModelId;//车辆型号id
    private String vehicleModel;//车辆型号
    private Integer approvedVolume;//上报体积
    private Integer approvedLoad;//上报载重
    private String carriageSize;//车厢尺寸
    private String insurancePicUrl;//货运险图片
    private String insuranceLimit;//货运险有效期
    private String annualInsuranceLimit;//商业险有效期
    /**
     * These status fields are strings, while the overall status above is numeric, so each is set
     * on its own.
     */
    private String cooperateStatus;//合作方式状态
    private String licenseStatus;//证件状态
    private String healthCheckStatus;//健康证状态
    private String insuranceStatus;//保险状态
    private String annualInsuranceStatus;//商业保险状态
    private String createBy;//工号
    private String createAt;//入职日期
    /**
     * Kept separately from the warehouse string; setting one never changes the other, so both must
     * be filled if a caller relies on each.
     */
    private WarehouseModel warehouseInfo;//分仓
    private String vehicleLicensePic;//行驶证图片
    private String vehicleLicenseLimit;//行驶证有效期
    private String compulsoryInsuranceLimit;//交强险有效期
    private String compulsoryInsurancePicUrl;//交强险图片

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Autoboxes the argument; since an int parameter cannot be null, this setter can never reset
     * the field to its null default.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Unboxes the stored Integer; on a fresh instance the field is null, so this call throws
     * NullPointerException until setUserId has run.
     */
    public int getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Boxes the primitive argument, for example 30 becomes Integer 30; no range check applies, so
     * a negative age is stored as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Same unboxing rule as getUserId: throws NullPointerException if age was never set.
     */
    public int getAge() {
        return age;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setIdcardFrontUrl(String idcardFrontUrl) {
        this.idcardFrontUrl = idcardFrontUrl;
    }

    public String getIdcardFrontUrl() {
        return idcardFrontUrl;
    }

    public void setIdcardBackUrl(String idcardBackUrl) {
        this.idcardBackUrl = idcardBackUrl;
    }

    public String getIdcardBackUrl() {
        return idcardBackUrl;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setCooperateMode(String cooperateMode) {
        this.cooperateMode = cooperateMode;
    }

    public String getCooperateMode() {
        return cooperateMode;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractLimit(String contractLimit) {
        this.contractLimit = contractLimit;
    }

    public String getContractLimit() {
        return contractLimit;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseLimit(String licenseLimit) {
        this.licenseLimit = licenseLimit;
    }

    public String getLicenseLimit() {
        return licenseLimit;
    }

    public void setLicensePicUrl(String licensePicUrl) {
        this.licensePicUrl = licensePicUrl;
    }

    public String getLicensePicUrl() {
        return licensePicUrl;
    }

    public void setHealthCertPicUrl(String healthCertPicUrl) {
        this.healthCertPicUrl = healthCertPicUrl;
    }

    public String getHealthCertPicUrl() {
        return healthCertPicUrl;
    }

    public void setHealthCheckLimit(String healthCheckLimit) {
        this.healthCheckLimit = healthCheckLimit;
    }

    public String getHealthCheckLimit() {
        return healthCheckLimit;
    }

    public void setSettleAccount(String settleAccount) {
        this.settleAccount = settleAccount;
    }

    public String getSettleAccount() {
        return settleAccount;
    }

    public void setSettleIdcard(String settleIdcard) {
        this.settleIdcard = settleIdcard;
    }

    public String getSettleIdcard() {
        return settleIdcard;
    }

    public void setSettleBankCard(String settleBankCard) {
        this.settleBankCard = settleBankCard;
    }

    public String getSettleBankCard() {
        return settleBankCard;
    }

    /**
     * The setter name doubles the set prefix because the field itself is called setHomeDest.
     */
    public void setSetHomeDest(boolean setHomeDest) {
        this.setHomeDest = setHomeDest;
    }

    /**
     * Returns the primitive field, false when never set.
     */
    public boolean getSetHomeDest() {
        return setHomeDest;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddressLocation(String addressLocation) {
        this.addressLocation = addressLocation;
    }

    public String getAddressLocation() {
        return addressLocation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Throws NullPointerException when status was never set, as the field begins null.
     */
    public int getStatus() {
        return status;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleSource(String vehicleSource) {
        this.vehicleSource = vehicleSource;
    }

    public String getVehicleSource() {
        return vehicleSource;
    }

    public void setVehicleUsageType(String vehicleUsageType) {
        this.vehicleUsageType = vehicleUsageType;
    }

    public String getVehicleUsageType() {
        return vehicleUsageType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleModelId(Integer vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public Integer getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    /**
     * Like the other int-typed setters, boxes the value; zero is stored as 0, not as an absent
     * value.
     */
    public void setApprovedVolume(int approvedVolume) {
        this.approvedVolume = approvedVolume;
    }

    /**
     * Unboxes approvedVolume, so reading it on a record where it was never set throws
     * NullPointerException.
     */
    public int getApprovedVolume() {
        return approvedVolume;
    }

    public void setApprovedLoad(int approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    /**
     * Same precondition as getApprovedVolume: approvedLoad must be set first or unboxing null
     * throws.
     */
    public int getApprovedLoad() {
        return approvedLoad;
    }

    /**
     * The size is kept as one free-form string; no dimensions are split out or parsed.
     */
    public void setCarriageSize(String carriageSize) {
        this.carriageSize = carriageSize;
    }

    public String getCarriageSize() {
        return carriageSize;
    }

    public void setInsurancePicUrl(String insurancePicUrl) {
        this.insurancePicUrl = insurancePicUrl;
    }

    public String getInsurancePicUrl() {
        return insurancePicUrl;
    }

    public void setInsuranceLimit(String insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public String getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setAnnualInsuranceLimit(String annualInsuranceLimit) {
        this.annualInsuranceLimit = annualInsuranceLimit;
    }

    public String getAnnualInsuranceLimit() {
        return annualInsuranceLimit;
    }

    public void setCooperateStatus(String cooperateStatus) {
        this.cooperateStatus = cooperateStatus;
    }

    public String getCooperateStatus() {
        return cooperateStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setHealthCheckStatus(String healthCheckStatus) {
        this.healthCheckStatus = healthCheckStatus;
    }

    public String getHealthCheckStatus() {
        return healthCheckStatus;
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

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateAt() {
        return createAt;
    }

    /**
     * Returns the held object reference, so changes made through it show up in this record.
     */
    public WarehouseModel getWarehouseInfo() {
        return warehouseInfo;
    }

    /**
     * Accepts null, in which case serialization writes no nested warehouse object.
     */
    public void setWarehouseInfo(WarehouseModel warehouseInfo) {
        this.warehouseInfo = warehouseInfo;
    }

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
     * Returns the compulsory insurance limit text unchanged; it is separate from insuranceLimit
     * and annualInsuranceLimit, which have their own accessors.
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

    /**
     * Stores the picture address string as given, without checking it.
     */
    public void setCompulsoryInsurancePicUrl(String compulsoryInsurancePicUrl) {
        this.compulsoryInsurancePicUrl = compulsoryInsurancePicUrl;
    }
}
