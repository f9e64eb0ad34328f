/*
 * Base for card handlers that are parameterised by a BaseDTO type and a BaseVO type. It gives
 * subclasses shared defaults for the show-all button, the multi-select confirm and cancel buttons,
 * the rank refresh and the click trigger. Several action and type strings repeat codes from
 * DispatchActionEnum and ButtonTypeEnum, so a change there must be mirrored here.
 */
package kd.aimp.cmapp.sdk.cui.base.handler;

import kd.aimp.cmapp.sdk.cui.base.dto.BaseDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.BaseVO;
import kd.bos.dataentity.resource.ResManager;

public abstract class AbstractCUIHandler<T extends BaseDTO, E extends BaseVO> implements CUIHandler<T, E> {

    protected static final String DefaultShowAllBtnAction = "showModal";

    protected static final String DefaultShowAllBtnPayload = "SingleSelect";

    protected static final String MultiDefaultShowAllBtnPayload = "MutiSelect";

    protected static final String DefaultRequestAction = "request";

    protected static final String MultiPrimaryBtnType = "primary";

    /**
     * DispatchActionEnum has no "submit" entry, so this value has no enum code to reference.
     */
    protected static final String MultiPrimaryBtnAction = "submit";

    protected static final String MultiSecondBtnType = "second";

    protected static final String MultiSecondBtnAction = "closeModal";

    protected static final String RankDispatchAction = "refresh";

    protected static final String DispatchTrigger = "onClick";

    /**
     * The button texts are methods rather than constants, so each call loads the text in the
     * current language.
     */
    protected static String getDefaultShowAllBtnText() {
        return ResManager.loadKDString("查看全部", "AbstractCUIHandler_15174453", "aimp-cmapp-sdk");
    }

    protected static String getMultiPrimaryBtnText() {
        return ResManager.loadKDString("确认", "AbstractCUIHandler_15174454", "aimp-cmapp-sdk");
    }

    protected static String getMultiSecondBtnText() {
        return ResManager.loadKDString("取消", "AbstractCUIHandler_15174455", "aimp-cmapp-sdk");
    }
}
