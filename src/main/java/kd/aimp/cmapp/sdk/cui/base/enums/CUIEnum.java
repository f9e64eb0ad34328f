/*
 * Lists the card kinds the UI can render. Each constant pairs a string code with a localized
 * display name. getCode returns the identifier string, and getName looks up the translated label
 * on demand, so the same constant can yield different names in different sessions. Nothing
 * validates codes against one another, so adding a card means choosing an unused code string here.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum CUIEnum {
    SingleSelectCard("single-select-card", new MultiLangEnumBridge("单选卡片", "CUIEnum_0", "aimp-cmapp-sdk")),
    MultiSelectCard("muti-select-card", new MultiLangEnumBridge("多选卡片", "CUIEnum_1", "aimp-cmapp-sdk")),
    RiskCard("risk-diagnosis-card", new MultiLangEnumBridge("风险卡片", "CUIEnum_2", "aimp-cmapp-sdk")),
    AnalyzeCard("analyze-card", new MultiLangEnumBridge("归因分析", "CUIEnum_3", "aimp-cmapp-sdk")),
    RankCard("rank-panel-card", new MultiLangEnumBridge("排行卡片", "CUIEnum_4", "aimp-cmapp-sdk")),
    OperationCard("operations-card", new MultiLangEnumBridge("操作按钮卡片", "CUIEnum_5", "aimp-cmapp-sdk")),
    //智能问数卡片
    DATA_CARD("data-card", new MultiLangEnumBridge("智能问数卡片", "CUIEnum_6", "aimp-cmapp-sdk")),
    DATA_LIST_CARD("data-list-card", new MultiLangEnumBridge("数据列表卡片", "CUIEnum_7", "aimp-cmapp-sdk")),
    MultiIntentionCard("muti-select-intention-card", new MultiLangEnumBridge("多选意图卡片", "CUIEnum_8", "aimp-cmapp-sdk")),
    TASK_CARD("task-card", new MultiLangEnumBridge("任务卡片", "CUIEnum_9", "aimp-cmapp-sdk")),
    /**
     * The code "cosmic-think" lacks the "-card" suffix that most entries use, and neither
     * "icon-text" nor "information-summary" has it, so codes cannot be derived from constant
     * names.
     */
    ThinkCARD("cosmic-think", new MultiLangEnumBridge("思考过程卡片", "CUIEnum_10", "aimp-cmapp-sdk")),
    StatusCard("status-card", new MultiLangEnumBridge("状态卡片", "CUIEnum_11", "aimp-cmapp-sdk")),
    IconText("icon-text", new MultiLangEnumBridge("带图标文本卡片", "CUIEnum_12", "aimp-cmapp-sdk")),
    DAILY_EXPRESS_CARD("daily-express-card", new MultiLangEnumBridge("每日速递卡片", "CUIEnum_13", "aimp-cmapp-sdk")),
    INFORMATION_SUMMARY_CARD("information-summary", new MultiLangEnumBridge("人员信息卡片", "CUIEnum_14", "aimp-cmapp-sdk"));

    private String code;
    private MultiLangEnumBridge name;

    CUIEnum(String code, MultiLangEnumBridge name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Looks up the label on each call under the key CUIEnum_n in the aimp-cmapp-sdk resource
     * project. The first constructor argument is the default text.
     */
    public String getName() {
        return name.loadKDString();
    }
}
