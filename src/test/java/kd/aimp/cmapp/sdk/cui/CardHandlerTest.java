/*
 * Tests the three card handlers by serializing each built card with fastjson and reading it back,
 * so assertions see the JSON names the chat receives. Shared helpers fill select DTOs the same way
 * and make one request and bare buttons. Each nested class has a test of a full card and one of
 * null input, defaults and overrides, which shows where handlers differ, such as on an empty
 * button list or a null button text.
 */
package kd.aimp.cmapp.sdk.cui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import kd.aimp.cmapp.sdk.cui.base.dto.DispatchDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.RequestDTO;
import kd.aimp.cmapp.sdk.cui.base.enums.CUIEnum;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ButtonDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.MultiSelectCardDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.SelectCardDTO;
import kd.aimp.cmapp.sdk.cui.clarify.handler.MultiCUIHandler;
import kd.aimp.cmapp.sdk.cui.clarify.handler.SingleCUIHandler;
import kd.aimp.cmapp.sdk.cui.multiIntention.dto.FieldDTO;
import kd.aimp.cmapp.sdk.cui.multiIntention.dto.MultiIntentionDTO;
import kd.aimp.cmapp.sdk.cui.multiIntention.handler.MultiIntentionCUIHandler;

class CardHandlerTest {

    /**
     * Its four fields reappear unchanged as the payload of a request dispatch on every card type.
     */
    private static RequestDTO request() {
        RequestDTO request = new RequestDTO();
        request.setUrl("/customers");
        request.setMethod("GET");
        request.setApiType("Proxy");
        request.setParams(Collections.singletonMap("page", 1));
        return request;
    }

    /**
     * Generic so a MultiSelectCardDTO, a subclass, is filled by the same code and returned as its
     * own type.
     */
    private static <T extends SelectCardDTO> T select(T dto) {
        dto.setTitle("请选择客户");
        dto.setField("id");
        dto.setAlt("客户");
        dto.setFieldName("name");
        dto.setRowData(Collections.singletonList(Collections.singletonMap("name", "甲")));
        // rowType 3 comes back as row 3 on both select cards.
        dto.setRowType(3);
        DispatchDTO dispatch = new DispatchDTO();
        dispatch.setAction("sendMsg");
        dispatch.setTrigger("onClick");
        dto.setDispatch(Collections.singletonList(dispatch));
        return dto;
    }

    /**
     * Payload, trigger and the rest stay null, so tests see each handler's defaults for them.
     */
    private static ButtonDTO button(String text, String type, String action) {
        ButtonDTO button = new ButtonDTO();
        button.setBtnText(text);
        button.setBtnType(type);
        button.setBtnAction(action);
        return button;
    }

    /**
     * The round trip exposes serialized names, such as label for fieldName and row for rowType.
     */
    private static JSONObject json(Object card) {
        return JSON.parseObject(JSON.toJSONString(card));
    }

    /** Compares as JSON values, so key order does not count. */
    private static void assertJson(String expected, Object actual) {
        assertEquals(JSON.parse(expected), JSON.parse(JSON.toJSONString(actual)));
    }

    @Test
    void typesAndNames() {
        assertEquals("single-select-card", new SingleCUIHandler().getType());
        assertEquals("muti-select-card", new MultiCUIHandler().getType());
        assertEquals("muti-select-intention-card", new MultiIntentionCUIHandler().getType());
        assertEquals("多选卡片", CUIEnum.MultiSelectCard.getName());
    }

    @Nested
    class Single {
        @Test
        void buildsTheCard() {
            SelectCardDTO dto = select(new SelectCardDTO());
            dto.setShowDataRequest(request());
            JSONObject card = json(new SingleCUIHandler().buildCard(dto));

            assertEquals("请选择客户", card.getString("title"));
            assertEquals("id", card.getString("field"));
            assertEquals("客户", card.getString("alt"));
            assertEquals("name", card.getString("label"));
            assertJson("[{\"name\":\"甲\"}]", card.getJSONArray("data"));
            assertEquals(3, card.getIntValue("row"));
            assertEquals("sendMsg", card.getJSONArray("dispatch").getJSONObject(0).getString("action"));
            JSONObject showAll = card.getJSONObject("showAll");
            // With no showDataBtn the show-all button keeps the default text 查看全部.
            assertEquals("查看全部", showAll.getString("btnText"));
            // Entry 0 opens the modal with type SingleSelect; entry 1 exists because
            // showDataRequest was set.
            assertJson("[{\"action\":\"showModal\",\"payload\":{\"type\":\"SingleSelect\"}},"
                            + "{\"action\":\"request\",\"payload\":{\"url\":\"/customers\",\"method\":\"GET\",\"apiType\":\"Proxy\",\"params\":{\"page\":1}}}]", showAll.getJSONArray("dispatch"));
        }

        @Test
        void rules() {
            // Null input gives a null card rather than an exception.
            assertNull(new SingleCUIHandler().buildCard(null));
            SelectCardDTO dto = new SelectCardDTO();
            // An empty DTO still builds a card, so the assertions below see the defaults.
            JSONObject card = json(new SingleCUIHandler().buildCard(dto));
            // no request: only the showModal entry; no dispatch: an empty list
            assertEquals(1, card.getJSONObject("showAll").getJSONArray("dispatch").size());
            assertEquals(0, card.getJSONArray("dispatch").size());

            // a showDataBtn without text keeps 查看全部 and replaces entry 0 with its payload
            ButtonDTO showDataBtn = button(null, null, "openLink");
            showDataBtn.setBtnPayload("more");
            showDataBtn.setBtnPayloadExtra(new HashMap<>(Collections.singletonMap("url", "/all")));
            dto.setShowDataBtn(showDataBtn);
            JSONObject showAll = json(new SingleCUIHandler().buildCard(dto)).getJSONObject("showAll");
            assertEquals("查看全部", showAll.getString("btnText"));
            // btnPayload becomes payload.type and btnPayloadExtra's url joins it in the same
            // payload.
            assertJson("{\"action\":\"openLink\",\"payload\":{\"type\":\"more\",\"url\":\"/all\"}}", showAll.getJSONArray("dispatch").getJSONObject(0));
        }
    }

    @Nested
    class Multi {
        @Test
        void buildsTheCard() {
            MultiSelectCardDTO dto = select(new MultiSelectCardDTO());
            dto.setShowDataRequest(request());
            // extra becomes the payload of the default primary button's submit action.
            dto.setExtra(Collections.singletonMap("scene", "pick"));
            JSONObject card = json(new MultiCUIHandler().buildCard(dto));

            assertEquals("name", card.getString("label"));
            assertEquals(3, card.getIntValue("row"));
            JSONObject showAll = card.getJSONObject("showAll");
            assertEquals("查看全部", showAll.getString("btnText"));
            // Same show-all layout as the single card, but the modal type is MutiSelect.
            assertEquals("MutiSelect", showAll.getJSONArray("dispatch").getJSONObject(0).getJSONObject("payload").getString("type"));
            assertEquals("/customers", showAll.getJSONArray("dispatch").getJSONObject(1).getJSONObject("payload").getString("url"));
            // With no operationBtn the card has two default buttons: a primary submit carrying
            // extra and a second-style closeModal without a payload.
            assertJson("[{\"btnText\":\"确认\",\"dispatch\":[{\"action\":\"submit\",\"payload\":{\"scene\":\"pick\"}}],\"type\":\"primary\"},"
                            + "{\"btnText\":\"取消\",\"dispatch\":[{\"action\":\"closeModal\"}],\"type\":\"second\"}]", card.getJSONArray("operations"));
        }

        @Test
        void rules() {
            assertNull(new MultiCUIHandler().buildCard(null));
            MultiSelectCardDTO dto = new MultiSelectCardDTO();
            dto.setExtra(Collections.singletonMap("scene", "pick"));
            // the request entry is there even without a request
            assertEquals(2, json(new MultiCUIHandler().buildCard(dto)).getJSONObject("showAll").getJSONArray("dispatch").size());

            // an operationBtn list replaces the defaults; only primary buttons carry extra
            List<ButtonDTO> buttons = new ArrayList<>();
            buttons.add(button("提交", "primary", "submit"));
            buttons.add(button("重选", "text", "refresh"));
            dto.setOperationBtn(buttons);
            dto.setShowDataBtn(button(null, null, "showModal"));
            JSONObject card = json(new MultiCUIHandler().buildCard(dto));
            // The primary button carries extra as its payload; the text button's dispatch has only
            // its action.
            assertJson("[{\"btnText\":\"提交\",\"dispatch\":[{\"action\":\"submit\",\"payload\":{\"scene\":\"pick\"}}],\"type\":\"primary\"},"
                            + "{\"btnText\":\"重选\",\"dispatch\":[{\"action\":\"refresh\"}],\"type\":\"text\"}]", card.getJSONArray("operations"));
            // a showDataBtn's text is copied even when null
            assertNull(card.getJSONObject("showAll").getString("btnText"));

            dto.setOperationBtn(Collections.emptyList());
            // An empty operationBtn list gives no buttons, unlike a null one, which gives the two
            // defaults.
            assertEquals(0, json(new MultiCUIHandler().buildCard(dto)).getJSONArray("operations").size());
        }
    }

    @Nested
    class MultiIntention {
        @Test
        void buildsTheCard() {
            MultiIntentionDTO dto = new MultiIntentionDTO();
            dto.setTitle("你想查询哪一项");
            dto.setAlt("意图");
            FieldDTO org = new FieldDTO();
            org.setField("org");
            org.setTag("组织");
            org.setType("select");
            org.setValue("A");
            org.setRequestOptions(request());
            FieldDTO year = new FieldDTO();
            year.setField("year");
            dto.setFields(List.of(org, year));
            JSONObject card = json(new MultiIntentionCUIHandler().buildCard(dto));

            assertEquals("你想查询哪一项", card.getString("title"));
            // disabled was never set, so the card carries false.
            assertEquals(false, card.getBoolean("disabled"));
            JSONObject field = card.getJSONArray("fields").getJSONObject(0);
            assertEquals("组织", field.getString("tag"));
            assertEquals("A", field.getString("value"));
            // requestOptions becomes one request entry with trigger onClick and the request's
            // fields as payload.
            assertJson("{\"action\":\"request\",\"payload\":{\"url\":\"/customers\",\"method\":\"GET\",\"apiType\":\"Proxy\",\"params\":{\"page\":1}},\"trigger\":\"onClick\"}", field.getJSONArray("dispatch").getJSONObject(0));
            // A field without requestOptions gets an empty dispatch list, not null.
            assertEquals(0, card.getJSONArray("fields").getJSONObject(1).getJSONArray("dispatch").size());
            // Both default buttons have an empty action and payload; only the second-style one has
            // trigger onClick.
            assertJson("[{\"btnText\":\"跳过\",\"dispatch\":[{\"action\":\"\",\"payload\":{},\"trigger\":\"onClick\"}],\"type\":\"second\"},"
                            + "{\"btnText\":\"确认\",\"dispatch\":[{\"action\":\"\",\"payload\":{}}],\"type\":\"primary\"}]", card.getJSONArray("operations"));
        }

        @Test
        void rules() {
            assertNull(new MultiIntentionCUIHandler().buildCard(null));
            MultiIntentionDTO dto = new MultiIntentionDTO();
            dto.setOperations(Collections.emptyList());
            JSONObject card = json(new MultiIntentionCUIHandler().buildCard(dto));
            // empty operations keep the defaults, no fields give an empty list
            assertEquals(2, card.getJSONArray("operations").size());
            assertEquals(0, card.getJSONArray("fields").size());

            ButtonDTO go = button("查询", "primary", "sendMsg");
            // btnPayload is dropped here: the dispatch payload is btnPayloadExtra alone.
            go.setBtnPayload("ignored");
            go.setBtnPayloadExtra(Collections.singletonMap("q", "sales"));
            go.setTrigger("onClick");
            go.setAlwaysEnable(true);
            go.setValidator(Collections.singletonMap("type", "string"));
            dto.setOperations(List.of(go));
            dto.setDisabled(true);
            card = json(new MultiIntentionCUIHandler().buildCard(dto));
            // A set disabled reaches the card as given.
            assertEquals(true, card.getBoolean("disabled"));
            // trigger, alwaysEnable and validator are copied into the button's dispatch entry
            // unchanged.
            assertJson("[{\"btnText\":\"查询\",\"dispatch\":[{\"action\":\"sendMsg\",\"alwaysEnable\":true,\"payload\":{\"q\":\"sales\"},"
                            + "\"trigger\":\"onClick\",\"validator\":{\"type\":\"string\"}}],\"type\":\"primary\"}]", card.getJSONArray("operations"));
        }
    }
}
