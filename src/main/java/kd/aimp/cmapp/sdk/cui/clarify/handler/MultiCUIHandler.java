/*
 * Turns a MultiSelectCardDTO into a MultiSelectCardVO for a multi-select card in two passes over
 * one result object. buildDefault copies the title, field, alt, label and row data. It also adds a
 * show-all button with two dispatch entries, a show-modal action and a data request, plus a
 * default primary and second button pair. buildIndividuation then overrides the row count, click
 * dispatches, the show-all entry and the bottom buttons wherever the DTO supplies them. getType
 * ties the handler to the MultiSelectCard code.
 */
package kd.aimp.cmapp.sdk.cui.clarify.handler;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kd.aimp.cmapp.sdk.cui.base.dto.DispatchDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.DispatchVO;
import kd.aimp.cmapp.sdk.cui.base.dto.OperationBtnVO;
import kd.aimp.cmapp.sdk.cui.base.enums.CUIEnum;
import kd.aimp.cmapp.sdk.cui.base.handler.AbstractCUIHandler;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ButtonDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.MultiSelectCardDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.MultiSelectCardVO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ShowAllBtnVO;
import kd.aimp.cmapp.sdk.cui.constants.CUIConstants;

public class MultiCUIHandler extends AbstractCUIHandler<MultiSelectCardDTO, MultiSelectCardVO> {

	@Override
	public MultiSelectCardVO buildCard(MultiSelectCardDTO cardData) {
		// A null DTO yields a null card rather than an empty one, so callers must handle a null
		// result.
		if (cardData == null) {
			return null;
		}
		MultiSelectCardVO result = buildDefault(cardData);
		// The order matters: buildIndividuation overwrites parts of the object buildDefault
		// returns, so running them the other way round would lose the DTO's overrides.
		return this.buildIndividuation(result, cardData);
	}

	private MultiSelectCardVO buildIndividuation(MultiSelectCardVO result,
			MultiSelectCardDTO cardData) {
		// 设置卡片显示的行数
		Integer rowType = cardData.getRowType();
		// With no row type in the DTO, the row value stays as MultiSelectCardVO initialises it.
		if (rowType != null) {
			result.setRow(rowType);
		}
		// 设置点击事件
		List<DispatchVO> dispatchVOList = new ArrayList<>();
		List<DispatchDTO> dispatch = cardData.getDispatch();
		if (dispatch != null) {
			dispatch.forEach(d -> dispatchVOList.add(
					DispatchVO.builder().action(d.getAction())
							.alwaysEnable(d.getAlwaysEnable())
							.payload(d.getPayload()).trigger(d.getTrigger())
							.build()));
		}
		// This is set even when the DTO has no dispatch list, so the card then gets an empty list
		// instead of none.
		result.setDispatch(dispatchVOList);

		// 处理展开全部的按钮
		ButtonDTO showDataBtn = cardData.getShowDataBtn();
		if (showDataBtn != null) {
			ShowAllBtnVO showAll = result.getShowAll();
			showAll.setBtnText(showDataBtn.getBtnText());
			DispatchVO btnAction = new DispatchVO();
			btnAction.setAction(showDataBtn.getBtnAction());
			JSONObject payload = new JSONObject();
			payload.put("type", showDataBtn.getBtnPayload());
			btnAction.setPayload(payload);
			// This replaces index 0, the show-modal entry from buildDefault, and keeps the data
			// request entry at index 1. Unlike SingleCUIHandler, the text and action are copied
			// even when they are null.
			showAll.getDispatch().set(0, btnAction);
		}
		// 处理下方的按钮
		List<ButtonDTO> operationBtn = cardData.getOperationBtn();
		// Any non-null list replaces both default buttons outright, so an empty list leaves the
		// card with no bottom buttons at all.
		if (operationBtn != null) {
			List<OperationBtnVO> operationList = new ArrayList<>(
					operationBtn.size());
			for (ButtonDTO buttonDto : operationBtn) {
				OperationBtnVO operation = new OperationBtnVO();
				operation.setBtnText(buttonDto.getBtnText());
				operation.setType(buttonDto.getBtnType());
				List<DispatchVO> dispatchDataList = new ArrayList<>();
				DispatchVO dispatchData = new DispatchVO();
				dispatchData.setAction(buttonDto.getBtnAction());
				// Only a button whose type equals MultiPrimaryBtnType gets the DTO's extra
				// payload, which mirrors the default submit button; other buttons get an action
				// with no payload.
				if (MultiPrimaryBtnType.equals(buttonDto.getBtnType())) {
					dispatchData.setPayload(cardData.getExtra());
				}
				dispatchDataList.add(dispatchData);
				operation.setDispatch(dispatchDataList);
				operationList.add(operation);
			}
			result.setOperations(operationList);
		}
		return result;
	}

	private MultiSelectCardVO buildDefault(MultiSelectCardDTO cardData) {
		MultiSelectCardVO result = new MultiSelectCardVO();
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
		// 设置展开全部按钮以及其点击事件
		ShowAllBtnVO showAllBtnVO = new ShowAllBtnVO();
		showAllBtnVO.setBtnText(getDefaultShowAllBtnText());
		List<DispatchVO> dispatchDataList = new ArrayList<DispatchVO>() {
			{
				// 配置点击展开按钮的事件
				DispatchVO btnAction = new DispatchVO();
				btnAction.setAction(CUIConstants.ACTION_SHOW_MODAL);
				JSONObject payload = new JSONObject();
				payload.put("type", MultiDefaultShowAllBtnPayload);
				btnAction.setPayload(payload);
				this.add(btnAction);
				// 配置点击按钮获取数据的request请求
				DispatchVO btnRequest = new DispatchVO();
				btnRequest.setAction(DefaultRequestAction);
				// The request object is serialised to JSON text and parsed back, so the payload
				// becomes a JSONObject holding its serialised fields.
				btnRequest.setPayload(JSONObject
						.parseObject(JSONObject.toJSONString(cardData.getShowDataRequest())));
				this.add(btnRequest);
			}
		};
		showAllBtnVO.setDispatch(dispatchDataList);
		result.setShowAll(showAllBtnVO);
		// 构造底部两个按钮的cardData
		List<OperationBtnVO> operationBtnData = new ArrayList<OperationBtnVO>() {
			{
				// The primary button carries the DTO's extra data as its payload, while the second
				// button below gets only an action.
				OperationBtnVO primaryBtn = new OperationBtnVO();
				primaryBtn.setBtnText(MultiCUIHandler.getMultiPrimaryBtnText());
				primaryBtn.setType(MultiPrimaryBtnType);
				// 提交按钮的点击事件
				List<DispatchVO> primaryDispatchList = new ArrayList<>();
				DispatchVO primaryDispatch = new DispatchVO();
				primaryDispatch.setAction(MultiPrimaryBtnAction);
				primaryDispatch.setPayload(cardData.getExtra());
				primaryDispatchList.add(primaryDispatch);
				primaryBtn.setDispatch(primaryDispatchList);
				this.add(primaryBtn);

				OperationBtnVO secondBtn = new OperationBtnVO();
				secondBtn.setBtnText(MultiCUIHandler.getMultiSecondBtnText());
				secondBtn.setType(MultiSecondBtnType);
				// 取消按钮的点击事件
				List<DispatchVO> secondDispatchList = new ArrayList<>();
				DispatchVO secondDispatch = new DispatchVO();
				secondDispatch.setAction(MultiSecondBtnAction);
				secondDispatchList.add(secondDispatch);
				secondBtn.setDispatch(secondDispatchList);
				this.add(secondBtn);
			}
		};
		result.setOperations(operationBtnData);
		return result;
	}

	@Override
	public String getType() {
		return CUIEnum.MultiSelectCard.getCode();
	}
}
