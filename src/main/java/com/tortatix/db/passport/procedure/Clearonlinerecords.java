/*
 * Calls the stored procedure clearonlinerecords with zoneid and aid, both inputs only, and returns
 * the procedure's integer return value. execute() takes the framework's current context;
 * execute(Context) lets a caller supply its own, and in both cases the context receives any
 * exception and a doFinally call.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Clearonlinerecords {
private Integer zoneid;

public Integer getZoneid() {
  return this.zoneid;
}


public void setZoneid(Integer zoneid) {
  this.zoneid = zoneid;
}

private Integer aid;

public Integer getAid() {
  return this.aid;
}


public void setAid(Integer aid) {
  this.aid = aid;
}


 public Clearonlinerecords() {
	
 }


 public Clearonlinerecords( Integer zoneid, Integer aid) {
   this.zoneid = zoneid;
   this.aid = aid;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Clearonlinerecords");
	  
	  // Returned unchanged if preparing, binding or executing throws.
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call clearonlinerecords(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.zoneid);
      call.setObject(3, this.aid);
      call.execute();
      // A SQL NULL return reads as 0.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
