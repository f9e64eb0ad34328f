/*
 * Distinguishes the two ways a card request can reach its API, Proxy or Direct. Each code equals
 * its constant name, so name() and getCode() return the same string.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum RequestApiTypeEnum {

    Proxy("Proxy", new MultiLangEnumBridge("代理", "RequestApiTypeEnum_0", "aimp-cmapp-sdk")),
    Direct("Direct", new MultiLangEnumBridge("重定向", "RequestApiTypeEnum_1", "aimp-cmapp-sdk"));

    private String code;
    private MultiLangEnumBridge name;

    RequestApiTypeEnum(String code, MultiLangEnumBridge name) {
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
