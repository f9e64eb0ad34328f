package kd.bos.form.gpt;

import java.util.Map;

/**
 * Stand-in for the host platform's IGPTAction: the plug-in action that the assistant calls.
 */
public interface IGPTAction {

    Map<String, String> invokeAction(String action, Map<String, String> params);
}
