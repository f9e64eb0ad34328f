/*
 * Enumerates the value types a rule can name, from primitive kinds such as string, number and
 * boolean to formats such as url, email and pattern. Each code is the constant name in lower case.
 * getName resolves a localized label on each call.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum RuleTypeEnum {

    STRING("string", new MultiLangEnumBridge("字符串", "RuleTypeEnum_0", "aimp-cmapp-sdk")),
    NUMBER("number", new MultiLangEnumBridge("数字", "RuleTypeEnum_1", "aimp-cmapp-sdk")),
    BOOLEAN("boolean", new MultiLangEnumBridge("布尔类型", "RuleTypeEnum_2", "aimp-cmapp-sdk")),
    /**
     * METHOD, REGEXP, HEX and ANY all use the key RuleTypeEnum_3 with an empty default, so their
     * getName results are identical.
     */
    METHOD("method", new MultiLangEnumBridge("", "RuleTypeEnum_3", "aimp-cmapp-sdk")),
    REGEXP("regexp", new MultiLangEnumBridge("", "RuleTypeEnum_3", "aimp-cmapp-sdk")),
    INTEGER("integer", new MultiLangEnumBridge("整数", "RuleTypeEnum_5", "aimp-cmapp-sdk")),
    FLOAT("float", new MultiLangEnumBridge("浮点数", "RuleTypeEnum_6", "aimp-cmapp-sdk")),
    ARRAY("array", new MultiLangEnumBridge("数组", "RuleTypeEnum_7", "aimp-cmapp-sdk")),
    OBJECT("object", new MultiLangEnumBridge("对象", "RuleTypeEnum_8", "aimp-cmapp-sdk")),
    ENUM("enum", new MultiLangEnumBridge("枚举", "RuleTypeEnum_9", "aimp-cmapp-sdk")),
    DATE("date", new MultiLangEnumBridge("日期", "RuleTypeEnum_10", "aimp-cmapp-sdk")),
    URL("url", new MultiLangEnumBridge("网址", "RuleTypeEnum_11", "aimp-cmapp-sdk")),
    HEX("hex", new MultiLangEnumBridge("", "RuleTypeEnum_3", "aimp-cmapp-sdk")),
    EMAIL("email", new MultiLangEnumBridge("邮箱", "RuleTypeEnum_13", "aimp-cmapp-sdk")),
    PATTERN("pattern", new MultiLangEnumBridge("正则表达式", "RuleTypeEnum_14", "aimp-cmapp-sdk")),
    ANY("any", new MultiLangEnumBridge("", "RuleTypeEnum_3", "aimp-cmapp-sdk"));


    private String code;
    private MultiLangEnumBridge name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name.loadKDString();
    }

    /**
     * The constructor is declared after the accessors but still runs once for every constant when
     * the class loads.
     */
    RuleTypeEnum(String code, MultiLangEnumBridge name) {
        this.code = code;
        this.name = name;
    }
}
