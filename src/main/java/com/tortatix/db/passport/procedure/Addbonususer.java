/*
 * Calls the database function addbonususer with 22 fields describing an account and returns the
 * function's integer result. name and birthday are Strings; gender, areaid, freepoint, score, func
 * and funcparm are Integers; the rest are raw byte arrays. The fields are filled through setters
 * or the full constructor, and execute binds them in declaration order. execute() uses the current
 * thread's context. execute(Context) counts the call, runs it and reports failures to the context
 * instead of throwing.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Addbonususer {

	private String name;
	/**
	 * Byte-array fields such as this one are stored by reference in setters and the constructor
	 * and returned the same way. Later changes to the caller's array therefore show up in the next
	 * execute.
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
	 * Kept as a String and bound as is; no date parsing happens in this class.
	 */
	private String birthday;
	private byte[] qq;
	private byte[] passwd2;
	private Integer areaid;
	private Integer freepoint;
	private Integer score;
	private Integer func;
	private Integer funcparm;

	public Addbonususer() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getPasswd() {
		return passwd;
	}

	public void setPasswd(byte[] passwd) {
		this.passwd = passwd;
	}

	public byte[] getPrompt() {
		return prompt;
	}

	public void setPrompt(byte[] prompt) {
		this.prompt = prompt;
	}

	public byte[] getAnswer() {
		return answer;
	}

	public void setAnswer(byte[] answer) {
		this.answer = answer;
	}

	public byte[] getTruename() {
		return truename;
	}

	public void setTruename(byte[] truename) {
		this.truename = truename;
	}

	public byte[] getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(byte[] idnumber) {
		this.idnumber = idnumber;
	}

	public byte[] getEmail() {
		return email;
	}

	public void setEmail(byte[] email) {
		this.email = email;
	}

	public byte[] getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(byte[] mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public byte[] getProvince() {
		return province;
	}

	public void setProvince(byte[] province) {
		this.province = province;
	}

	public byte[] getCity() {
		return city;
	}

	public void setCity(byte[] city) {
		this.city = city;
	}

	public byte[] getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(byte[] phonenumber) {
		this.phonenumber = phonenumber;
	}

	public byte[] getAddress() {
		return address;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}

	public byte[] getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(byte[] postalcode) {
		this.postalcode = postalcode;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public byte[] getQq() {
		return qq;
	}

	public void setQq(byte[] qq) {
		this.qq = qq;
	}

	public byte[] getPasswd2() {
		return passwd2;
	}

	public void setPasswd2(byte[] passwd2) {
		this.passwd2 = passwd2;
	}

	public Integer getAreaid() {
		return areaid;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public Integer getFreepoint() {
		return freepoint;
	}

	public void setFreepoint(Integer freepoint) {
		this.freepoint = freepoint;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getFunc() {
		return func;
	}

	public void setFunc(Integer func) {
		this.func = func;
	}

	public Integer getFuncparm() {
		return funcparm;
	}

	public void setFuncparm(Integer funcparm) {
		this.funcparm = funcparm;
	}

	/**
	 * Arguments follow the field order, which is also the order execute binds them in. Adding a
	 * field means adding a placeholder to the call string and a bind at the matching index.
	 */
	public Addbonususer(String name, byte[] passwd, byte[] prompt,
			byte[] answer, byte[] truename, byte[] idnumber, byte[] email,
			byte[] mobilenumber, byte[] province, byte[] city,
			byte[] phonenumber, byte[] address, byte[] postalcode,
			Integer gender, String birthday, byte[] qq, byte[] passwd2,
			Integer areaid, Integer freepoint, Integer score, Integer func,
			Integer funcparm) {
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
		this.areaid = areaid;
		this.freepoint = freepoint;
		this.score = score;
		this.func = func;
		this.funcparm = funcparm;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Each parameter index is the field's position plus one, because index 1 holds the return
	 * value: name is 2, gender 15, funcparm 23.
	 */
	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Addbonususer");

		// Left at -1 when preparing, binding, executing or reading throws.
		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call addbonususer(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			// Registered before execute so that the function's result can be read back from index
			// 1.
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, name);
			call.setObject(3, passwd);
			call.setObject(4, prompt);
			call.setObject(5, answer);
			call.setObject(6, truename);
			call.setObject(7, idnumber);
			call.setObject(8, email);
			call.setObject(9, mobilenumber);
			call.setObject(10, province);
			call.setObject(11, city);
			call.setObject(12, phonenumber);
			call.setObject(13, address);
			call.setObject(14, postalcode);
			call.setObject(15, gender);
			call.setObject(16, birthday);
			call.setObject(17, qq);
			call.setObject(18, passwd2);
			call.setObject(19, areaid);
			call.setObject(20, freepoint);
			call.setObject(21, score);
			call.setObject(22, func);
			call.setObject(23, funcparm);

			// Only index 1 is read back; this class has no in-out parameters, so every field is
			// left as it was set.
			call.execute();
			returnValue = call.getInt(1);
		} catch (Exception e) {
			// The exception is stored on the context and not rethrown, so the -1 return value is
			// the only failure signal this method gives its caller.
			context.setException(e);

		} finally {
			// Runs on success and failure alike, after the result is read or the exception stored.
			context.doFinally();
		}
		return returnValue;
	}
}
