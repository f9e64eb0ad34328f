/*
 * Supplies the HTTP methods a card request may use, GET and POST. getCode returns the upper-case
 * method token, and getName returns a localized description.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum RequestMethodEnum {

    GET("GET", new MultiLangEnumBridge("get请求", "RequestMethodEnum_0", "aimp-cmapp-sdk")),
    POST("POST", new MultiLangEnumBridge("post请求", "RequestMethodEnum_1", "aimp-cmapp-sdk"));

    private String code;
    private MultiLangEnumBridge name;

    RequestMethodEnum(String code, MultiLangEnumBridge name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name.loadKDString();
    }
}
