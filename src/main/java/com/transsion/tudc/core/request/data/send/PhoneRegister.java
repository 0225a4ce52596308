/*
 * Phone registration payload with cc, phone, captcha, pwda and pwds, all filled through setters
 * after construction; the no-argument constructor only runs BaseData's device setup.
 */
package com.transsion.tudc.core.request.data.send;

public class PhoneRegister extends BaseData {

    private String cc;
    private String phone;
    private String captcha;
    private String pwda;
    private String pwds;

    public PhoneRegister() {
        super();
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

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Unlike the password classes, this class does no hashing: pwda and pwds are stored exactly as
     * set, so any derivation they need happens outside this class.
     */
    public String getPwda() {
        return pwda;
    }

    public void setPwda(String pwda) {
        this.pwda = pwda;
    }

    public String getPwds() {
        return pwds;
    }

    public void setPwds(String pwds) {
        this.pwds = pwds;
    }

    /**
     * These accessors read and overwrite the inherited fields that the BaseData constructor set;
     * for example, setImei replaces the fallback identifier.
     */
    public String getImei() {
        return imei;
    }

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
}
