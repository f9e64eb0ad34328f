package kd.aimp.cmapp.sdk.cui.base.handler;

import kd.aimp.cmapp.sdk.cui.base.dto.BaseDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.BaseVO;

/**
 * Turns a card's data into the card object that the chat shows.
 */
public interface CUIHandler<T extends BaseDTO, E extends BaseVO> {

    E buildCard(T cardData);

    String getType();
}
