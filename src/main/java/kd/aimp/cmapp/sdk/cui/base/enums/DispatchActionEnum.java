/*
 * Names the actions a card element can dispatch: closing or showing a modal, opening a link,
 * making a request, sending or resending a message, or refreshing. getCode yields the action
 * string and getName yields its localized label.
 */
package kd.aimp.cmapp.sdk.cui.base.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

public enum DispatchActionEnum {

    CloseModal("closeModal", new MultiLangEnumBridge("取消", "DispatchActionEnum_0", "aimp-cmapp-sdk")),
    OpenLink("openLink", new MultiLangEnumBridge("跳转", "DispatchActionEnum_1", "aimp-cmapp-sdk")),
    Request("request", new MultiLangEnumBridge("请求", "DispatchActionEnum_2", "aimp-cmapp-sdk")),
    ShowModal("showModal", new MultiLangEnumBridge("打开模块", "DispatchActionEnum_3", "aimp-cmapp-sdk")),
    SendMsg("sendMsg", new MultiLangEnumBridge("发送消息", "DispatchActionEnum_4", "aimp-cmapp-sdk")),
    /**
     * Differs from SendMsg only in its code and in a label that describes sending the message and
     * then refreshing.
     */
    ResendMsg("resendMsg", new MultiLangEnumBridge("发送消息并刷新", "DispatchActionEnum_5", "aimp-cmapp-sdk")),
    Refresh("refresh", new MultiLangEnumBridge("刷新", "DispatchActionEnum_6", "aimp-cmapp-sdk"));

    private String code;
    private MultiLangEnumBridge name;

    DispatchActionEnum(String code, MultiLangEnumBridge name) {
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
