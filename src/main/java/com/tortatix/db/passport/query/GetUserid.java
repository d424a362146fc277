/*
 * Looks up account ids by exact account name. selectbyName counts the call, runs the query through
 * the given Context or the one from ApplicationThreadFrameWork, and getResult wraps each row. On
 * failure the exception goes to setException and null is returned, and doFinally still runs.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetUserid
{
	private Integer id;
	
	public GetUserid()
	{
		
	}
	
	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
	public static List<GetUserid> selectbyName(Context context, Object name)
	{
	  List<GetUserid> result = null;
	  CounterHolder.storage.increment("GetUserid.selectbyName");
      try
      {
          // A list is returned rather than a single id, so duplicate names give several entries
          // and an unknown name gives an empty list.
          PreparedStatement ps = context.prepareStatement("SELECT u.id AS id FROM account u WHERE u.name = ?");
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
	
	public static List<GetUserid> selectbyName(Object name)
	{
	  return selectbyName(ApplicationThreadFrameWork.getContext(), name);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUserid(ResultSet rs) throws Exception
	{
	    // The id column must arrive as an Integer for this cast.
	    id = (Integer)rs.getObject(1);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUserid>
	  */
	public static List<GetUserid> getResult(ResultSet rs)throws Exception
	{
	    List<GetUserid> list = new ArrayList<GetUserid>();
	    while(rs.next())
	    {
	        list.add(new GetUserid(rs));
	    }
	    return list;
	}
}
