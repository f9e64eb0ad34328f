package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host platform's Log: fills each {} with the next argument and hands the line
 * to java.util.logging.
 */
public class Log {

    private final Logger logger;

    Log(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void info(String format, Object... args) {
        logger.log(Level.INFO, () -> fill(format, args));
    }

    public void error(String format, Object... args) {
        logger.log(Level.SEVERE, () -> fill(format, args));
    }

    private static String fill(String format, Object... args) {
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            text.append(format, from, at).append(arg);
            from = at + 2;
        }
        return text.append(format.substring(from)).toString();
    }
}
