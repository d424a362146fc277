/*
 * Calls the adduser stored function with seventeen inputs and returns its integer result, or -1
 * when anything in the try block throws, in which case the exception goes to the Context. Two
 * inputs are Strings (name, birthday) and one is an Integer (gender); the remaining fourteen are
 * raw byte arrays. Values come from the setters or the seventeen-argument constructor, and execute
 * binds them in declaration order after the return slot.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Adduser
{

	private String name;

	/**
	 * The setter and constructor keep the caller's array itself and the getter returns that same
	 * reference, so later changes by the caller show up in the value execute binds.
	 */
	private byte[] passwd;

	private byte[] prompt;

	private byte[] answer;

	private byte[] truename;

	private byte[] idnumber;

	private byte[] email;

	private byte[] mobilenumber;

	private byte[] province;

	private byte[] city;

	private byte[] phonenumber;

	private byte[] address;

	private byte[] postalcode;

	private Integer gender;

	/**
	 * Passed to the function as a String through setObject. No format is checked here, so the
	 * database decides how to read it.
	 */
	private String birthday;

	/**
	 * QQ号
	 */
	private byte[] qq;

	private byte[] passwd2;

	public Adduser()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public byte[] getPasswd()
	{
		return passwd;
	}

	public void setPasswd(byte[] passwd)
	{
		this.passwd = passwd;
	}

	public byte[] getPrompt()
	{
		return prompt;
	}

	public void setPrompt(byte[] prompt)
	{
		this.prompt = prompt;
	}

	public byte[] getAnswer()
	{
		return answer;
	}

	public void setAnswer(byte[] answer)
	{
		this.answer = answer;
	}

	public byte[] getTruename()
	{
		return truename;
	}

	public void setTruename(byte[] truename)
	{
		this.truename = truename;
	}

	public byte[] getIdnumber()
	{
		return idnumber;
	}

	public void setIdnumber(byte[] idnumber)
	{
		this.idnumber = idnumber;
	}

	public byte[] getEmail()
	{
		return email;
	}

	public void setEmail(byte[] email)
	{
		this.email = email;
	}

	public byte[] getMobilenumber()
	{
		return mobilenumber;
	}

	public void setMobilenumber(byte[] mobilenumber)
	{
		this.mobilenumber = mobilenumber;
	}

	public byte[] getProvince()
	{
		return province;
	}

	public void setProvince(byte[] province)
	{
		this.province = province;
	}

	public byte[] getCity()
	{
		return city;
	}

	public void setCity(byte[] city)
	{
		this.city = city;
	}

	public byte[] getPhonenumber()
	{
		return phonenumber;
	}

	public void setPhonenumber(byte[] phonenumber)
	{
		this.phonenumber = phonenumber;
	}

	public byte[] getAddress()
	{
		return address;
	}

	public void setAddress(byte[] address)
	{
		this.address = address;
	}

	public byte[] getPostalcode()
	{
		return postalcode;
	}

	public void setPostalcode(byte[] postalcode)
	{
		this.postalcode = postalcode;
	}

	public Integer getGender()
	{
		return gender;
	}

	public void setGender(Integer gender)
	{
		this.gender = gender;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public byte[] getQq()
	{
		return qq;
	}

	public void setQq(byte[] qq)
	{
		this.qq = qq;
	}

	public byte[] getPasswd2()
	{
		return passwd2;
	}

	public void setPasswd2(byte[] passwd2)
	{
		this.passwd2 = passwd2;
	}

	/**
	 * Argument order equals the binding order in execute. Swapping two byte[] parameters still
	 * compiles but sends values to the wrong function arguments.
	 */
	public Adduser(
			String name,
			byte[] passwd,
			byte[] prompt,
			byte[] answer,
			byte[] truename,
			byte[] idnumber,
			byte[] email,
			byte[] mobilenumber,
			byte[] province,
			byte[] city,
			byte[] phonenumber,
			byte[] address,
			byte[] postalcode,
			Integer gender,
			String birthday,
			byte[] qq,
			byte[] passwd2)
	{
		this.name = name;
		this.passwd = passwd;
		this.prompt = prompt;
		this.answer = answer;
		this.truename = truename;
		this.idnumber = idnumber;
		this.email = email;
		this.mobilenumber = mobilenumber;
		this.province = province;
		this.city = city;
		this.phonenumber = phonenumber;
		this.address = address;
		this.postalcode = postalcode;
		this.gender = gender;
		this.birthday = birthday;
		this.qq = qq;
		this.passwd2 = passwd2;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Adduser");
		int result = -1;
		try
		{
			// Seventeen input placeholders follow the return slot. Adding a field means adding a
			// placeholder here and shifting every later setObject index.
			java.sql.CallableStatement statement = context
					.prepareCall("{?=call adduser(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, name);
			statement.setObject(3, passwd);
			statement.setObject(4, prompt);
			statement.setObject(5, answer);
			statement.setObject(6, truename);
			statement.setObject(7, idnumber);
			statement.setObject(8, email);
			statement.setObject(9, mobilenumber);
			statement.setObject(10, province);
			statement.setObject(11, city);
			statement.setObject(12, phonenumber);
			statement.setObject(13, address);
			statement.setObject(14, postalcode);
			statement.setObject(15, gender);
			statement.setObject(16, birthday);
			statement.setObject(17, qq);
			// passwd2 takes index 18, the last one, because index 1 holds the return value and the
			// inputs start at 2.
			statement.setObject(18, passwd2);
			statement.execute();
			result = statement.getInt(1);
		}
		catch (Exception e)
		{
			context.setException(e);
		}
		finally
		{
			context.doFinally();
		}
		return result;
	}
}
