package iwin.vn.json.message.objects;

public class RegisterInfor {
    /**
     * Plain registration results use codes 100500 to 100502.
     */
    public static final int USER_REG_SUCCESS = 100500; // Không lỗi, đăng ký thành công
    public static final int USER_REG_FAIL = 100501; //  Lỗi, chưa đăng ký thành công
    public static final int USER_REG_EXIST = 100502; // Lỗi, Khi đã acc đăng ký nữa.

    /**
     * SMS registration results use a separate 1006xx range, 100603 to 100605, not the 1005xx codes
     * above.
     */
    public static final int USER_REG_SMS_SUCCESS = 100603;
    public static final int USER_REG_SMS_FAIL = 100604;
    public static final int USER_REG_SMS_EXIST = 100605;
    /**
     * Boolean Để nhận biết có đăng ký đc không. True / False.
     */
    Boolean registerStatus;
    /**
     * Nếu registerStatus = false, thì sẽ có thông báo đi kèm
     */
    String infor;
}
