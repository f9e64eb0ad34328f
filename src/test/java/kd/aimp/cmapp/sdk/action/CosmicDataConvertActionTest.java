/*
 * Drives CosmicDataConvertAction through invokeAction("convert", ...) with a parameter table
 * rebuilt before each test, then parses the returned "data" string with fastjson and compares
 * titles, formats, numbers and board order. businessType maps board keys to board types and lists
 * the dash's boards, sales describes the columns, and kpi, pnl and card configure one board each;
 * renderTemplate is also called directly.
 */
package kd.aimp.cmapp.sdk.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.aimp.cmapp.sdk.ParamTable;

class CosmicDataConvertActionTest {

    /**
     * Row B's amt 1234.5678 has four decimals, which lets the tests show that numbers pass through
     * unrounded.
     */
    private static final String FIELD_DATA =
            "{\"sales\":{\"fieldNames\":[\"org\",\"amt\",\"rate\"],\"values\":[[\"A\",12345,0.125],[\"B\",1234.5678,0.25]]}}";

    @BeforeEach
    void parameterTable() {
        ParamTable.reset();
        ParamTable.put("businessType", "{\"kpi\":\"indiboard\",\"pnl\":\"panel\",\"card\":\"textboard\",\"dash\":\"card,kpi,pnl\"}");
        // rate's type is lowercase decimal yet still counts as numerical, as
        // chartWritesNumbersAsJson expects.
        ParamTable.put("sales", "[{\"name\":\"org\",\"desc\":\"组织\",\"type\":\"TEXT\"},"
                + "{\"name\":\"amt\",\"desc\":\"金额\",\"type\":\"DECIMAL\"},{\"name\":\"rate\",\"desc\":\"增长率\",\"type\":\"decimal\"}]");
        // The indicator takes its title from this main entry, 销售额, not from the column's desc.
        ParamTable.put("kpi", "{\"main\":{\"sales.amt\":\"销售额\"},\"sub\":{\"sales.org\":\"组织\"},\"rate\":{\"sales.rate\":\"增长率\"}}");
        ParamTable.put("pnl", "{\"data\":[{\"main\":{\"sales.rate\":\"增长率\"},\"sub\":{\"sales.org\":\"组织\"}},"
                + "{\"main\":{\"sales.amt\":\"金额\"},\"sub\":{}}]}");
        // The text board renders row A, the first row, while the indicator and panels render row
        // B, the last.
        ParamTable.put("card", "{\"title\":\"sales.org\",\"content\":\"sales.org,sales.amt\",\"sub\":[{\"sales.rate\":\"增长率\"}]}");
    }

    /**
     * Order and total go into the request only when exactly two values follow fieldData, order
     * first.
     */
    private static Map<String, String> invoke(String type, String fieldData, String... orderAndTotal) {
        Map<String, String> request = new HashMap<>();
        request.put("fieldData", fieldData);
        request.put("type", type);
        request.put("title", "销售");
        if (orderAndTotal.length == 2) {
            request.put("order", orderAndTotal[0]);
            request.put("total", orderAndTotal[1]);
        }
        return new CosmicDataConvertAction().invokeAction("convert", request);
    }

    private static JSONObject data(String type) {
        return JSON.parseObject(invoke(type, FIELD_DATA).get("data"));
    }

    @Test
    void single() {
        JSONObject data = data("single");
        assertEquals("销售", data.getString("title"));
        assertEquals("增长率", data.getString("metricName"));
        // 0.125 becomes 12.500%: times 100, three decimals.
        assertEquals("12.500%", data.getString("metricValue"));
        assertEquals("{0}#,##0千", data.getString("numberFormat"));

        // a numeric column whose desc is not a ratio: the thousands format and the raw value
        data = JSON.parseObject(invoke("single", "{\"sales\":{\"fieldNames\":[\"org\",\"amt\"],\"values\":[[\"A\",12345]]}}").get("data"));
        assertEquals("金额", data.getString("metricName"));
        assertEquals("12345", data.getString("metricValue"));
    }

    @Test
    void chartWritesNumbersAsJson() {
        JSONObject data = data("bar");
        assertEquals("销售", data.getString("title"));
        assertEquals("{0}#,##0千", data.getString("numberFormat"));
        // Fields follow fieldNames, each named table.column, with fieldName from desc and
        // numerical from type.
        assertEquals(JSON.parse("[{\"field\":\"sales.org\",\"fieldName\":\"组织\",\"numerical\":false},"
                        + "{\"field\":\"sales.amt\",\"fieldName\":\"金额\",\"numerical\":true},"
                        + "{\"field\":\"sales.rate\",\"fieldName\":\"增长率\",\"numerical\":true}]"),
                data.getJSONArray("fields"));
        // Compared as text: 12345 stays an integer and 1234.5678 keeps its decimals, so values are
        // JSON numbers, not strings.
        assertEquals("[[\"A\",12345,0.125],[\"B\",1234.5678,0.25]]", data.getJSONArray("fieldValues").toJSONString());
    }

    @Test
    void rank() {
        JSONObject data = data("rank");
        // With no order or total in the request the action returns asc and 10.
        assertEquals("asc", data.getString("order"));
        assertEquals("10", data.getString("total"));
        assertEquals("[[\"A\",12345,0.125],[\"B\",1234.5678,0.25]]", data.getJSONArray("fieldValues").toJSONString());
        assertEquals("{0}#,##0千", data.getString("numberFormat"));

        // the request's order and total; a first column named ...率 takes the percent format
        data = JSON.parseObject(invoke("rank", "{\"sales\":{\"fieldNames\":[\"rate\",\"org\"],\"values\":[[0.5,\"A\"]]}}",
                "desc", "3").get("data"));
        assertEquals("desc", data.getString("order"));
        assertEquals("3", data.getString("total"));
        assertEquals("{0}0.0%", data.getString("numberFormat"));
    }

    @Test
    void boardsInTheOrderOfTheSubTypeList() {
        // dash lists card,kpi,pnl in businessType, which fixes the count of three and the order
        // below.
        JSONArray boards = data("dash").getJSONArray("data");
        assertEquals(3, boards.size());

        assertEquals("textboard", boards.getJSONObject(0).getString("type"));
        // mobile and info come out as empty strings; content joins row A's org and amt with a
        // middle dot.
        assertEquals(JSON.parse("{\"title\":\"A\",\"mobile\":\"\",\"content\":\"A·12345\",\"info\":\"\","
                + "\"sub\":[{\"title\":\"增长率\",\"content\":\"0.125\"}]}"), JSON.parse(boards.getJSONObject(0).getString("data")));

        // the indicator renders the last row that has the main field, its number as given
        assertEquals("indiboard", boards.getJSONObject(1).getString("type"));
        JSONObject indicator = JSON.parseObject(boards.getJSONObject(1).getString("data"));
        assertEquals("销售额", indicator.getString("title"));
        assertEquals("1234.5678", indicator.getString("value"));
        // 0.25 becomes 25.00%, two decimals here, against a baseValue of 100%.
        assertEquals(JSON.parse("{\"value\":\"25.00%\",\"baseValue\":\"100%\"}"), indicator.getJSONObject("rate"));
        assertEquals("[{\"title\":\"组织\",\"value\":\"B\"}]", indicator.getJSONArray("sub").toJSONString());

        assertEquals("panel", boards.getJSONObject(2).getString("type"));
        // Only the rate entry gets the percent numberFormat; the amount entry gets an empty one
        // and an empty sub list, as pnl gives it no sub fields.
        assertEquals(JSON.parse("[{\"title\":\"增长率\",\"value\":\"0.25\",\"numberFormat\":\"{0}0.0%\",\"sub\":[{\"title\":\"组织\",\"value\":\"B\"}]},"
                        + "{\"title\":\"金额\",\"value\":\"1234.5678\",\"numberFormat\":\"\",\"sub\":[]}]"),
                JSON.parse(boards.getJSONObject(2).getString("data")));
    }

    @Test
    void rejectedRequestsGiveAnEmptyMap() {
        // No businessType entry for unknown, no fieldData, and a column with no descriptor each
        // give an empty map rather than an exception.
        assertTrue(invoke("unknown", FIELD_DATA).isEmpty());
        assertTrue(invoke("bar", null).isEmpty());
        // a column with no descriptor
        assertTrue(invoke("bar", "{\"sales\":{\"fieldNames\":[\"city\"],\"values\":[[\"X\"]]}}").isEmpty());
    }

    @Test
    void renderTemplate() {
        Map<String, Object> row = new HashMap<>();
        row.put("org", "A");
        row.put("city", "");
        row.put("amt", 5);
        String board = CosmicDataConvertAction.renderTemplate(
                "{\"title\":\"org\",\"content\":\"org,city,amt\",\"sub\":[{\"amt\":\"金额\"},{\"city\":\"城市\"}]}", row);
        // city's empty value is left out of content and its sub entry is dropped, while the number
        // 5 comes out as the string 5.
        assertEquals(JSON.parse("{\"title\":\"A\",\"mobile\":\"\",\"content\":\"A·5\",\"info\":\"\",\"sub\":[{\"title\":\"金额\",\"content\":\"5\"}]}"),
                JSON.parse(board));

        // two sub entries: a JSON array with one object each, in order (compared as text, since
        // fastjson would also read the objects with no comma between them)
        row.put("rate", 0.5);
        board = CosmicDataConvertAction.renderTemplate(
                "{\"title\":\"org\",\"content\":\"org,amt\",\"sub\":[{\"amt\":\"金额\"},{\"rate\":\"增长率\"}]}", row);
        assertEquals("{\"title\":\"A\",\"mobile\":\"\",\"content\":\"A·5\",\"info\":\"\","
                + "\"sub\":[{\"title\":\"金额\",\"content\":\"5\"},{\"title\":\"增长率\",\"content\":\"0.5\"}]}", board.replaceAll("\\s", ""));
    }
}
