/*
 * Reads the zone id, zone-local id and aid stored in the point table for one uid, one object per
 * row. selectbyUid counts the call, runs the query through a Context, and getResult maps the rows
 * with the ResultSet constructor. Exceptions are passed to setException and the result is then
 * null, and doFinally runs after every attempt.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetUserOnlineInfo
{
	private Integer zoneid;
	private Integer localsid;
	private Integer aid;
	
	public GetUserOnlineInfo()
	{
		
	}
	
	public Integer getZoneid() {
        return zoneid;
    }

    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }

	public Integer getLocalsid() {
        return localsid;
    }

    public void setLocalsid(Integer localsid) {
        this.localsid = localsid;
    }

	public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }
    
	public static List<GetUserOnlineInfo> selectbyUid(Context context, Object uid)
	{
	  List<GetUserOnlineInfo> result = null;
	  CounterHolder.storage.increment("GetUserOnlineInfo.selectbyUid");
      try
      {
          // The column zonelocalid is aliased localsid, but mapping is positional, so only the
          // order of the three columns matters to the constructor.
          PreparedStatement ps = context.prepareStatement("SELECT p.zoneid AS zoneid,p.zonelocalid AS localsid,p.aid AS aid FROM point p WHERE p.uid = ?");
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
	
	public static List<GetUserOnlineInfo> selectbyUid(Object uid)
	{
	  return selectbyUid(ApplicationThreadFrameWork.getContext(), uid);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUserOnlineInfo(ResultSet rs) throws Exception
	{
	    zoneid = (Integer)rs.getObject(1);
		    localsid = (Integer)rs.getObject(2);
		    aid = (Integer)rs.getObject(3);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUserOnlineInfo>
	  */
	public static List<GetUserOnlineInfo> getResult(ResultSet rs)throws Exception
	{
	    List<GetUserOnlineInfo> list = new ArrayList<GetUserOnlineInfo>();
	    while(rs.next())
	    {
	        // A uid with several point rows yields one entry per row, in whatever order the
	        // database returns them.
	        list.add(new GetUserOnlineInfo(rs));
	    }
	    return list;
	}
}
