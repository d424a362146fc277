/*
 * Looks up the account name for an account id. selectbyId counts the call, runs the query through
 * a Context, and hands the ResultSet to getResult, which creates one instance per row. Any
 * exception goes to setException and makes the result null, and doFinally runs either way.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetUsername
{
	private String name;
	
	public GetUsername()
	{
		
	}
	
	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
	public static List<GetUsername> selectbyId(Context context, Object id)
	{
	  List<GetUsername> result = null;
	  CounterHolder.storage.increment("GetUsername.selectbyId");
      try
      {
          // An id with no account gives an empty list, so callers reading get(0) must check for
          // that case and for null.
          PreparedStatement ps = context.prepareStatement("SELECT u.name AS name FROM account u WHERE u.id = ?");
ps.setObject(1, id);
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
	
	public static List<GetUsername> selectbyId(Object id)
	{
	  return selectbyId(ApplicationThreadFrameWork.getContext(), id);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUsername(ResultSet rs) throws Exception
	{
	    // A NULL name column leaves the field null.
	    name = (String)rs.getObject(1);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUsername>
	  */
	public static List<GetUsername> getResult(ResultSet rs)throws Exception
	{
	    List<GetUsername> list = new ArrayList<GetUsername>();
	    while(rs.next())
	    {
	        list.add(new GetUsername(rs));
	    }
	    return list;
	}
}
