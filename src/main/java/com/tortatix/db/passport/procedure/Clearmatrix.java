/*
 * Calls the stored procedure clearmatrix with id and retcount and returns its integer return
 * value. retcount is in-out at index 3 and is replaced by the procedure's output after the call,
 * so its value before execute serves only as input. Any exception goes to the context, and -1 is
 * returned unless the return value was already read.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Clearmatrix {
private Integer id;

public Integer getId() {
  return this.id;
}


public void setId(Integer id) {
  this.id = id;
}

/**
 * Replaced by execute whenever the call reaches the read-back.
 */
private Integer retcount;

public Integer getRetcount() {
  return this.retcount;
}


public void setRetcount(Integer retcount) {
  this.retcount = retcount;
}


 public Clearmatrix() {
	
 }


 public Clearmatrix( Integer id, Integer retcount) {
   this.id = id;
   this.retcount = retcount;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Clearmatrix");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call clearmatrix(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.id);
      call.setObject(3, this.retcount);
      // Registered after binding so index 3 is both sent and returned.
      call.registerOutParameter(3, java.sql.Types.INTEGER);
      call.execute();
      result = call.getInt(1);
      // A failed read or cast here is caught below after result is already set.
      this.retcount = (Integer) call.getObject(3);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
