/*
 * Turns a SelectCardDTO into a SelectCardVO for a single-select card. buildDefault copies the
 * basic fields and builds a show-all button: a show-modal dispatch, followed by a data request
 * dispatch only when the DTO has a request. buildIndividuation then applies the DTO's row count,
 * click dispatches and show-all overrides. Unlike the multi-select handler, it adds no bottom
 * buttons.
 */
package kd.aimp.cmapp.sdk.cui.clarify.handler;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.aimp.cmapp.sdk.cui.base.dto.DispatchDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.DispatchVO;
import kd.aimp.cmapp.sdk.cui.base.dto.RequestDTO;
import kd.aimp.cmapp.sdk.cui.base.enums.CUIEnum;
import kd.aimp.cmapp.sdk.cui.base.handler.AbstractCUIHandler;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ButtonDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.SelectCardDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.SelectCardVO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ShowAllBtnVO;
import kd.aimp.cmapp.sdk.cui.constants.CUIConstants;

public class SingleCUIHandler extends AbstractCUIHandler<SelectCardDTO, SelectCardVO> {

	@Override
	public SelectCardVO buildCard(SelectCardDTO cardData) {
		if (cardData == null) {
			return null;
		}
		// The defaults come first so the overrides below can replace individual pieces of the same
		// object.
		SelectCardVO result = this.buildDefault(cardData);
		return this.buildIndividuation(result, cardData);
	}

	private SelectCardVO buildIndividuation(SelectCardVO result, SelectCardDTO cardData) {
		Integer rowType = cardData.getRowType();
		if (rowType != null) {
			result.setRow(rowType);
		}
		List<DispatchVO> dispatchVOList = new ArrayList<>();
		List<DispatchDTO> dispatch = cardData.getDispatch();
		if (dispatch != null) {
			dispatch.forEach(d -> dispatchVOList
					.add(DispatchVO.builder().alwaysEnable(d.getAlwaysEnable()).action(d.getAction())
							.payload(d.getPayload()).trigger(d.getTrigger()).build()));
		}
		// The dispatch list is always replaced, and it is empty when the DTO has none.
		result.setDispatch(dispatchVOList);
		ButtonDTO showDataBtn = cardData.getShowDataBtn();
		if (showDataBtn != null) {
			ShowAllBtnVO showAll = result.getShowAll();
			String btnText = showDataBtn.getBtnText();
			// Text only overrides the default when present. The action works differently:
			// btnAction is a fresh object, so a null action leaves it unset instead of falling
			// back to show-modal.
			if (btnText != null) {
				showAll.setBtnText(btnText);
			}
			DispatchVO btnAction = new DispatchVO();
			String showDataBtnBtnAction = showDataBtn.getBtnAction();
			if (showDataBtnBtnAction != null) {
				btnAction.setAction(showDataBtnBtnAction);
			}
			Map<String, Object> btnPayloadExtra = showDataBtn.getBtnPayloadExtra();
			// The caller's map is changed in place, with its "type" key overwritten. For example,
			// extra {id:1} with btnPayload "list" becomes {id:1, type:"list"}, and that same map
			// is used as the payload.
			if (btnPayloadExtra != null) {
				btnPayloadExtra.put("type", showDataBtn.getBtnPayload());
				btnAction.setPayload(btnPayloadExtra);
			} else {
				Map<String, Object> payload = new HashMap<>();
				payload.put("type", showDataBtn.getBtnPayload());
				btnAction.setPayload(payload);
			}
			// Index 0 always exists because buildDefault adds the show-modal entry first. The list
			// holds one or two entries, depending on whether a show-data request was given.
			showAll.getDispatch().set(0, btnAction);
		}
		return result;
	}

	private SelectCardVO buildDefault(SelectCardDTO cardData) {
		SelectCardVO result = new SelectCardVO();
		// 设置标题
		result.setTitle(cardData.getTitle());
		// 设置主键名称
		result.setField(cardData.getField());
		// 设置替代文本
		result.setAlt(cardData.getAlt());

		// 设置字段名称
		result.setLabel(cardData.getFieldName());
		// 设置数据
		result.setData(cardData.getRowData());
		ShowAllBtnVO showAllBtnVO = new ShowAllBtnVO();
		showAllBtnVO.setBtnText(getDefaultShowAllBtnText());
		// 设置点击展开全部的按钮
		List<DispatchVO> dispatchDataList = new ArrayList<DispatchVO>() {
			{
				DispatchVO btnAction = new DispatchVO();
				btnAction.setAction(CUIConstants.ACTION_SHOW_MODAL);
				JSONObject payload = new JSONObject();
				payload.put("type", DefaultShowAllBtnPayload);
				btnAction.setPayload(payload);
				this.add(btnAction);
				RequestDTO showDataRequest = cardData.getShowDataRequest();
				// Without a request, the show-all button only opens the modal and fetches no data.
				if (showDataRequest != null) {
					DispatchVO btnRequest = new DispatchVO();
					btnRequest.setAction(DefaultRequestAction);
					btnRequest.setPayload(showDataRequest.toMap());
					this.add(btnRequest);
				}
			}
		};
		showAllBtnVO.setDispatch(dispatchDataList);
		result.setShowAll(showAllBtnVO);
		return result;
	}

	@Override
	public String getType() {
		return CUIEnum.SingleSelectCard.getCode();
	}
}
