package kd.aimp.cmapp.sdk.cui.constants;

import kd.bos.dataentity.resource.ResManager;

/**
 * 常量类，规范常用常量
 */
public interface CUIConstants {
    /**展开的modal*/
    public static final String ACTION_SHOW_MODAL = "showModal";
    /**发送消息*/
    public static final String ACTION_SEND_MSG = "sendMsg";
    /**打开网页*/
    public static final String ACTION_OPEN_LINK = "openLink";
    /**点击触发*/
    public static final String TRIGGER_ON_CLICK = "onClick";
    /**CUI卡片的标签*/
    public static final String CUICardLabel = "<cosmic-cui alt=\"%s\" disabledPadding=\"%s\">%s</cosmic-cui>";
    /**思维链卡片的标签*/
    public static final String ThinkCardLabel = "<cosmic-think id=\"%s\" alt=\"%s\" disabledPadding=\"%s\">%s</cosmic-think>";
    /**CUI卡片默认的Alt属性*/
    public static final String CUICardDefaultAlt = ResManager.loadKDString("当前版本无法显示该内容，请升级至最新版本", "CUIConstants_15174456", "aimp-cmapp-sdk");
}
