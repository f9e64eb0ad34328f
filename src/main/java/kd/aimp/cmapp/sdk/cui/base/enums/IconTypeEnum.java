/*
 * Maps icon choices to the icon codes the front end uses and to a localized description.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum IconTypeEnum {

    Add("shangchuantupian", new MultiLangEnumBridge("+", "IconTypeEnum_0", "aimp-cmapp-sdk")),
    Up("shangsheng", new MultiLangEnumBridge("向上箭头", "IconTypeEnum_1", "aimp-cmapp-sdk")),
    Down("xiajiang", new MultiLangEnumBridge("向下箭头", "IconTypeEnum_2", "aimp-cmapp-sdk")),
    /**
     * ARROW_UP and ARROW_DOWN share the key IconTypeEnum_3 and an empty default, so getName
     * returns the same text for both.
     */
    ARROW_UP("arrow-up", new MultiLangEnumBridge("", "IconTypeEnum_3", "aimp-cmapp-sdk")),
    ARROW_DOWN("arrow-down", new MultiLangEnumBridge("", "IconTypeEnum_3", "aimp-cmapp-sdk"));


    private String code;
    private MultiLangEnumBridge name;

    IconTypeEnum(String code, MultiLangEnumBridge name) {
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
