/*
 * Carries an operator's session environment as thirteen String properties covering identity,
 * login, organisation and home location. Each property has a plain getter and setter. A new
 * instance starts with every field null, and the setters store whatever they are given, without
 * checks or conversion.
 */
package business.resmgr.pub;

public class BossOperatorEnvDt
{
	/**
	 * Each field name ends in a sequence number from 1 to 13, and its getter and setter repeat
	 * that number. Renaming a field therefore also means renaming its accessor pair, because
	 * outside code reaches the fields only through those methods.
	 */
	private String operator_id_1;
	private String verifyCode_2;
	private String name_3;
	/**
	 * The login time is kept as plain text. Nothing here parses it or checks its format.
	 */
	private String login_time_4;
	private String terminal_id_5;
	private String organ_id_6;
	private String organ_level_7;
	private String organ_type_8;
	private String home_city_9;
	private String home_county_10;
	private String home_site_11;

	private String loginType_12;

	private String pwdMdFlag_13;
	
	/**
	 * Constructor for BossOperatorEnvDt.
	 */
	public BossOperatorEnvDt()
	{
		super();
		try
		{
			// jbInit has an empty body, so this call does nothing. The catch prints any exception
			// and swallows it, so the constructor never throws, and every field stays null until a
			// setter runs.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getHome_city_9()
	{
		return home_city_9;
	}

	public String getHome_county_10()
	{
		return home_county_10;
	}

	public String getHome_site_11()
	{
		return home_site_11;
	}

	public String getLoginType_12()
	{
		return loginType_12;
	}

	public String getLogin_time_4()
	{
		return login_time_4;
	}

	public String getName_3()
	{
		return name_3;
	}

	public String getOperator_id_1()
	{
		return operator_id_1;
	}

	public String getOrgan_id_6()
	{
		return organ_id_6;
	}

	public String getOrgan_level_7()
	{
		return organ_level_7;
	}

	public String getOrgan_type_8()
	{
		return organ_type_8;
	}

	public String getPwdMdFlag_13()
	{
		return pwdMdFlag_13;
	}

	public String getTerminal_id_5()
	{
		return terminal_id_5;
	}

	public String getVerifyCode_2()
	{
		return verifyCode_2;
	}

	private void jbInit() throws Exception
	{
	}

	/**
	 * Like every setter here, this one stores the argument reference unchanged. It accepts null
	 * and applies no trimming or validation.
	 */
	public void setHome_city_9(String home_city_9)
	{
		this.home_city_9 = home_city_9;
	}

	public void setHome_county_10(String home_county_10)
	{
		this.home_county_10 = home_county_10;
	}

	public void setHome_site_11(String home_site_11)
	{
		this.home_site_11 = home_site_11;
	}

	public void setLoginType_12(String loginType_12)
	{
		this.loginType_12 = loginType_12;
	}

	public void setLogin_time_4(String login_time_4)
	{
		this.login_time_4 = login_time_4;
	}

	public void setName_3(String name_3)
	{
		this.name_3 = name_3;
	}

	public void setOperator_id_1(String operator_id_1)
	{
		this.operator_id_1 = operator_id_1;
	}

	public void setOrgan_id_6(String organ_id_6)
	{
		this.organ_id_6 = organ_id_6;
	}

	public void setOrgan_level_7(String organ_level_7)
	{
		this.organ_level_7 = organ_level_7;
	}

	public void setOrgan_type_8(String organ_type_8)
	{
		this.organ_type_8 = organ_type_8;
	}

	public void setPwdMdFlag_13(String pwdMdFlag_13)
	{
		this.pwdMdFlag_13 = pwdMdFlag_13;
	}

	public void setTerminal_id_5(String terminal_id_5)
	{
		this.terminal_id_5 = terminal_id_5;
	}

	public void setVerifyCode_2(String verifyCode_2)
	{
		this.verifyCode_2 = verifyCode_2;
	}

}
