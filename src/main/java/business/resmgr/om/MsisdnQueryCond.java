package business.resmgr.om;

public class MsisdnQueryCond {

	public MsisdnQueryCond() {
		super();
	}

	private String msisdn_attr;
	private String msisdn_character;
	private String msisdn_type;
	//起始
	private String start_msisdn;
	//结束
	private String end_msisdn;
	//（0已分配1可分配2不可分配3已分配乱序4回收状态5中间库状态6选占状态7选占待分配8已分配预占9已分配到渠道二次分配）
	private String msisdn_status;
	//号码归属信息
	private String home_city ;
	private String home_county ;
	private String home_site ;
	private String msisdn_share_type ;
	
	/**
	 * @return the end_msisdn
	 */
	public String getEnd_msisdn() {
		return end_msisdn;
	}

	/**
	 * @return the home_city
	 */
	public String getHome_city() {
		return home_city;
	}

	/**
	 * @return the home_county
	 */
	public String getHome_county() {
		return home_county;
	}

	/**
	 * @return the home_site
	 */
	public String getHome_site() {
		return home_site;
	}

	/**
	 * @return the msisdn_attr
	 */
	public String getMsisdn_attr() {
		return msisdn_attr;
	}

	/**
	 * @return the msisdn_character
	 */
	public String getMsisdn_character() {
		return msisdn_character;
	}

	/**
	 * @return the msisdn_share_type
	 */
	public String getMsisdn_share_type() {
		return msisdn_share_type;
	}

	/**
	 * @return the msisdn_status
	 */
	public String getMsisdn_status() {
		return msisdn_status;
	}

	/**
	 * @return the msisdn_type
	 */
	public String getMsisdn_type() {
		return msisdn_type;
	}

	/**
	 * @return the start_msisdn
	 */
	public String getStart_msisdn() {
		return start_msisdn;
	}

	/**
	 * @param end_msisdn the end_msisdn to set
	 */
	public void setEnd_msisdn(String end_msisdn) {
		this.end_msisdn = end_msisdn;
	}

	/**
	 * @param home_city the home_city to set
	 */
	public void setHome_city(String home_city) {
		this.home_city = home_city;
	}

	/**
	 * @param home_county the home_county to set
	 */
	public void setHome_county(String home_county) {
		this.home_county = home_county;
	}

	/**
	 * @param home_site the home_site to set
	 */
	public void setHome_site(String home_site) {
		this.home_site = home_site;
	}

	/**
	 * @param msisdn_attr the msisdn_attr to set
	 */
	public void setMsisdn_attr(String msisdn_attr) {
		this.msisdn_attr = msisdn_attr;
	}

	/**
	 * @param msisdn_character the msisdn_character to set
	 */
	public void setMsisdn_character(String msisdn_character) {
		this.msisdn_character = msisdn_character;
	}

	/**
	 * @param msisdn_share_type the msisdn_share_type to set
	 */
	public void setMsisdn_share_type(String msisdn_share_type) {
		this.msisdn_share_type = msisdn_share_type;
	}

	/**
	 * @param msisdn_status the msisdn_status to set
	 */
	public void setMsisdn_status(String msisdn_status) {
		this.msisdn_status = msisdn_status;
	}

	/**
	 * @param msisdn_type the msisdn_type to set
	 */
	public void setMsisdn_type(String msisdn_type) {
		this.msisdn_type = msisdn_type;
	}

	/**
	 * @param start_msisdn the start_msisdn to set
	 */
	public void setStart_msisdn(String start_msisdn) {
		this.start_msisdn = start_msisdn;
	}

}
