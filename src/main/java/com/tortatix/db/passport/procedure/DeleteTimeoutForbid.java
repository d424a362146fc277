/*
 * Calls the stored procedure deleteTimeoutForbid with a single userid and returns its integer
 * return value, or -1 if the call throws.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class DeleteTimeoutForbid {
private Integer userid;

public Integer getUserid() {
  return this.userid;
}


public void setUserid(Integer userid) {
  this.userid = userid;
}


 public DeleteTimeoutForbid() {
	
 }


 public DeleteTimeoutForbid( Integer userid) {
   this.userid = userid;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Counts the call, runs it through the given context, passes any exception to
	 * context.setException, and calls doFinally before returning.
	 */
	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.DeleteTimeoutForbid");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call deleteTimeoutForbid(?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      // The one argument sits at index 2 because index 1 holds the return value.
      call.setObject(2, this.userid);
      call.execute();
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
