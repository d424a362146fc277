/*
 * Calls the stored procedure enableiplimit with uid and the string enable, returning the
 * procedure's integer return value. Both arguments are inputs only and are bound in field order
 * after the return slot at index 1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Enableiplimit {
private Integer uid;

public Integer getUid() {
  return this.uid;
}


public void setUid(Integer uid) {
  this.uid = uid;
}

/**
 * A String, passed unchanged to the procedure; no value is checked in this class.
 */
private String enable;

public String getEnable() {
  return this.enable;
}


public void setEnable(String enable) {
  this.enable = enable;
}


 public Enableiplimit() {
	
 }


 public Enableiplimit( Integer uid, String enable) {
   this.uid = uid;
   this.enable = enable;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Enableiplimit");
	  
	  // Stays -1 if the call throws before its return value is read.
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call enableiplimit(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.uid);
      call.setObject(3, this.enable);
      call.execute();
      // SQL NULL reads as 0 here.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
