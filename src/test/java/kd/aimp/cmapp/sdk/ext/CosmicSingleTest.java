/*
 * Checks the JSON that CosmicSingle builds from rows of the sales entity; the field list and a
 * divisor of 10000 are written before each test. single picks one metric and divides or scales it.
 * tableProcessTemplate turns rows into cells, lists the columns, and adds order, total and
 * numberFormat according to the chart type.
 */
package kd.aimp.cmapp.sdk.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.aimp.cmapp.sdk.ParamTable;

class CosmicSingleTest {

    /**
     * The entity set handed to both builders; it matches the row name written in setup.
     */
    private static final Set<String> KEYS = Set.of("sales");

    @BeforeEach
    void parameterTable() {
        ParamTable.reset();
        ParamTable.put("sales", "[{\"name\":\"org\",\"desc\":\"组织\",\"type\":\"TEXT\"},{\"name\":\"amt\",\"desc\":\"金额\",\"type\":\"DECIMAL\"},"
                + "{\"name\":\"share\",\"desc\":\"占比\",\"type\":\"DECIMAL\"},{\"name\":\"growth\",\"desc\":\"增速\",\"type\":\"TEXT\"}]");
        ParamTable.put("card.numberValue.fixed", "10000");
    }

    /**
     * Takes name/value pairs, which need an even count, and prefixes "sales." so the keys match
     * queryFieldDesc. LinkedHashMap keeps the insertion order, which becomes the column order.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put("sales." + pairs[i], pairs[i + 1]);
        }
        return row;
    }

    @Test
    void singleDividesAndFormats() {
        JSONObject data = JSON.parseObject(CosmicSingle.single(KEYS, "销售", "single", List.of(row("org", "A", "amt", 123456))));
        assertEquals("销售", data.getString("title"));
        assertEquals("金额", data.getString("metricName"));
        // amt is the only DECIMAL field here, so 123456 / 10000 = 12.3456, kept to three decimals
        // as 12.346. The 10000 divisor picks 万.
        assertEquals("12.346", data.getString("metricValue"));
        assertEquals("{0}#,##0万", data.getString("numberFormat"));

        // the default suffixes 率,比 mark 占比 a percent field
        data = JSON.parseObject(CosmicSingle.single(KEYS, "销售", "single", List.of(row("share", 0.12345))));
        // Percent values are multiplied by 100 rather than divided: 0.12345 gives 12.345, which is
        // shown as 12.35.
        assertEquals("12.35", data.getString("metricValue"));
        assertEquals("{0}0.0%", data.getString("numberFormat"));

        // configured suffixes replace the defaults, and a non-DECIMAL field matching one is scaled too
        ParamTable.put("card.numberValue.percentEndswith", "速");
        data = JSON.parseObject(CosmicSingle.single(KEYS, "销售", "single", List.of(row("share", 0.5, "growth", 0.3))));
        // Once only 速 marks percents, growth is chosen over the earlier DECIMAL share, and 0.3 ×
        // 100 = 30.00.
        assertEquals("增速", data.getString("metricName"));
        assertEquals("30.00", data.getString("metricValue"));

        // nothing qualifies: the defaults
        data = JSON.parseObject(CosmicSingle.single(KEYS, "销售", "single", List.of(row("org", "A", "city", 3))));
        // The name comes back as the text "null", not a JSON null.
        assertEquals("null", data.getString("metricName"));
        assertEquals("0", data.getString("metricValue"));
    }

    @Test
    void tableDividesNumericAndScalesPercentColumns() throws Exception {
        JSONObject data = JSON.parseObject(CosmicSingle.tableProcessTemplate(KEYS, null, "bar",
                List.of(row("org", "A", "amt", 123456, "share", 0.25), row("org", "B", "amt", "n/a", "share", 0.5)), null, null));
        assertEquals("", data.getString("title"));
        assertEquals("{0}#,##0千", data.getString("numberFormat"));
        assertFalse(data.containsKey("order"));
        // A null title becomes "" and bar gets no order key. Cells follow row order: 123456 /
        // 10000 gives 12.346, "n/a" gives "", 0.25 × 100 gives 25.00, and text is copied as it is.
        assertEquals("[[\"A\",\"12.346\",\"25.00\"],[\"B\",\"\",\"50.00\"]]", data.getJSONArray("fieldValues").toJSONString());
        // TEXT columns are non-numerical, and DECIMAL ones are numerical whether or not they are
        // percents.
        assertEquals(JSON.parse("[{\"field\":\"sales.org\",\"fieldName\":\"组织\",\"numerical\":false},"
                + "{\"field\":\"sales.amt\",\"fieldName\":\"金额\",\"numerical\":true},"
                + "{\"field\":\"sales.share\",\"fieldName\":\"占比\",\"numerical\":true}]"), data.getJSONArray("fields"));
    }

    @Test
    void rankAndLineTakeTheirFormatFromTheValueColumn() throws Exception {
        JSONObject data = JSON.parseObject(CosmicSingle.tableProcessTemplate(KEYS, "排行", "rank",
                List.of(row("org", "A", "share", 0.25)), "", null));
        // An empty order falls back to "asc" and a null total to "10". share, a percent column,
        // sets the % pattern.
        assertEquals("asc", data.getString("order"));
        assertEquals("10", data.getString("total"));
        assertEquals("{0}0.0%", data.getString("numberFormat"));

        // The chart type matches regardless of case. With amt before share, amt sets the 千
        // pattern.
        data = JSON.parseObject(CosmicSingle.tableProcessTemplate(KEYS, "排行", "RANK",
                List.of(row("amt", 1, "share", 0.25)), "desc", "5"));
        assertEquals("desc", data.getString("order"));
        assertEquals("5", data.getString("total"));
        assertEquals("{0}#,##0千", data.getString("numberFormat"));

        data = JSON.parseObject(CosmicSingle.tableProcessTemplate(KEYS, "趋势", "line",
                List.of(row("org", "A", "share", 0.25)), "desc", "5"));
        // line gets no order even when one is given, yet it still takes its format from the value
        // column.
        assertFalse(data.containsKey("order"));
        assertEquals("{0}0.0%", data.getString("numberFormat"));
    }
}
