/*
 * Turns tabular field data from a request map into chart or board JSON strings. invokeAction
 * parses "fieldData" into one ordered row map per value row, then branches on "type". "single"
 * builds one metric with fastjson. bar, table, pie, line and rank go through tableProcessTemplate
 * with a FreeMarker template. Any other type is resolved through the "businessType" entry of the
 * gai_n2a_param_config table into one or more sub-types, each rendered as an indiboard, panel or
 * textboard. query reads that same table for layout configs and field descriptors, and each render
 * call builds its own FreeMarker Configuration, so calls share no mutable state.
 */
package kd.aimp.cmapp.sdk.action;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import freemarker.cache.StringTemplateLoader;
import freemarker.core.TemplateClassResolver;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.gpt.IGPTAction;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.StringUtils;

public class CosmicDataConvertAction implements IGPTAction {

    private static final Log logger = LogFactory.getLog(CosmicDataConvertAction.class);

    /**
     * Initial capacity hint passed to every map and list built here; it only presizes the
     * collections and never limits how many entries they hold.
     */
    private static final int INIT_CAP = 16;

    /**
     * 查询参数表
     *
     * @param key 变量名
     * @return 返回param value值
     */
    private static String query(String key) {
        // Matches records by their "name" column, so key is both a config name ("businessType", a
        // sub-type) and an entity name when called from queryFieldDesc.
        QFilter qFilter = new QFilter("name", "=", key);
        DynamicObject[] configs =
                BusinessDataServiceHelper.load("gai_n2a_param_config", "name,value,value_tag", new QFilter[]{qFilter});
        // Only the first loaded record is read. A non-empty value_tag takes precedence over value,
        // and a missing name yields "", which every caller then parses as JSON.
        if (configs.length > 0) {
            String value = configs[0].getString("value");
            String valueTag = configs[0].getString("value_tag");
            return StringUtils.isNotEmpty(valueTag) ? valueTag : value;
        }
        return "";
    }

    /**
     * 面板处理模板
     *
     * @return 返回panel处理模板值
     */
    private static String panelProcessTemplate(String textStr, List<Map<String, Object>> modelValues) {
        // All rows are flattened into one lookup map, so a key repeated across rows keeps the last
        // row's value. Example: rows [{"s.amt":1},{"s.amt":2}] give s.amt=2.
        Map<String, Object> maps = new HashMap<>(INIT_CAP);
        for (Map<String, Object> map : modelValues) {
            map.forEach((key, value) -> maps.put(key, value));
        }
        try {
            Configuration configuration = configuration();
            String templateName = "paneltemplate";
            // Emits a JSON array with one object per configured item, each carrying title, value,
            // numberFormat and a sub array; the #else branch writes "sub":[] when the model item
            // has no sub list.
            String templateValue =
                    "[<#list data as item>{\"title\":\"${item.title}\","
                            + "\"value\":\"${item.value}\","
                            + "\"numberFormat\":\"${item.numberFormat}\","
                            + "<#if item.sub??&&item.sub?size gt 0>\"sub\":[<#list item.sub as subItem>{\"title\":"
                            + "\"${subItem.title}\","
                            + "\"value\":\"${subItem.value}\"}"
                            + "<#if subItem_has_next>,</#if></#list>]"
                            + "<#else>\"sub\":[]</#if>"
                            + "}<#if item_has_next>,</#if></#list>]";
            Template template = new Template(templateName, templateValue, configuration);
            Map<String, Object> rootModel = new HashMap<>(INIT_CAP);
            List<Map<String, Object>> data = new ArrayList<>(INIT_CAP);
            // Expects {"data":[{"main":{field:title},"sub":{field:title}}]}. OrderedField keeps
            // keys in document order, so "first key" below means the first one written in the
            // config.
            JSONObject jsonObject = JSONObject.parseObject(textStr, Feature.OrderedField);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject itemObj = dataArray.getJSONObject(i);
                JSONObject mainObject = itemObj.getJSONObject("main");
                JSONObject subObject = itemObj.getJSONObject("sub");
                // Only the first key of main is used. An empty main makes next() throw, and that
                // is caught below and turned into a null result.
                String mainKey = mainObject.keySet().iterator().next();
                String subKey = null;
                // The sub object must be present. When it is empty, subKey stays null, the item
                // gets no "sub" entry, and the template writes an empty array.
                if (subObject.keySet().size() > 0 ) {
                    subKey = subObject.keySet().iterator().next();
                }
                Map<String, Object> item = new HashMap<>(INIT_CAP);
                item.put("title", mainObject.get(mainKey));
                // A title ending in 率 is treated as a ratio and gets the percent pattern
                // "{0}0.0%". Every other title gets an empty format.
                if (String.valueOf(mainObject.get(mainKey)).endsWith("率")) {
                    item.put("numberFormat", "{0}0.0%");
                } else {
                    item.put("numberFormat", "");
                }
                // Config keys must be the "entity.field" names that invokeAction builds for
                // non-textboard types, or the value lookup finds nothing.
                item.put("value", maps.get(mainKey));
                if (subKey != null) {
                    List<Map<String, Object>> sub = new ArrayList<>(INIT_CAP);
                    Map<String, Object> subItem = new HashMap<>(INIT_CAP);
                    subItem.put("title", subObject.get(subKey));
                    subItem.put("value", maps.get(subKey));
                    sub.add(subItem);
                    item.put("sub", sub);
                }
                data.add(item);
            }
            rootModel.put("data", data);
            logger.info("data{}:", rootModel.toString());
            try (StringWriter out = new StringWriter()) {
                template.process(rootModel, out);
                return out.toString();
            }
        } catch (Exception e) {
            logger.error("Exception:{}" ,e.getMessage());
            return null;
        }
    }

    /**
     * Freemarker配置
     *
     * @return 配置
     */
    private static Configuration configuration() {
        // A fresh Configuration per call, pinned to the 2.3.31 incompatible-improvements level.
        // SAFER_RESOLVER limits which classes the ?new built-in may instantiate from template
        // text. The computer number format writes every ${number} as given (2048, not 2,048).
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);
        configuration.setNumberFormat("computer");
        StringTemplateLoader templateLoader = new StringTemplateLoader();
        configuration.setTemplateLoader(templateLoader);
        configuration.setNewBuiltinClassResolver(TemplateClassResolver.SAFER_RESOLVER);
        configuration.setDefaultEncoding("UTF-8");
        return configuration;
    }

    /**
     * 查询参数表的 desc 描述且数据类型是否是数字
     *
     * @param keys 字段名
     * @return 返回查询到的数据
     */
    private static Map<String, String> queryFieldDesc(Set<String> keys) {
        // For each entity key, query returns a JSON array of field descriptors. They are collected
        // under that key so every entity's list can be parsed in one pass.
        JSONObject textJo = new JSONObject();
        for (String key : keys) {
            String businessStr = query(key);
            textJo.put(key, JSONArray.parse(businessStr));
        }
        // The round trip through a JSON string converts the fastjson objects into the typed Map of
        // lists read below.
        String text = textJo.toJSONString();
        Map<String, List<Map<String, Object>>> resultMap =
                JSON.parseObject(text, new TypeReference<Map<String, List<Map<String, Object>>>>() {
                });
        Map<String, String> maps = new HashMap<>(INIT_CAP);
        for (Map.Entry<String, List<Map<String, Object>>> entry : resultMap.entrySet()) {
            for (Map<String, Object> descriptor : entry.getValue()) {
                // String.valueOf turns a missing attribute into the text "null" rather than
                // failing.
                String name = String.valueOf(descriptor.get("name"));
                String desc = String.valueOf(descriptor.get("desc"));
                name = entry.getKey() + "." + name;
                String type = String.valueOf(descriptor.get("type"));
                boolean numeric = false;
                // Only the DECIMAL type, in any letter case, marks a field as numeric; every other
                // type maps to false.
                if (type.equalsIgnoreCase("DECIMAL")) {
                    numeric = true;
                }
                // The value packs the description and the numeric flag as "desc:flag", and callers
                // split it on ':'. Example: entity "sales" with
                // {"name":"amt","desc":"Amount","type":"decimal"} becomes "sales.amt" ->
                // "Amount:true".
                maps.put(name, desc + ":" + numeric);
            }
        }
        return maps;
    }

    /**
     * 处理模板
     *
     * @param templateValue 参数表中的模板
     * @param keys          字段名
     * @param title         标题
     * @param tableType     类型
     * @param modelValues   字段值
     * @return 对数据字符串进行处理返回不规则型
     * @throws IOException 抛出异常
     */
    private static String tableProcessTemplate(String templateValue, Set<String> keys, String title, String tableType,
                                               List<Map<String, Object>> modelValues, String order, String total) throws IOException {
        if (title == null) {
            title = "";
        }
        // This descriptor lookup and model building run outside the try below, so their exceptions
        // propagate to invokeAction, which returns an empty map.
        Map<String, String> maps = queryFieldDesc(keys);
        Map<String, Object> dataModel = new HashMap<>(INIT_CAP);
        dataModel.put("title", title);
        // The default number format is a localized thousands pattern loaded from resources. A
        // ratio rank field may replace it further down.
        dataModel.put("numberFormat", ResManager.loadKDString("{0}#,##0千", "CosmicDataConvertAction_15174441",
                "aimp-cmapp-sdk", new Object[0]));
        // Only rank puts order and total in the model. Blank values fall back to "asc" and "10".
        if (tableType.equalsIgnoreCase("rank")) {
            if (order == null || order.length() == 0) {
                order ="asc";
            }
            if (total == null || total.length() == 0) {
                total = "10";
            }
            dataModel.put("order", order);
            dataModel.put("total", total);
        }
        List<Map<String, Object>> fields = new ArrayList<>(INIT_CAP);
        List<List<Object>> fieldValues = new ArrayList<>(INIT_CAP);
        // i counts rows so that field metadata is built from the first row alone. Every row is
        // taken to have the same columns in the same order, which the LinkedHashMap rows from
        // invokeAction provide.
        int i = 0;
        for (Map<String, Object> model : modelValues) {
            List<Object> item = new ArrayList<>(INIT_CAP);
            for (Map.Entry<String, Object> entry : model.entrySet()) {
                item.add(entry.getValue());
                if (i == 0) {
                    // Every column of the first row must have a descriptor from queryFieldDesc.
                    // Otherwise name is null and the split throws.
                    String name = maps.get(entry.getKey());
                    String[] fieldNames = name.split(":");
                    fields.add(createFieldMap(entry.getKey(), fieldNames[0], Boolean.parseBoolean(fieldNames[1])));
                }
            }
            i++;
            fieldValues.add(item);
        }
        // For rank, the format follows the first column's description: a name ending in 率 switches
        // to the percent pattern. This needs at least one row, or fields.get(0) throws.
        if (tableType.equalsIgnoreCase("rank")) {
            String fName = String.valueOf(fields.get(0).get("fieldName"));
            if (fName.endsWith("率")) {
                dataModel.put("numberFormat", "{0}0.0%");
            }
        }
        dataModel.put("fields", fields);
        dataModel.put("fieldValues", fieldValues);
        Configuration configuration = configuration();
        Template template = new Template("table", templateValue, configuration);
        // The templates address everything through data.*, so the model is wrapped under that
        // single key.
        Map<String, Object> root = Collections.singletonMap("data", dataModel);
        try (StringWriter out = new StringWriter()) {
            template.process(root, out);
            return out.toString();
        } catch (Exception e) {
            logger.error("Exception {}", e.getMessage());
            return null;
        }
    }

    /**
     * 创建一个包含字段信息的Map。
     *
     * @param field       字段名
     * @param fieldName   字段描述
     * @param numerical 是否数字类型
     * @return 返回Map字段信息
     */
    private static Map<String, Object> createFieldMap(String field, String fieldName, boolean numerical) {
        // The numerical flag stays a Boolean so the template can print it as a bare JSON true or
        // false with ?c.
        Map<String, Object> fieldMap = new HashMap<>(INIT_CAP);
        fieldMap.put("field", field);
        fieldMap.put("fieldName", fieldName);
        fieldMap.put("numerical", numerical);
        return fieldMap;
    }

    /**
     * 处理单列多指标图。
     *
     * @param keys        字段名
     * @param title       标题
     * @param tableType   类型:单列多指标图
     * @param modelValues 字段值
     * @return 返回单列多指标图处理字符串
     */
    private static String single(Set<String> keys, String title, String tableType,
                                 List<Map<String, Object>> modelValues) {
        // Reads only the first row, so modelValues must not be empty. The defaults give a
        // placeholder when no field qualifies: metricName is the text "null" and metricValue is
        // "0".
        Map<String, Object> value = modelValues.get(0);
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("metricName", "null");
        data.put("metricValue", "0");
        data.put("numberFormat", "");
        Map<String, String> maps = queryFieldDesc(keys);
        // String values are skipped, so only numeric-looking columns are considered. Each
        // qualifying column overwrites metricName and metricValue, and the last one in column
        // order wins.
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            if (entry.getValue() instanceof String)
                continue;
            String name = maps.get(entry.getKey());
            // Columns without a descriptor are ignored, not treated as errors.
            if (name == null) {
                continue;
            }
            String[] fieldNames = name.split(":");
            data.put("metricName", fieldNames[0]);
            String val = String.valueOf(entry.getValue());
            // A ratio field is scaled by 100 before formatting. Example: 0.125 becomes 12.500,
            // which is passed as the argument of the localized percent pattern. Any other field
            // instead sets the thousands number format.
            if (fieldNames[0].endsWith("率")) {
                val = ResManager.loadKDString("%1$s%%", "CosmicDataConvertAction_15174591", "aimp-cmapp-sdk",
                        new Object[]{new BigDecimal(val).multiply(BigDecimal.valueOf(100))});
            } else {
                data.put("numberFormat", ResManager.loadKDString("{0}#,##0千", "CosmicDataConvertAction_15174444",
                        "aimp-cmapp-sdk", new Object[0]));
            }
            data.put("metricValue", val);
        }
        return JSONObject.toJSONString(data);
    }

    /**
     * 文本板 处理模板
     *
     * @param text 参数表中的模板
     * @param title 标题
     * @param modelValues 值
     * @return 返回文本板 的处理模板
     */
    private static String textBoardProcessTemplate(String text, String title, Map<String, Object> modelValues) {
        StringWriter writer = null;
        try {
            // Expects {"title":field,"content":"f1,f2",...,"sub":[{field:label}]}. Here the row
            // keys are bare field names because invokeAction does not prefix them for the
            // textboard type.
            JSONObject jsonObject = JSONObject.parseObject(text, Feature.OrderedField);
            Configuration configuration = configuration();
            String templateName = "textBoardTemplate";
            // The `!''` defaults keep mobile and info renderable when absent, and `<#if sub??>`
            // writes [] when no sub list was added to the model.
            String templateValue =
                    "{\"title\":\"${title}\",\"mobile\":\"${(mobile!'')}\",\"content\":\"${content}\","
                            + "\"info\":\"${(info!'')}\",\"sub\":<#if sub??>[<#list sub as item>"
                            + "{\"title\":\"${item.title}\",\"content\":\"${item.content}\"}"
                            + "<#if item_has_next>,</#if></#list>]<#else>[]</#if>}";
            Template template = new Template(templateName, templateValue, configuration);
            Map<String, Object> rootModel = new HashMap<>(INIT_CAP);
            // The board title is the value of the field named by the config's "title", not the
            // title parameter.
            rootModel.put("title", modelValues.get(jsonObject.getString("title")));
            rootModel.put("mobile", "");
            rootModel.put("info", "");
            String content= jsonObject.getString("content");
            // Content fields are comma-separated, and null or empty values are dropped before
            // joining with "·". Example: content "org,city" with org="A" and city="" gives "A".
            String[] contents = content.split(",");
            List<String> list = new ArrayList<>(INIT_CAP);
            for (String con : contents) {
               if (modelValues.get(con) != null && (String.valueOf(modelValues.get(con))).length() > 0) {
                   list.add(String.valueOf(modelValues.get(con)));
                }
            }
            String target = list.stream().collect(Collectors.joining("·"));
            rootModel.put("content", target);
            JSONArray sub = jsonObject.getJSONArray("sub");
            // A single map is reused across all sub entries and keys, so only the last qualifying
            // label and value pair survives, and at most one sub item is produced.
            Map<String, String> maps = new HashMap<>(INIT_CAP);
            for (int i = 0; i < sub.size(); i++) {
                Iterator<String> iterator = sub.getJSONObject(i).keySet().iterator();
                while (iterator.hasNext()) {
                    String subKey = iterator.next();
                    // A sub key qualifies only when both its configured label and its row value
                    // are non-empty.
                    if (sub.getJSONObject(i).getString(subKey) != null &&
                            (sub.getJSONObject(i).getString(subKey)).length() > 0 &&
                            modelValues.get(subKey) !=null &&
                            (String.valueOf(modelValues.get(subKey))).length() > 0) {
                        maps.put("title", sub.getJSONObject(i).getString(subKey));
                        maps.put("content", String.valueOf(modelValues.get(subKey)));
                    }
                }
            }
            if (maps.size() > 0) {
                List<Map<String, String>> subList = Collections.singletonList(maps);
                rootModel.put("sub", subList);
            }
            // The writer is created only after the model is complete, so the finally block closes
            // it only when rendering was reached. Closing a StringWriter has no effect on the
            // returned text.
            writer = new StringWriter();
            template.process(rootModel, writer);
            return writer.toString();
        } catch (Exception e) {
            logger.error("Exception {}", e.getMessage());
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("writer close failed");
                }
            }
        }
    }

    /**
     * 渲染模板
     *
     * @param text 参数表中的模板
     * @param modelValues 值
     * @return 返回渲染模板
     */
    public static String renderTemplate(String text, Map<String,Object> modelValues) {
        System.out.println("text:" + text + "modelValues:" + modelValues.toString());
        // Mustache escapes double-brace values for HTML by default. Inside {{#sub}}, {{title}} and
        // {{content}} resolve against each sub map first, and these maps always hold both keys.
        // {{comma}} is set on every sub map but the last, so the sub objects form a JSON array.
        String template = "{\n"
                + "  \"title\": \"{{title}}\",\n"
                + "  \"mobile\": \"{{mobile}}\",\n"
                + "  \"content\": \"{{content}}\",\n"
                + "  \"info\": \"{{info}}\",\n"
                + "  \"sub\": [\n"
                + "    {{#sub}}\n"
                + "    {\n"
                + "      \"title\": \"{{title}}\",\n"
                + "      \"content\": \"{{content}}\"\n"
                + "    }{{comma}}\n"
                + "    {{/sub}}\n"
                + "  ]\n"
                + "}";
        MustacheFactory mf = new DefaultMustacheFactory();
        Mustache mustache = mf.compile(new StringReader(template), "textBoardTemplate");
        try {
            // Builds title and content exactly as textBoardProcessTemplate does, from bare field
            // names in modelValues.
            JSONObject jsonObject = JSON.parseObject(text, Feature.OrderedField);
            Map<String, Object> rootModel = new HashMap<>(INIT_CAP);
            rootModel.put("title", modelValues.get(jsonObject.getString("title")));
            rootModel.put("mobile", "");
            rootModel.put("info", "");
            String content = jsonObject.getString("content");
            String[] contents = content.split(",");
            List<String> list = new ArrayList<>(INIT_CAP);
            for (String con : contents) {
                if (modelValues.get(con) != null && String.valueOf(modelValues.get(con)).length() > 0) {
                    list.add(String.valueOf(modelValues.get(con)));
                }
            }
            String target = list.stream().collect(Collectors.joining("·"));
            rootModel.put("content", target);
            // Handle "sub" field
            JSONArray sub = jsonObject.getJSONArray("sub");
            List<Map<String, String>> subList = new ArrayList<>();
            // Unlike the FreeMarker variant, each sub entry gets its own map. Within an entry the
            // last qualifying key wins, and entries with none are left out.
            for (int i = 0; i < sub.size(); i++) {
                JSONObject subObj = sub.getJSONObject(i);
                Map<String, String> subMap = new HashMap<>();
                for (String key : subObj.keySet()) {
                    String subKeyVal = subObj.getString(key);
                    if (subKeyVal != null &&
                            subKeyVal.length() > 0 &&
                            modelValues.get(key) != null &&
                            String.valueOf(modelValues.get(key)).length() > 0) {
                        subMap.put("title", subKeyVal);
                        subMap.put("content", String.valueOf(modelValues.get(key)));
                    }
                }
                if (!subMap.isEmpty()) {
                    subList.add(subMap);
                }
            }
            for (int i = 0; i < subList.size() - 1; i++) {
                subList.get(i).put("comma", ",");
            }
            rootModel.put("sub", subList);
            StringWriter writer = new StringWriter();
            mustache.execute(writer, rootModel).flush();
            return writer.toString();
        } catch (Exception e) {
            logger.error("Exception {}", e.getMessage());
            return null;
        }
    }

    /**
     * 列表板 处理模板
     *
     * @return 返回列表板 处理模板
     */
    private static String listBoardProcessTemplate(List<Map<String, Object>> modelValues) {
        StringWriter writer = null;
        try {
            String templateName = "listBoardTemplate";
            String templateValue =
                    "{\"data\":{\"info\":\"${data.info}\",\"url\":\"${data.url}\",\"title\":\"${data.title}\",\"content\":\"${data.content}\","
                            + "\"list\":[<#list data.list as item>{\"title\":\"${item.title}\","
                            + "\"sub\":[<#list item.sub as subItem>{\"title\":\"${subItem.title}\",\"content\":\"${subItem.content}\"}"
                            + "<#if subItem_has_next>,</#if></#list>]}<#if item_has_next>,</#if></#list>],"
                            + "\"sub\":[<#list data.sub as sub>{\"title\":\"${sub.title}\",\"content\":\"${sub.content}\"}"
                            + "<#if sub_has_next>,</#if></#list>]}}";
            Configuration configuration = configuration();
            Template template = new Template(templateName, templateValue, configuration);
            Map<String, Object> rootModel = new HashMap<>(INIT_CAP);
            // The model contains fixed sample content: a localized title, content "10", and three
            // sample items with content "1". It supplies no info, url or list values.
            Map<String, Object> dataMap = new HashMap<>(INIT_CAP);
            dataMap.put("title", ResManager.loadKDString("合同数", "CosmicDataConvertAction_15174445",
                    "aimp-cmapp-sdk", new Object[0]));
            dataMap.put("content", "10");
            List<Map<String, String>> subData = new ArrayList<>(INIT_CAP);
            subData.add(createItem(
                    ResManager.loadKDString("示例产品甲", "CosmicDataConvertAction_15174446", "aimp-cmapp-sdk", new Object[0]),
                    "1"));
            subData.add(createItem(
                    ResManager.loadKDString("示例产品乙", "CosmicDataConvertAction_15174447", "aimp-cmapp-sdk", new Object[0]),
                    "1"));
            subData.add(createItem("示例产品丙", "1"));
            dataMap.put("sub", subData);
            rootModel.put("data", dataMap);
            writer = new StringWriter();
            template.process(rootModel, writer);
            return writer.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("Exception:{}", e.getMessage());
                }
            }
        }
    }

    /**
     * 指标板 处理模板
     *
     * @param text        指标名称
     * @param modelValues 指标值
     * @return 返回字符串指标板模板数据
     */
    private static String indicatorProcessTemplate(String text, List<Map<String, Object>> modelValues) {
        // The config needs non-empty "main", "sub" and "rate" objects, each read by its first key.
        // This parsing sits outside the try, so a malformed config propagates to invokeAction.
        JSONObject jsonObject = JSONObject.parseObject(text, Feature.OrderedField);
        JSONObject main = jsonObject.getJSONObject("main");
        JSONObject sub = jsonObject.getJSONObject("sub");
        JSONObject rateJson = jsonObject.getJSONObject("rate");
        String mainKey = main.keySet().iterator().next();
        String subKey = sub.keySet().iterator().next();
        String rateKey = rateJson.keySet().iterator().next();
        StringWriter writer = null;
        try {
            Configuration configuration = configuration();
            String templateName = "indicatortemplate";
            // The rate object carries the rendered percentage and a fixed baseValue, and sub holds
            // a single title/value pair.
            String templateValue = "{\"title\":\"${title}\",\"value\":\"${value}\",\"rate\":{\"value\":\"${rate.value}\",\"baseValue\":\"${rate.baseValue}\"},"
                    + "\"sub\":[<#list sub as item>{\"title\":\"${item.title}\",\"value\":\"${item.value}\"}</#list>]}";
            Map<String, Object> dataModel = new HashMap<>(INIT_CAP);
            dataModel.put("title", main.get(mainKey));
            // Rows lacking the main field are skipped. Each remaining row overwrites value, rate
            // and sub, so the last such row is the one rendered.
            for (Map<String, Object> model : modelValues) {
                if (model.get(mainKey) == null) {
                    continue;
                }
                dataModel.put("value", model.get(mainKey));
                Map<String, String> rate = new HashMap<>(INIT_CAP);
                String value = String.valueOf(model.get(rateKey));
                // A rate without "%" is taken as a fraction and scaled: "0.25" gives 25.00,
                // rendered as "25.00%". A value already containing "%" is used unchanged.
                if (!value.contains("%")) {
                    value = String.format("%s%s", new BigDecimal(value).multiply(BigDecimal.valueOf(100)), "%");
                }
                rate.put("value", value);
                rate.put("baseValue", "100%");
                dataModel.put("rate", rate);
                Map<String, String> maps = new HashMap<>(INIT_CAP);
                maps.put("title", sub.getString(subKey));
                maps.put("value", String.valueOf(model.get(subKey)));
                List<Map<String, String>> subList = Collections.singletonList(maps);
                dataModel.put("sub", subList);
            }
            writer = new StringWriter();
            Template temp = new Template(templateName, templateValue, configuration);
            // If no row had the main field, value and rate are missing from the model, rendering
            // fails, and the catch returns "" instead of null.
            temp.process(dataModel, writer);
            return writer.toString();
        } catch (Exception e) {
            logger.error("Exception:{}" ,e.getMessage());
            return "";
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("close writer failed");
                }
            }
        }
    }

    /**
     * 创建标签项。
     *
     * @param name 标签名
     * @return 标签集合
     */
    private static Map<String, String> createTagItem(String name) {
        Map<String, String> tagItem = new HashMap<>(INIT_CAP);
        tagItem.put("name", name);
        return tagItem;
    }

    /**
     * 创建一个包含值数据的Map。
     *
     * @param title 标题
     * @param value 字段值
     * @return 返回标题-字段值集合
     */
    private static Map<String, String> createItem(String title, String value) {
        // The keys title and content match the sub-item fields that listBoardProcessTemplate's
        // template reads.
        Map<String, String> item = new HashMap<>(INIT_CAP);
        item.put("title", title);
        item.put("content", value);
        return item;
    }

    @Override
    public Map<String, String> invokeAction(String action, Map<String, String> map) {
        // Reads fieldData, type, title, total and order from the request map. total and order only
        // affect rank.
        logger.info("从上游接收到的参数为:{}", map.toString());
        try {
            Map<String, String> rtn = new HashMap<>(INIT_CAP);
            // businessType maps type names to either a render mode or a comma list of sub-type
            // names. It is parsed for every request but read only in the final branch.
            String businessStr = query("businessType");
            Map<String, Object> businessType = JSONObject.parseObject(businessStr, new TypeReference<Map<String, Object>>() {
            });
            String fieldData = map.get("fieldData");
            String type = map.get("type");
            String title = map.get("title");
            String total = map.get("total");
            String order = map.get("order");
            // fieldData has the shape {entity:{"fieldNames":[...],"values":[[...],...]}}. Example:
            // {"sales":{"fieldNames":["org","amt"],"values":[["A",5]]}} gives the row
            // {"sales.org":"A","sales.amt":5}.
            JSONObject dataObj = JSONObject.parseObject(fieldData);
            Set<String> keys = dataObj.keySet();
            List<Map<String, Object>> values = new ArrayList<>(INIT_CAP);
            for (String key : keys) {
                JSONObject keyJo = dataObj.getJSONObject(key);
                List<String> fieldNames = keyJo.getJSONArray("fieldNames").toJavaList(String.class);
                JSONArray valuesArray = keyJo.getJSONArray("values");
                for (int i = 0; i < valuesArray.size(); i++) {
                    JSONArray rowArray = valuesArray.getJSONArray(i);
                    // LinkedHashMap keeps columns in fieldNames order, which tableProcessTemplate
                    // relies on to align field metadata with row values.
                    Map<String, Object> rowMap = new LinkedHashMap<>(INIT_CAP);
                    for (int j = 0; j < rowArray.size(); j++) {
                        // Only a request whose type is literally textboard gets bare field names.
                        // Textboards reached through a businessType list still see "entity.field"
                        // keys.
                        if (type.equalsIgnoreCase("textboard")) {
                            rowMap.put(fieldNames.get(j), rowArray.get(j));
                        } else {
                            rowMap.put(key + "." + fieldNames.get(j), rowArray.get(j));
                        }
                    }
                    values.add(rowMap);
                }
            }
            String text = "";
            String[] types = null;
            if (type.equalsIgnoreCase("single")) {
                String single = single(keys, title, type, values);
                rtn.put("data", single);
            } else if (type.equalsIgnoreCase("bar") ||
                    type.equalsIgnoreCase("table") ||
                    type.equalsIgnoreCase("pie") ||
                    type.equalsIgnoreCase("line")) {
                // ?is_number writes numbers bare and quotes everything else. ?c prints numbers
                // as computer-readable JSON (12345, not the locale's 12,345) and the numerical
                // flag as a JSON boolean.
                String templateValue =
                        "{\"title\":\"${data.title}\",\"numberFormat\":\"${data.numberFormat}\""
                                + ",\"fields\":[<#list data.fields as field>{\"field\":\"${field.field}\",\"fieldName\":\"${field.fieldName}\","
                                + "\"numerical\":${field.numerical?c}}<#if field_has_next>,</#if></#list>],\"fieldValues\":[<#list data.fieldValues as fieldValue>"
                                + "[<#list fieldValue as value><#if value?is_number>${value?c}<#else>\"${value}\"</#if>"
                                + "<#if value_has_next>,</#if></#list>]<#if fieldValue_has_next>,</#if></#list>]}";
                String table = tableProcessTemplate(templateValue, keys, title, type, values, "", "");
                rtn.put("data", table);
            } else if (type.equalsIgnoreCase("rank")) {
                // Same as the chart template plus order and total, with `!''` so a missing value
                // renders as an empty string.
                String templateValue =
                        "{\"title\":\"${data.title}\",\"numberFormat\":\"${data.numberFormat}\""
                                +",\"order\":\"${(data.order!'')}\",\"total\":\"${(data.total!'')}\""
                                + ",\"fields\":[<#list data.fields as field>{\"field\":\"${field.field}\",\"fieldName\":\"${field.fieldName}\","
                                + "\"numerical\":${field.numerical?c}}<#if field_has_next>,</#if></#list>],\"fieldValues\":[<#list data.fieldValues as fieldValue>"
                                + "[<#list fieldValue as value><#if value?is_number>${value?c}<#else>\"${value}\"</#if>"
                                + "<#if value_has_next>,</#if></#list>]<#if fieldValue_has_next>,</#if></#list>]}";
                String table = tableProcessTemplate(templateValue, keys, title, type, values, order, total);
                rtn.put("data", table);
            } else {
                // The type must be present in businessType, or mode is null and the call fails
                // into the empty result. A mode without a comma renders the type itself. A comma
                // list renders each named sub-type, so for {"kpi":"indiboard","dash":"kpi,sales"}
                // type "dash" renders kpi, then sales.
                String mode = (String) businessType.get(type);
                if (mode.split(",").length == 1) {
                    types = new String[]{type};
                } else {
                    types = mode.split(",");
                }
                JSONObject root = new JSONObject();
                JSONArray data = new JSONArray();
                for (String ty : types) {
                    // Each sub-type's layout config is stored under its own name, and its mode is
                    // looked up again in businessType.
                    text = query(ty);
                    String mod = (String) businessType.get(ty);
                    // indiboard and panel are matched case-sensitively and textboard
                    // case-insensitively. Any other mode adds nothing to the output.
                    if (mod.equals("indiboard")) {
                        String indicator = indicatorProcessTemplate(text, values);
                        JSONObject indiboard = new JSONObject();
                        indiboard.put("type", "indiboard");
                        indiboard.put("numberFormat", ResManager.loadKDString("{0}#,##0千",
                                "CosmicDataConvertAction_15174448", "aimp-cmapp-sdk", new Object[0]));
                        // The rendered JSON is stored as a string, so the board payload appears
                        // string-encoded inside the outer array.
                        indiboard.put("data", indicator);
                        data.add(indiboard);
                    } else if (mod.equals("panel")) {
                        String textPanel = panelProcessTemplate(text, values);
                        JSONObject panel = new JSONObject();
                        panel.put("type", "panel");
                        panel.put("numberFormat",
                                ResManager.loadKDString("{0}#,##0千", "CosmicDataConvertAction_15174449", "aimp-cmapp-sdk", new Object[0]));
                        panel.put("data", textPanel);
                        data.add(panel);
                    } else if (mod.equalsIgnoreCase("textboard")) {
                        // Textboards render from the first row only.
                        String textboard = textBoardProcessTemplate(text, title, values.get(0));
                        JSONObject textJson = new JSONObject();
                        textJson.put("type", "textboard");
                        textJson.put("data", textboard);
                        data.add(textJson);
                    }
                    root.put("data", data);
                }
                // The result is {"data":[{"type":...,"data":...}, ...]}, in the order of the
                // sub-type list.
                rtn.put("data", root.toJSONString());
            }
            return rtn;
        } catch (Exception e) {
            logger.error("Exception:{}", e.getMessage());
            return new HashMap<>(INIT_CAP);
        }
    }
}
