/*
 * Finds the uid recorded for a phone value in the phone table, one object per matching row.
 * selectbyPhone bumps its counter, runs the query through the given Context or the one from
 * ApplicationThreadFrameWork, and maps the rows in getResult. A failure is handed to setException
 * and yields null, and doFinally runs either way.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetPhoneUser
{
	private Integer uid;
	
	public GetPhoneUser()
	{
		
	}
	
	public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
    
	public static List<GetPhoneUser> selectbyPhone(Context context, Object phone)
	{
	  List<GetPhoneUser> result = null;
	  CounterHolder.storage.increment("GetPhoneUser.selectbyPhone");
      try
      {
          // Several rows with the same phone give several entries, and no match gives an empty
          // list.
          PreparedStatement ps = context.prepareStatement("SELECT p.uid AS uid FROM phone p WHERE p.phone = ?");
ps.setObject(1, phone);
          result = getResult(ps.executeQuery());
      }
	  catch(Exception e)
   	{
   	  context.setException(e);
   	}
	  finally
	  {
	    context.doFinally();
	  }
	  return result;
	}
	
	public static List<GetPhoneUser> selectbyPhone(Object phone)
	{
	  return selectbyPhone(ApplicationThreadFrameWork.getContext(), phone);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetPhoneUser(ResultSet rs) throws Exception
	{
	    // uid must come back as an Integer, or the cast throws inside the caller's try.
	    uid = (Integer)rs.getObject(1);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetPhoneUser>
	  */
	public static List<GetPhoneUser> getResult(ResultSet rs)throws Exception
	{
	    List<GetPhoneUser> list = new ArrayList<GetPhoneUser>();
	    while(rs.next())
	    {
	        list.add(new GetPhoneUser(rs));
	    }
	    return list;
	}
}
