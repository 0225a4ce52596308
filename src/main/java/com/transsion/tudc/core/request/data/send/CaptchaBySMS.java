/*
 * Request payload asking for an SMS captcha for a phone number with cc, a business type and
 * capthchaLimit. It also re-exposes the inherited device fields through getters and setters, so
 * every value is reachable by accessor.
 */
package com.transsion.tudc.core.request.data.send;

public class CaptchaBySMS extends BaseData{

    /**
     * The default of 1 never survives construction, because the only constructor assigns the
     * argument.
     */
    private int businessType = 1;
    private String cc;
    private String phone;
    /**
     * Stays 6 unless setCapthchaLimit is called; no constructor argument sets it.
     */
    private int capthchaLimit = 6;

    public CaptchaBySMS(int businessType,String cc,String phone) {
        this.cc = cc;
        this.businessType = businessType;
        this.phone = phone;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getImei() {
        return imei;
    }

    /**
     * These inherited-field setters overwrite what the BaseData constructor derived, for example
     * replacing the fallback device identifier with a value supplied by the caller.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMachineModel() {
        return machineModel;
    }

    public void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getCapthchaLimit() {
        return capthchaLimit;
    }

    public void setCapthchaLimit(int capthchaLimit) {
        this.capthchaLimit = capthchaLimit;
    }


}
