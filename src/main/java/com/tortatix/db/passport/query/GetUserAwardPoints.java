/*
 * Lists the award-point records received by one account, each paired with the name of the account
 * that gave them. selectbyuid counts the call, runs a join of account and awardpoint through a
 * Context, and getResult turns every row into an instance via the ResultSet constructor. Errors go
 * to setException and make the result null, and doFinally always follows.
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

public final class GetUserAwardPoints
{
	private String name;
	private Integer point;
	private Integer score;
	private Date awarddate;
	private Date usedate;
	
	public GetUserAwardPoints()
	{
		
	}
	
	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

	public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

	public Date getAwarddate() {
        return awarddate;
    }

    public void setAwarddate(Date awarddate) {
        this.awarddate = awarddate;
    }

	public Date getUsedate() {
        return usedate;
    }

    public void setUsedate(Date usedate) {
        this.usedate = usedate;
    }
    
	public static List<GetUserAwardPoints> selectbyuid(Context context, Object id)
	{
	  List<GetUserAwardPoints> result = null;
	  CounterHolder.storage.increment("GetUserAwardPoints.selectbyuid");
      try
      {
          // The inner join on u.id = p.fromuid drops award rows whose giver has no account row.
          // ORDER BY awarddate DESC puts the newest award first.
          PreparedStatement ps = context.prepareStatement("SELECT u.name AS name,p.point AS point,p.score AS score,p.awarddate AS awarddate,p.usedate AS usedate FROM account u,awardpoint p where p.touid = ? and u.id = p.fromuid ORDER BY p.awarddate DESC");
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
	
	public static List<GetUserAwardPoints> selectbyuid(Object id)
	{
	  return selectbyuid(ApplicationThreadFrameWork.getContext(), id);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUserAwardPoints(ResultSet rs) throws Exception
	{
	    // name is the giving account's name, taken from u, not the receiver's.
	    name = (String)rs.getObject(1);
		    point = (Integer)rs.getObject(2);
		    score = (Integer)rs.getObject(3);
		    // JDBC date and timestamp values are subclasses of java.util.Date, so these casts hold
		    // for DATE or TIMESTAMP columns. A NULL column leaves the field null.
		    awarddate = (Date)rs.getObject(4);
		    usedate = (Date)rs.getObject(5);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUserAwardPoints>
	  */
	public static List<GetUserAwardPoints> getResult(ResultSet rs)throws Exception
	{
	    List<GetUserAwardPoints> list = new ArrayList<GetUserAwardPoints>();
	    while(rs.next())
	    {
	        list.add(new GetUserAwardPoints(rs));
	    }
	    return list;
	}
}
