/*
 * Runs the stored procedure deletematrix for one id and returns the procedure's integer return
 * value; failures give -1 and go to the context.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Deletematrix {
private Integer id;

public Integer getId() {
  return this.id;
}


public void setId(Integer id) {
  this.id = id;
}


 public Deletematrix() {
	
 }


 public Deletematrix( Integer id) {
   this.id = id;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Counts the call under "Procedure.Deletematrix" before preparing it, so the count includes
	 * failed calls.
	 */
	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Deletematrix");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call deletematrix(?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.id);
      call.execute();
      // getInt returns 0 for a SQL NULL return.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
