/*
 * Calls the stored procedure deleteaward with one id and returns the integer it returns; an
 * exception yields -1 and is handed to the context instead of propagating.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Deleteaward {
private Integer id;

public Integer getId() {
  return this.id;
}


public void setId(Integer id) {
  this.id = id;
}


 public Deleteaward() {
	
 }


 public Deleteaward( Integer id) {
   this.id = id;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * The counter is incremented before the try, so calls that fail are counted as well.
	 */
	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Deleteaward");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call deleteaward(?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.id);
      call.execute();
      // SQL NULL comes back as 0 from getInt.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
