/*
 * Runs the host's side once from main: it points kd.bos.jdbc.url at an H2 in-memory database and
 * loads the parameter schema and sample rows. It then prints CosmicDataConvertAction's convert
 * result for a bar chart and a dash board, the JSON of one single select card, and the dates found
 * in a question. One connection stays open around all of it.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import kd.aimp.cmapp.sdk.action.CosmicDataConvertAction;
import kd.aimp.cmapp.sdk.cui.clarify.dto.SelectCardDTO;
import kd.aimp.cmapp.sdk.cui.clarify.handler.SingleCUIHandler;
import kd.aimp.cmapp.sdk.util.TimeExtractionProcess;

/**
 * Does the host's part: a parameter table in H2 memory, then one chart request, one board
 * request, one card and the dates of a question (the first argument, or a sample one).
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database until the JVM exits, and
        // NON_KEYWORDS=VALUE lets H2 accept the table's value column as a plain name.
        String url = "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";
        System.setProperty("kd.bos.jdbc.url", url);
        try (Connection connection = DriverManager.getConnection(url)) {
            // Both script paths are relative to the working directory, so main must run from the
            // project root.
            connection.createStatement().execute("RUNSCRIPT FROM 'stubs/gai_n2a_param_config.sql'");
            connection.createStatement().execute("RUNSCRIPT FROM 'example/sample-rows.sql' CHARSET 'UTF-8'");

            String fieldData = "{\"sales\":{\"fieldNames\":[\"org\",\"amt\",\"rate\"],\"values\":[[\"A\",12345,0.125],[\"B\",6789,0.25]]}}";
            CosmicDataConvertAction action = new CosmicDataConvertAction();
            for (String type : new String[]{"bar", "dash"}) {
                Map<String, String> request = new HashMap<>();
                request.put("fieldData", fieldData);
                request.put("type", type);
                request.put("title", "销售");
                // A type the action rejects yields an empty map, so this would print null.
                System.out.println(type + ": " + action.invokeAction("convert", request).get("data"));
            }

            SelectCardDTO card = new SelectCardDTO();
            card.setTitle("请选择组织");
            card.setField("org");
            card.setFieldName("组织");
            card.setRowData(List.of(Map.of("org", "A"), Map.of("org", "B")));
            System.out.println("card: " + JSON.toJSONString(new SingleCUIHandler().buildCard(card)));

            // LocalDate.now() is the reference day, so relative expressions give different dates
            // on different days.
            String question = args.length > 0 ? args[0] : "上个月和2023年一季度的销售额";
            System.out.println("dates of " + question + ": "
                    + new TimeExtractionProcess(question, LocalDate.now()).getDatesStr());
        }
    }
}
