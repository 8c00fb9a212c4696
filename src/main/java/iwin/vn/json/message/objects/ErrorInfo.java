/*
 * Holds a command name and its description, with no accessors.
 */
package iwin.vn.json.message.objects;

public class ErrorInfo {
    String cmd;
    String desc;
}
