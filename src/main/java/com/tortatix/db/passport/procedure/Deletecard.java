/*
 * Calls the stored procedure deletecard with a single id, returning its integer return value, or
 * -1 with the exception given to the context.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Deletecard {
private Integer id;

public Integer getId() {
  return this.id;
}


public void setId(Integer id) {
  this.id = id;
}


 public Deletecard() {
	
 }


 public Deletecard( Integer id) {
   this.id = id;
 }


 
	/**
	 * Shortcut that uses the context from ApplicationThreadFrameWork.getContext().
	 */
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Deletecard");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call deletecard(?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      // Index 2, since index 1 is the registered return value.
      call.setObject(2, this.id);
      call.execute();
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			// Runs after success and after a caught exception.
			context.doFinally();
		}
		return result;
	}

}
