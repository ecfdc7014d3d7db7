/*
 * Parses a payment link reply in one of two shapes. A reply carrying msg is stored with code 0;
 * otherwise _id, code and an optional redirectURL are read. Failures are caught and logged, so
 * callers see whatever fields were set before the error.
 */
package vn.telvetor.telvetor.model.v2.response;

import com.google.gson.JsonElement;

import vn.telvetor.telvetor.helper.LogUtil;

public class PaymentLinkResponse extends BaseResponse {
    public PaymentLinkResponse(JsonElement response) {
        super(response);
        try {
            if (response.getAsJsonObject().has("msg")) {
                this.setMsg(response.getAsJsonObject().get("msg").getAsString());
                this.setCode(0);
            } else {
                // Example: {"_id":"a","code":1} sets _id and code and leaves redirectURL null.
                this.set_id(response.getAsJsonObject().get("_id").getAsString());
                this.setCode(response.getAsJsonObject().get("code").getAsInt());
                if (response.getAsJsonObject().has("redirectURL")) {
                    this.setRedirectURL(response.getAsJsonObject().get("redirectURL").getAsString());
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public PaymentLinkResponse() {
    }

    public String _id;
    public int code;
    /**
     * Not set by the JSON constructor; only setFieldName fills it.
     */
    public String fieldName;
    public String msg;
    public String redirectURL;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
