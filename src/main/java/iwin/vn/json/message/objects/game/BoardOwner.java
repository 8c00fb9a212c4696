package iwin.vn.json.message.objects.game;

/**
 * All fields are boxed, so any value not filled stays null. The Byte fields hold only -128 to 127.
 */
public class BoardOwner {

    /**
     * Platform name strings. WINDOWS_PHONE_NAME is mixed-case and ends in a digit, unlike the
     * lowercase others, so comparisons must match it exactly.
     */
    public static final String UNKNOW_NAME = "unknow";
    public static final String WEB_APP_NAME = "web";
    public static final String IOS_NAME = "ios";
    public static final String ANDROID_NAME = "android";
    public static final String DESKTOP_NAME = "desktop";
    public static final String WINDOWS_PHONE_NAME = "WindowsPhone8";
    public static final String J2ME_NAME = "j2me";

    /**
     * tên người chủ sở hữu bàn chơi.
     */
    public String username;
    /**
     * avatar người chủ sở hữu bàn chơi.
     */
    public Integer avatar;
    /**
     * số tiền hiện tại của người chủ sở hữu bàn chơi.
     */
    public Long money;
    public Integer exp;
    /**
     * Số trận thắng của người chủ sở hữu bàn chơi
     */
    public Integer win;
    /**
     * Số trận thua của người chủ sở hữu bàn chơi
     */
    public Integer lose;
    /**
     * số trận huề của người chủ sở hữu bàn chơi
     */
    public Integer draw;
    /**
     * số trận bỏ của người chủ sở hữu bàn chơi
     */
    public Integer leave;
    /**
     * Giá sàn cho bàn chơi này
     */
    public Integer boardMoney;
    /**
     * ID của bàn chơi.
     */
    public Byte boardId;
    /**
     * bộ 2 dùng làm Im trong chat. lên ko cho nhìn.
     */
    public Byte roomId;
    /**
     * số người chơi hiện tại trong bàn chơi.
     */
    public Byte countPlayer;
    /**
     * Số người chơi chơi tối đa của bàn.
     */
    public Byte countMaxPlayer;
    /**
     * người đang chơi hay ko.
     */
    public Boolean playing;
    /**
     * chiến thắng lớn nhất trong 1 trận đấu.
     */
    public Integer maxBet;
    /**
     * chỉ số hạng của bàn chơi. 2 con là 2 hạng sao mới.
     */
    public Byte boardLevel;
    /**
     * This is only a Boolean flag. No password text is carried in this object.
     */
    public Boolean password;
    /**
     * platform Name
     */
    public String platform;
}
