/*
 * Defines the four states a step can be in, each pairing a localized display name with a lowercase
 * code string.
 */
package kd.aimp.cmapp.sdk.cui.think.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum StepStateEnum {
    Loading(new MultiLangEnumBridge("加载中", "StepStateEnum_0", "aimp-cmapp-sdk"), "loading"),
    Finish(new MultiLangEnumBridge("完成", "StepStateEnum_1", "aimp-cmapp-sdk"), "finish"),
    Stop(new MultiLangEnumBridge("停止", "StepStateEnum_2", "aimp-cmapp-sdk"), "stop"),
    Error(new MultiLangEnumBridge("异常", "StepStateEnum_3", "aimp-cmapp-sdk"), "error");

    private MultiLangEnumBridge name;
    private String code;

    private StepStateEnum(MultiLangEnumBridge name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        // The text is resolved through the bridge on each call, so it follows the current language
        // rather than being fixed when the enum is loaded.
        return name.loadKDString();
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are shared, so changing the code here changes it for every user of that
     * constant.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
