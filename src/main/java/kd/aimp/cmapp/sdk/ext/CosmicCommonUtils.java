/*
 * Reads named settings from the gai_n2a_param_config entity and provides the number helpers that
 * card rendering shares. query is the single lookup that the field-descriptor, divisor and
 * percent-suffix readers all go through. queryFieldDesc turns per-key JSON arrays of field
 * descriptors into a flat map of qualified field name to "desc:numeric". isDecimal guards divide,
 * which scales a value by the configured divisor. numberFormat picks the display pattern that
 * matches that divisor.
 */
package kd.aimp.cmapp.sdk.ext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.StringUtils;

public class CosmicCommonUtils {
    /**
     * Reads a parameter config value by name, preferring value_tag over value
     *
     * @param key key
     * @return value json-array
     */
    public static String query(String key) {
        // The match on name is exact. If several rows match, only the first loaded row is used.
        QFilter qFilter = new QFilter("name", "=", key);
        DynamicObject[] configs = BusinessDataServiceHelper.load("gai_n2a_param_config", "name,value,value_tag", new QFilter[]{qFilter});
        if (configs.length > 0) {
            String value = configs[0].getString("value");
            String valueTag = configs[0].getString("value_tag");
            // A non-empty value_tag overrides value. If no row matches, the result is the empty
            // string.
            return StringUtils.isNotEmpty(valueTag) ? valueTag : value;
        }
        return "";
    }

    /**
     * Query the name and description of the card field
     *
     * @param keys  keys
     * @return java.util.Map<string,string>;
     */
    public static Map<String, String> queryFieldDesc(Set<String> keys) {
        // Gathers every key's parsed descriptor array into one object keyed by that config key, so
        // a single parse can then type the whole set.
        JSONObject textJo = new JSONObject();
        for (String key : keys) {
            String businessStr = query(key);
            textJo.put(key, JSONArray.parse(businessStr));
        }
        String text = textJo.toJSONString();
        // Round-trips through JSON text so fastjson produces a typed map of key to a list of
        // descriptor maps.
        Map<String, List<Map<String, Object>>> resultMap = JSON.parseObject(text, new TypeReference<Map<String, List<Map<String, Object>>>>() {
        });
        Map<String, String> maps = new HashMap<>(16);
        for (Map.Entry<String, List<Map<String, Object>>> entry : resultMap.entrySet()) {
            for (Map<String, Object> descriptor : entry.getValue()) {
                String name = String.valueOf(descriptor.get("name"));
                String desc = String.valueOf(descriptor.get("desc"));
                // Qualifies the field name with its config key, so fields with the same name under
                // different keys stay distinct.
                name = entry.getKey() + "." + name;
                String type = String.valueOf(descriptor.get("type"));
                boolean numeric = "DECIMAL".equalsIgnoreCase(type);
                // For example, descriptor {name:"amt", desc:"Amount", type:"decimal"} under key
                // "card" becomes "card.amt" -> "Amount:true". Any type other than DECIMAL
                // (case-insensitive) gives ":false".
                maps.put(name, desc + ":" + numeric);
            }
        }
        return maps;
    }

    /**
     * 读取除数
     *
     * @return div
     */
    public static String getDiv() {
        String div = CosmicCommonUtils.query("card.numberValue.fixed");
        // Falls back to "1" when the setting is missing. With that divisor, divide keeps the
        // magnitude and only rescales to three decimals.
        if (StringUtils.isEmpty(div)) {
            div = "1";
        }
        return div;
    }


    /**
     * Suffixes that mark a field as a percentage
     *
     * @return suffixes
     */
    public static List<String> getPercentEndswith() {
        String percentEndswith = CosmicCommonUtils.query("card.numberValue.percentEndswith");
        if (StringUtils.isEmpty(percentEndswith)) {
            // The default is a localized comma-separated suffix list. Both branches split on
            // commas without trimming.
            return Arrays.asList(ResManager.loadKDString("率,比", "CosmicCommonUtils_15174460", "aimp-cmapp-sdk", new Object[0]).split(","));
        } else {
            return Arrays.asList(percentEndswith.split(","));
        }
    }

    /**
     * isPercent
     *
     * @param fieldName         fieldName
     * @param percentEndswith   percentEndswith
     * @return whether the field name ends with one of the suffixes
     */
    public static boolean isPercentField(String fieldName, List<String> percentEndswith) {
        // Returns true on the first suffix that matches, so suffix order does not change the
        // result. An empty list gives false.
        for (String s : percentEndswith) {
            if (fieldName.endsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * divide
     *
     * @param val  val
     * @param div  div
     * @return: String;
     */
    public static String divide(String val, String div) {
        if (isDecimal(val)) {
            // Rounds half-up to three decimals: "12345" divided by "1000" gives "12.345", and
            // divided by "1" gives "12345.000". div must parse as a non-zero number, or BigDecimal
            // throws.
            return String.valueOf(new BigDecimal(val).divide(new BigDecimal(div), 3, RoundingMode.HALF_UP));
        }
        // Anything isDecimal rejects becomes the empty string instead of throwing.
        return "";
    }

    /**
     * formatting
     *
     * @param div div
     * @return String
     */
    public static String numberFormat(String div) {
        // Matches div as an exact string. "100" and "10000" each have their own localized pattern,
        // and every other divisor, including "1" and "1000", gets the third one.
        if ("100".equals(div)) {
            return ResManager.loadKDString("{0}#,##0百", "CosmicCommonUtils_15174461", "aimp-cmapp-sdk", new Object[0]);
        } else if ("10000".equals(div)) {

            return ResManager.loadKDString("{0}#,##0万", "CosmicCommonUtils_15174462", "aimp-cmapp-sdk", new Object[0]);
        }
        return ResManager.loadKDString("{0}#,##0千", "CosmicCommonUtils_15174463", "aimp-cmapp-sdk", new Object[0]);
    }

    /**
     * isDecimal
     *
     * @param str      str
     * @return boolean
     */
    public static boolean isDecimal(String str) {
        try {
            // The literal "null" is rejected because callers pass String.valueOf of map values,
            // which turns a null value into that text.
            if ("null".equals(str) || StringUtils.isEmpty(str)) {
                return false;
            }
            // Parsing is the check: anything BigDecimal accepts, including exponent forms such as
            // "1e3", counts as decimal, and any exception yields false.
            new BigDecimal(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
