package iwin.vn.json.message.avatar;

public class Avatar {
	public Integer	id;
	public String	name;
	public String	img;
	public Integer	cateId;
	public Long		money;
	/**
	 * Boxed, so these fields stay null when the message omits them.
	 */
	public Integer	bought;					// 0 chua mua, 1 mua roi
	public Integer	expireDay;				// So ngay su dung dc
	public Boolean	bestSeller;
}
