package kd.bos.dataentity.resource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host platform's ResManager: no language packs here, so every text is its
 * default description, with each %N$s filled by args[N-1].
 */
public class ResManager {

    private static final Pattern ARGUMENT = Pattern.compile("%(\\d+)\\$s");

    public static String loadKDString(String description, String resourceId, String systemType, Object... args) {
        Matcher matcher = ARGUMENT.matcher(description);
        StringBuilder text = new StringBuilder();
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1)) - 1;
            String value = args != null && index < args.length ? String.valueOf(args[index]) : matcher.group();
            matcher.appendReplacement(text, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(text);
        return text.toString();
    }
}
