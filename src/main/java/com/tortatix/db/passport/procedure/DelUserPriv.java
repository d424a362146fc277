/*
 * Calls the stored procedure delUserPriv with userid, zoneid, rid and deltype, all inputs, and
 * returns its integer return value. The four fields map in declaration order onto indexes 2 to 5
 * after the return slot at index 1, so reordering the setObject calls would shift the arguments.
 * On any exception the result is -1 and the exception is passed to the context.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class DelUserPriv {
private Integer userid;

public Integer getUserid() {
  return this.userid;
}


public void setUserid(Integer userid) {
  this.userid = userid;
}

private Integer zoneid;

public Integer getZoneid() {
  return this.zoneid;
}


public void setZoneid(Integer zoneid) {
  this.zoneid = zoneid;
}

private Integer rid;

public Integer getRid() {
  return this.rid;
}


public void setRid(Integer rid) {
  this.rid = rid;
}

private Integer deltype;

public Integer getDeltype() {
  return this.deltype;
}


public void setDeltype(Integer deltype) {
  this.deltype = deltype;
}


 public DelUserPriv() {
	
 }


 /**
  * Parameter order matches the order the values are bound in execute.
  */
 public DelUserPriv( Integer userid, Integer zoneid, Integer rid, Integer deltype) {
   this.userid = userid;
   this.zoneid = zoneid;
   this.rid = rid;
   this.deltype = deltype;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.DelUserPriv");
	  
	  int result = -1;
	  try {
      // Four placeholders for arguments plus one for the return value.
      CallableStatement call = context.prepareCall("{?=call delUserPriv(?,?,?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.userid);
      call.setObject(3, this.zoneid);
      call.setObject(4, this.rid);
      call.setObject(5, this.deltype);
      call.execute();
      // getInt reports SQL NULL as 0, so a NULL return and a failure's -1 stay distinct.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			// Runs after both the success and the failure path.
			context.doFinally();
		}
		return result;
	}

}
