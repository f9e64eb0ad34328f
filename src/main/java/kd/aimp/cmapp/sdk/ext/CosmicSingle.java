/*
 * Builds the JSON payloads for cards from query rows. single reports one metric taken from the
 * first row, and tableProcessTemplate emits column metadata plus every row's values. Both load the
 * same three settings through CosmicCommonUtils: field descriptors, percent suffixes and the
 * divisor. Percent fields are multiplied by 100 to two decimals, and other numeric fields are
 * divided by the divisor. The table path reads column metadata from the first row only and applies
 * it to later rows by position.
 */
package kd.aimp.cmapp.sdk.ext;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class CosmicSingle {
    /**
     * Initial capacity for every map and list created here.
     */
    private static final int INIT_CAP = 16;

    private final static Log logger = LogFactory.getLog(CosmicSingle.class);

    /**
     * Builds one entry of the "fields" array that describes a column to the front end.
     */
    private static Map<String, Object> createFieldMap(String field, String fieldName, boolean numerical) {
        Map<String, Object> fieldMap = new HashMap<>(INIT_CAP);
        fieldMap.put("field", field);
        fieldMap.put("fieldName", fieldName);
        fieldMap.put("numerical", numerical);
        return fieldMap;
    }

    /**
     * single
     *
     * @param keys keys
     * @param title title
     * @param tableType tableType
     * @param modelValues modelValues
     * @return String
     */
    public static String single(Set<String> keys, String title, String tableType, List<Map<String, Object>> modelValues) {
        // Only the first row is read, so modelValues must hold at least one row or get(0) throws.
        Map<String, Object> value = modelValues.get(0);
        JSONObject data = new JSONObject();
        data.put("title", title);
        // These defaults are what is returned when no entry matches a descriptor: metricName is
        // the text "null" and metricValue is "0".
        data.put("metricName", "null");
        data.put("metricValue", "0");
        data.put("numberFormat", "");
        Map<String, String> maps = CosmicCommonUtils.queryFieldDesc(keys);
        List<String> percentEndswith = CosmicCommonUtils.getPercentEndswith();
        String div = CosmicCommonUtils.getDiv();
        // String values are skipped, and so are entries with no descriptor. Each remaining entry
        // overwrites metricName and metricValue, so the one visited last decides the output.
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            // 只处理数值类型
            if (!(entry.getValue() instanceof String)) {
                String name = maps.get(entry.getKey());
                if (name == null) {
                    // 非隐藏字段则跳过
                    continue;
                }
                // The descriptor has the form "desc:numeric": index 0 is the display name and
                // index 1 is the numeric flag.
                String[] fieldNames = name.split(":");
                data.put("metricName", fieldNames[0]);
                // 小数点等情况的处理
                String val = String.valueOf(entry.getValue());
                // The percent test runs on the display name and comes before the numeric flag. For
                // example, 0.1234 becomes 12.34 with pattern "{0}0.0%".
                if (CosmicCommonUtils.isPercentField(fieldNames[0], percentEndswith)) {
                    BigDecimal decimal = new BigDecimal(val).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
                    val = String.format("%s", decimal);
                    data.put("numberFormat", "{0}0.0%");
                } else if ("true".equals(fieldNames[1])) {
                    val = CosmicCommonUtils.divide(val, div);
                    data.put("numberFormat", CosmicCommonUtils.numberFormat(div));
                }
                data.put("metricValue", val);
            }
        }
        return JSONObject.toJSONString(data);
    }

    /**
     * Column metadata captured once from the first row and reused by position for every later row.
     */
    private static class FieldData {
        String field;
        String fieldName;
        boolean numerical;
        boolean percent;
    }

    /**
     * table process
     *
     * @param keys keys
     * @param title title
     * @param tableType tableType
     * @param modelValues modelValues
     * @param order order
     * @param total total
     * @return String
     * @throws IOException
     */
    public static String tableProcessTemplate(Set<String> keys, String title, String tableType, List<Map<String, Object>> modelValues, String order, String total) throws IOException {
        if (title == null) {
            title = "";
        }
        List<String> percentEndswith = CosmicCommonUtils.getPercentEndswith();
        String div = CosmicCommonUtils.getDiv();
        Map<String, String> maps = CosmicCommonUtils.queryFieldDesc(keys);
        Map<String, Object> dataModel = new HashMap<>(INIT_CAP);
        dataModel.put("title", title);
        // default千
        dataModel.put("numberFormat", ResManager.loadKDString("{0}#,##0千", "CosmicSingle_15174464", "aimp-cmapp-sdk", new Object[0]));
        // Only "rank" tables carry order and total, which default to "asc" and "10" when null or
        // empty.
        if (tableType.equalsIgnoreCase("rank")) {
            order = order != null && !order.isEmpty() ? order : "asc";
            total = (total != null && !total.isEmpty()) ? total : "10";
            dataModel.put("order", order);
            dataModel.put("total", total);
        }

        List<FieldData> fieldCaches = new ArrayList<>(INIT_CAP);
        List<Map<String, Object>> fields = new ArrayList<>(INIT_CAP);
        List<List<Object>> fieldValues = new ArrayList<>(INIT_CAP);
        int i = 0;
        // i counts rows. Only row 0 builds fieldCaches and fields.
        for (Map<String, Object> model : modelValues) {
            List<Object> item = new ArrayList<>(INIT_CAP);
            // add values
            int j = 0;
            for (Map.Entry<String, Object> entry : model.entrySet()) {
                Object val = entry.getValue();
                if (i == 0) {
                    // Every key in the first row needs a descriptor. A missing one leaves name
                    // null and the split throws.
                    String name = maps.get(entry.getKey());
                    String[] fieldNames = name.split(":");
                    FieldData fieldData = new FieldData();
                    fieldData.field = entry.getKey();
                    fieldData.fieldName = fieldNames[0];
                    fieldData.numerical = Boolean.parseBoolean(fieldNames[1]);
                    // The percent test only runs for numeric columns, so a text column whose name
                    // ends in a suffix is never scaled.
                    if (fieldData.numerical) {
                        fieldData.percent = CosmicCommonUtils.isPercentField(fieldData.fieldName, percentEndswith);
                    }
                    fieldCaches.add(fieldData);
                    // field configs
                    fields.add(createFieldMap(fieldData.field, fieldNames[0], Boolean.parseBoolean(fieldNames[1])));
                }

                FieldData fieldData = fieldCaches.get(j);
                // percent
                if (fieldData.percent) {
                    BigDecimal decimal = new BigDecimal(String.valueOf(val)).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
                    val = String.format("%s", decimal);
                } else if (fieldData.numerical) {
                    val = CosmicCommonUtils.divide(String.valueOf(val), div);
                }
                j++;
                item.add(val);
            }
            fieldValues.add(item);
            i++;
        }

        // For rank and line charts, the value column is the first column if it is numeric,
        // otherwise the second. Only when that column is a percent does the format switch to
        // "{0}0.0%". Every other case keeps the default pattern set above.
        if (tableType.equalsIgnoreCase("rank") || tableType.equalsIgnoreCase("line")) {
            // 排行和折线：取值字段，默认维度在前，第一个字段不是数值时取第二个
            int idx = 0;
            // At least one column, and two when the first is not numeric, must exist, or get
            // throws.
            if (!fieldCaches.get(idx).numerical) {
                idx = 1;
            }

            if (fieldCaches.get(idx).percent) {
                dataModel.put("numberFormat", "{0}0.0%");
            }
        }

        dataModel.put("fields", fields);
        dataModel.put("fieldValues", fieldValues);
        // fastjson serializes the assembled model: title, numberFormat, optional order and total,
        // fields, and fieldValues.
        JSONObject json = new JSONObject(dataModel);
        return json.toJSONString();
    }
}
