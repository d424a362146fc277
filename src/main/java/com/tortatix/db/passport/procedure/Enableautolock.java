/*
 * Calls the stored procedure enableautolock with uid and the string autolock, and returns its
 * integer return value. Both values are inputs only; execute(Context) does the work and execute()
 * uses the framework's current context.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Enableautolock {
private Integer uid;

public Integer getUid() {
  return this.uid;
}


public void setUid(Integer uid) {
  this.uid = uid;
}

/**
 * Passed as a String through setObject; no value is checked in this class.
 */
private String autolock;

public String getAutolock() {
  return this.autolock;
}


public void setAutolock(String autolock) {
  this.autolock = autolock;
}


 public Enableautolock() {
	
 }


 public Enableautolock( Integer uid, String autolock) {
   this.uid = uid;
   this.autolock = autolock;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Enableautolock");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call enableautolock(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.uid);
      call.setObject(3, this.autolock);
      call.execute();
      result = call.getInt(1);
	  } catch(Exception e) {
			// Not rethrown: the caller gets -1 and the exception goes only to the context.
			context.setException(e);
			
		} finally {
			// Runs on every path out of the try.
			context.doFinally();
		}
		return result;
	}

}
