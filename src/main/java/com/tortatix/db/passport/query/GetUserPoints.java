/*
 * Lists the point rows of one uid that carry a nonzero aid, with their time and end date.
 * selectbyuid counts the call, runs the query through the given or framework-supplied Context, and
 * getResult builds one instance per row. Failures go to setException and leave the result null,
 * and doFinally still runs.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GetUserPoints
{
	private Integer aid;
	private Integer time;
	private Date enddate;
	
	public GetUserPoints()
	{
		
	}
	
	public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

	public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

	public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }
    
	public static List<GetUserPoints> selectbyuid(Context context, Object id)
	{
	  List<GetUserPoints> result = null;
	  CounterHolder.storage.increment("GetUserPoints.selectbyuid");
      try
      {
          // NOT p.aid=0 skips rows whose aid is 0, and under SQL three-valued logic it also skips
          // rows whose aid is NULL.
          PreparedStatement ps = context.prepareStatement("SELECT p.aid AS aid,p.time AS time,p.enddate AS enddate FROM point p where p.uid=? and NOT p.aid=0");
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
	
	public static List<GetUserPoints> selectbyuid(Object id)
	{
	  return selectbyuid(ApplicationThreadFrameWork.getContext(), id);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUserPoints(ResultSet rs) throws Exception
	{
	    aid = (Integer)rs.getObject(1);
		    time = (Integer)rs.getObject(2);
		    // enddate accepts a DATE or TIMESTAMP column, since both JDBC types extend
		    // java.util.Date.
		    enddate = (Date)rs.getObject(3);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUserPoints>
	  */
	public static List<GetUserPoints> getResult(ResultSet rs)throws Exception
	{
	    // No matching row gives an empty list rather than null.
	    List<GetUserPoints> list = new ArrayList<GetUserPoints>();
	    while(rs.next())
	    {
	        list.add(new GetUserPoints(rs));
	    }
	    return list;
	}
}
