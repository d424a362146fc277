/*
 * Calls the database function updateUserInfo with a login name and fourteen profile values and
 * returns its integer result. Twelve of the values are byte arrays; name and birthday are Strings
 * and gender is an Integer. The fields are filled through the fifteen-argument constructor or the
 * setters and are all bound as inputs in declaration order, so execute changes none of them.
 * Failures go to the Context instead of being thrown, leaving the result at -1, and doFinally runs
 * whether or not the call succeeds.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数updateUserInfo。
*/
public final class UpdateUserInfo
{
    private String name;
    /**
     * Byte-array fields are stored by reference in the setters and the constructor, so a caller
     * that reuses an array after setting it changes what execute sends.
     */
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
     * birthday is sent as a String through setObject, and no date conversion happens on the Java
     * side.
     */
    private String birthday;
    private byte[] qq;

    public UpdateUserInfo()
    {
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public byte[] getPrompt()
    {
        return this.prompt;
    }

    public void setPrompt(byte[] prompt)
    {
        this.prompt = prompt;
    }

    public byte[] getAnswer()
    {
        return this.answer;
    }

    public void setAnswer(byte[] answer)
    {
        this.answer = answer;
    }

    public byte[] getTruename()
    {
        return this.truename;
    }

    public void setTruename(byte[] truename)
    {
        this.truename = truename;
    }

    public byte[] getIdnumber()
    {
        return this.idnumber;
    }

    public void setIdnumber(byte[] idnumber)
    {
        this.idnumber = idnumber;
    }

    public byte[] getEmail()
    {
        return this.email;
    }

    public void setEmail(byte[] email)
    {
        this.email = email;
    }

    public byte[] getMobilenumber()
    {
        return this.mobilenumber;
    }

    public void setMobilenumber(byte[] mobilenumber)
    {
        this.mobilenumber = mobilenumber;
    }

    public byte[] getProvince()
    {
        return this.province;
    }

    public void setProvince(byte[] province)
    {
        this.province = province;
    }

    public byte[] getCity()
    {
        return this.city;
    }

    public void setCity(byte[] city)
    {
        this.city = city;
    }

    public byte[] getPhonenumber()
    {
        return this.phonenumber;
    }

    public void setPhonenumber(byte[] phonenumber)
    {
        this.phonenumber = phonenumber;
    }

    public byte[] getAddress()
    {
        return this.address;
    }

    public void setAddress(byte[] address)
    {
        this.address = address;
    }

    public byte[] getPostalcode()
    {
        return this.postalcode;
    }

    public void setPostalcode(byte[] postalcode)
    {
        this.postalcode = postalcode;
    }

    public Integer getGender()
    {
        return this.gender;
    }

    public void setGender(Integer gender)
    {
        this.gender = gender;
    }

    public String getBirthday()
    {
        return this.birthday;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public byte[] getQq()
    {
        return this.qq;
    }

    public void setQq(byte[] qq)
    {
        this.qq = qq;
    }

    /**
     * Argument order matches both the field order and the binding order in execute; swapping two
     * byte-array arguments still compiles but sends each value to the other parameter.
     */
    public UpdateUserInfo(String name,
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
            byte[] qq)
    {
        this.name = name;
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
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.UpdateUserInfo");
        // Stays -1 whenever an exception skips the getInt below.
        int result = -1;
        try
        {
            // Fifteen placeholders inside the parentheses plus the leading return slot give
            // sixteen indexes; adding a parameter means adding a placeholder and shifting every
            // later setObject index.
            CallableStatement cstmt = context.prepareCall(
                    "{?=call updateUserInfo(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
            // Index 1 must be registered as output before execute so that getInt(1) can read the
            // return value.
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, name);
            cstmt.setObject(3, prompt);
            cstmt.setObject(4, answer);
            cstmt.setObject(5, truename);
            cstmt.setObject(6, idnumber);
            cstmt.setObject(7, email);
            cstmt.setObject(8, mobilenumber);
            cstmt.setObject(9, province);
            cstmt.setObject(10, city);
            cstmt.setObject(11, phonenumber);
            cstmt.setObject(12, address);
            cstmt.setObject(13, postalcode);
            // gender is the only Integer argument, at index 14; birthday follows at 15 as a
            // String.
            cstmt.setObject(14, gender);
            cstmt.setObject(15, birthday);
            cstmt.setObject(16, qq);

            cstmt.execute();
            // getInt gives 0 if the function returns SQL NULL.
            result = cstmt.getInt(1);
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
