/*
 * Turns a MultiIntentionDTO into a MultiIntentionVO for a card that offers several field
 * selectors. buildDefault maps each field DTO to a field VO and gives it an onClick data request
 * when it has request options. It then adds a skip and a confirm button and marks the card
 * enabled. buildIndividuation replaces those buttons and the disabled flag only when the DTO
 * supplies them. getType returns the MultiIntentionCard code.
 */
package kd.aimp.cmapp.sdk.cui.multiIntention.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kd.aimp.cmapp.sdk.cui.base.dto.DispatchVO;
import kd.aimp.cmapp.sdk.cui.base.dto.OperationBtnVO;
import kd.aimp.cmapp.sdk.cui.base.dto.RequestDTO;
import kd.aimp.cmapp.sdk.cui.base.enums.ButtonTypeEnum;
import kd.aimp.cmapp.sdk.cui.base.enums.CUIEnum;
import kd.aimp.cmapp.sdk.cui.base.handler.AbstractCUIHandler;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ButtonDTO;
import kd.aimp.cmapp.sdk.cui.constants.CUIConstants;
import kd.aimp.cmapp.sdk.cui.multiIntention.dto.FieldDTO;
import kd.aimp.cmapp.sdk.cui.multiIntention.dto.MultiIntentionDTO;
import kd.aimp.cmapp.sdk.cui.multiIntention.vo.FieldVO;
import kd.aimp.cmapp.sdk.cui.multiIntention.vo.MultiIntentionVO;
import kd.bos.dataentity.resource.ResManager;

/**
 * <h1>多意图选择器卡片处理器</h1>
 */
public class MultiIntentionCUIHandler extends AbstractCUIHandler<MultiIntentionDTO, MultiIntentionVO> {


    @Override
    public MultiIntentionVO buildCard(MultiIntentionDTO dto) {
        // A null DTO yields a null card.
        if(dto == null){
            return null;
        }
        //1.构建默认配置
        MultiIntentionVO vo = this.buildDefault(dto);
        //2.构建自定义配置
        vo = this.buildIndividuation(vo,dto);
        return vo;
    }

    /**构建自定义卡片*/
    private MultiIntentionVO buildIndividuation(MultiIntentionVO defaultVO,MultiIntentionDTO dto){
        //渲染按钮
        List<ButtonDTO> buttonList = dto.getOperations();
        // Only a non-empty list replaces the defaults, so null or empty operations keep the skip
        // and confirm buttons. This differs from MultiCUIHandler, where an empty list clears the
        // buttons.
        if(buttonList != null && !buttonList.isEmpty()){
            List<OperationBtnVO> operationBtnList = new ArrayList<>(buttonList.size());
            buttonList.forEach(b -> {
                // Each button becomes exactly one dispatch entry, held in an immutable
                // single-element list. Its payload is the button's btnPayloadExtra map, not
                // btnPayload.
                operationBtnList.add(OperationBtnVO.builder().btnText(b.getBtnText()).type(b.getBtnType())
                        .dispatch(Collections.singletonList(DispatchVO.builder().action(b.getBtnAction()).trigger(b.getTrigger())
                                .alwaysEnable(b.getAlwaysEnable()).payload(b.getBtnPayloadExtra()).validator(b.getValidator()).build()))
                        .build());
            });
            defaultVO.setOperations(operationBtnList);
        }
        //渲染是否禁用
        Boolean disabled = dto.isDisabled();
        // A null flag keeps the false value set by buildDefault.
        if(disabled != null){
            defaultVO.setDisabled(disabled);
        }
        return defaultVO;
    }

    /**构建默认卡片*/
    private MultiIntentionVO buildDefault(MultiIntentionDTO dto){
        List<FieldDTO> fieldDTOList = dto.getFields();
        // The 3 is only an initial capacity; the list grows to hold any number of fields.
        List<FieldVO> fieldVOS = new ArrayList<>(3);
        //渲染字段选择器
        if(fieldDTOList != null && !fieldDTOList.isEmpty()){
            fieldDTOList.forEach(field -> {
                RequestDTO request = field.getRequestOptions();
                List<DispatchVO>  dispatchVOList = new ArrayList<>(1);
                // A field without request options gets an empty dispatch list, so clicking it
                // triggers no data request.
                if(request != null){
                    dispatchVOList.add(DispatchVO.builder()
                            .action(DefaultRequestAction)
                            .trigger(CUIConstants.TRIGGER_ON_CLICK)
                            .payload(request.toMap())
                            .build());
                }
                // Fields keep the DTO's order, since forEach on a list visits its elements in
                // sequence.
                fieldVOS.add(FieldVO.builder()
                        .field(field.getField()).tag(field.getTag()).placeholder(field.getPlaceholder())
                        .type(field.getType()).options(field.getOptions()).value(field.getValue()).valueText(field.getValueText())
                        .dispatch(dispatchVOList)
                        .build());
            });
        }
        //渲染下方的提交按钮
        List<OperationBtnVO> operationBtnList = new ArrayList<>();
        // 跳过
        operationBtnList.add(OperationBtnVO.builder()
                .btnText(ResManager.loadKDString("跳过", "MultiIntentionCUIHandler_15174458", "aimp-cmapp-sdk"))
                .type(ButtonTypeEnum.Second.getCode())
                .dispatch(Collections.singletonList(
                        DispatchVO.builder()
                                .payload(new HashMap<>())
                                .trigger(CUIConstants.TRIGGER_ON_CLICK)
                                .action("")
                                .build()))
                .build());
        // 确认
        operationBtnList.add(OperationBtnVO.builder()
                .btnText(ResManager.loadKDString("确认", "MultiIntentionCUIHandler_15174459", "aimp-cmapp-sdk"))
                .type(ButtonTypeEnum.Primary.getCode())
                .dispatch(Collections.singletonList(
                        DispatchVO.builder()
                                .payload(new HashMap<>())
                                .action("")
                                .build()))
                .build());
        // The card always starts enabled with two buttons. Skip has the secondary type and an
        // onClick trigger; confirm has the primary type and no trigger set. Both have an empty
        // payload map and an empty action, and buildIndividuation replaces them when the DTO
        // supplies buttons.
        return MultiIntentionVO.builder()
                .title(dto.getTitle())
                .alt(dto.getAlt())
                .disabled(false)
                .fields(fieldVOS)
                .operations(operationBtnList)
                .build();
    }

    @Override
    public String getType() {
        return CUIEnum.MultiIntentionCard.getCode();
    }
}
