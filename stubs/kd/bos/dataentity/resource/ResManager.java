package kd.bos.dataentity.resource;

/**
 * Stand-in for the host platform's ResManager: no language packs here, so every text is its
 * default description, formatted with its arguments as String.format does when there are any.
 */
public class ResManager {

    public static String loadKDString(String description, String resourceId, String systemType, Object... args) {
        return args == null || args.length == 0 ? description : String.format(description, args);
    }
}
