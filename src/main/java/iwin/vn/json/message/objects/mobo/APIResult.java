/*
 * Holds a primitive int code, defaulting to 0, plus description and message.
 */
package iwin.vn.json.message.objects.mobo;

public class APIResult {

    int code;
    String desc;
    String message;
}
