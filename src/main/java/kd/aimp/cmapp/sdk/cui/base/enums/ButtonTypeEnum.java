/*
 * Lists the button styles a card can use. Each pairs a code with a display name looked up in the
 * aimp-cmapp-sdk resources.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum ButtonTypeEnum {

    Text("text", new MultiLangEnumBridge("文本", "ButtonTypeEnum_0", "aimp-cmapp-sdk")),
    Primary("primary", new MultiLangEnumBridge("首要", "ButtonTypeEnum_1", "aimp-cmapp-sdk")),
    Second("second", new MultiLangEnumBridge("次要", "ButtonTypeEnum_2", "aimp-cmapp-sdk"));

    private String code;
    private MultiLangEnumBridge name;

    ButtonTypeEnum(String code, MultiLangEnumBridge name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The bridge resolves the label on every call, so the text follows the language in effect at
     * that moment.
     */
    public String getName() {
        return name.loadKDString();
    }
}
