/*
 * Holds a phone string and a list of users; getUserList returns that stored list.
 */
package iwin.vn.json.message.objects.mobo;

import java.util.ArrayList;
import java.util.List;

public class MoboMap {

    /**
     * @return the userList
     */
    public final List<IwinUser> getUserList() {
        return this.userList;
    }

    String phone;
    ArrayList<IwinUser> userList;
}
