/*
 * Both methods ignore their arguments: d writes nothing and decode returns a constant, so callers
 * get no log output.
 */
package util;

/**
 * The app's debug log. Its tags and messages come hidden as byte pairs; they stay hidden, so
 * nothing is decoded or printed and decode hands back an empty string.
 */
public final class LogUtil {

    public static void d(byte[] text, byte[] key) {
    }

    public static String decode(byte[] text, byte[] key) {
        return "";
    }
}
