/*
 * Lists the trade-log entries in which one account is the seller, each with the buyer's account
 * name. selectbyuid counts the call, runs a join of account and translog through a Context, and
 * getResult maps every row into an instance by column position. An exception is handed to
 * setException and the method returns null, and doFinally runs after every attempt. The
 * one-argument overload takes its Context from ApplicationThreadFrameWork.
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

public final class GetUserSellPoints
{
	private Integer zoneid;
	private Integer serial;
	private Integer sellid;
	private String buyer;
	private Integer price;
	private Integer point;
	private Integer aid;
	private Integer status;
	private Date date;
	
	public GetUserSellPoints()
	{
		
	}
	
	public Integer getZoneid() {
        return zoneid;
    }

    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }

	public Integer getSerial() {
        return serial;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

	public Integer getSellid() {
        return sellid;
    }

    public void setSellid(Integer sellid) {
        this.sellid = sellid;
    }

	public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

	public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

	public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

	public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

	public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

	public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
    
	public static List<GetUserSellPoints> selectbyuid(Context context, Object id)
	{
	  List<GetUserSellPoints> result = null;
	  CounterHolder.storage.increment("GetUserSellPoints.selectbyuid");
      try
      {
          // The inner join on u.id = p.buyer drops entries whose buyer has no account row. ORDER
          // BY p.date is ascending, so the oldest sale comes first.
          PreparedStatement ps = context.prepareStatement("SELECT p.zoneid AS zoneid,p.serial AS serial,p.sellid AS sellid,u.name AS buyer,p.price AS price,p.point AS point,p.aid AS aid,p.status AS status,p.date AS date FROM account u,translog p where p.seller = ? and u.id = p.buyer ORDER BY p.date");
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
	
	public static List<GetUserSellPoints> selectbyuid(Object id)
	{
	  return selectbyuid(ApplicationThreadFrameWork.getContext(), id);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetUserSellPoints(ResultSet rs) throws Exception
	{
	    // The nine reads follow the SELECT list in order: zoneid, serial, sellid, buyer name,
	    // price, point, aid, status, date. Inserting a column in the query without shifting these
	    // indexes would assign values to the wrong fields or fail a cast.
	    zoneid = (Integer)rs.getObject(1);
		    serial = (Integer)rs.getObject(2);
		    sellid = (Integer)rs.getObject(3);
		    // buyer holds the buyer's name from account, not the id stored in translog.
		    buyer = (String)rs.getObject(4);
		    price = (Integer)rs.getObject(5);
		    point = (Integer)rs.getObject(6);
		    aid = (Integer)rs.getObject(7);
		    status = (Integer)rs.getObject(8);
		    // A DATE or TIMESTAMP column fits this cast because both JDBC types extend
		    // java.util.Date.
		    date = (Date)rs.getObject(9);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetUserSellPoints>
	  */
	public static List<GetUserSellPoints> getResult(ResultSet rs)throws Exception
	{
	    List<GetUserSellPoints> list = new ArrayList<GetUserSellPoints>();
	    while(rs.next())
	    {
	        list.add(new GetUserSellPoints(rs));
	    }
	    return list;
	}
}
