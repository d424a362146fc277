/*
 * Fetches the phone numbers stored for an account, looked up either by uid or by account name.
 * Both selectors count their calls under separate keys, run one query through a Context, and share
 * getResult, which wraps each row in an instance. An exception makes the selector return null
 * after passing it to setException, and doFinally runs in both paths.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetUserPhone
{
	private String phone;
	
	public GetUserPhone()
	{
		
	}
	
	public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    
	public static List<GetUserPhone> selectbyUid(Context context, Object uid)
	{
	  List<GetUserPhone> result = null;
	  CounterHolder.storage.increment("GetUserPhone.selectbyUid");
      try
      {
          PreparedStatement ps = context.prepareStatement("SELECT p.phone AS phone FROM phone p WHERE p.uid = ?");
ps.setObject(1, uid);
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
	
	public static List<GetUserPhone> selectbyUid(Object uid)
	{
	  return selectbyUid(ApplicationThreadFrameWork.getContext(), uid);
	}
	
	public static List<GetUserPhone> selectbyName(Context context, Object name)
	{
	  List<GetUserPhone> result = null;
	  CounterHolder.storage.increment("GetUserPhone.selectbyName");
      try
      {
          // The account name is resolved by a subquery compared with =. A name held by more than
          // one account normally makes the database reject the query, so null is returned. An
          // unknown name yields an empty list.
          PreparedStatement ps = context.prepareStatement("SELECT p.phone AS phone FROM phone p WHERE p.uid = (SELECT id FROM account WHERE name=?)");
ps.setObject(1, name);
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
	
	public static List<GetUserPhone> selectbyName(Object name)
	{
	  return selectbyName(ApplicationThreadFrameWork.getContext(), name);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUserPhone(ResultSet rs) throws Exception
	{
	    // Only the first column is read, and the cast needs a String from the driver.
	    phone = (String)rs.getObject(1);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUserPhone>
	  */
	public static List<GetUserPhone> getResult(ResultSet rs)throws Exception
	{
	    List<GetUserPhone> list = new ArrayList<GetUserPhone>();
	    while(rs.next())
	    {
	        list.add(new GetUserPhone(rs));
	    }
	    return list;
	}
}
