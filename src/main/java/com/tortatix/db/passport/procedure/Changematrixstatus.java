/*
 * Calls the stored procedure changematrixstatus with id, tostatus and retcount and returns its
 * integer return value. retcount is an in-out parameter at index 4: its current value is sent, and
 * after the call the field is overwritten with what the procedure put there. If the call fails
 * before that read-back, the field keeps its previous value.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Changematrixstatus {
private Integer id;

public Integer getId() {
  return this.id;
}


public void setId(Integer id) {
  this.id = id;
}

private Integer tostatus;

public Integer getTostatus() {
  return this.tostatus;
}


public void setTostatus(Integer tostatus) {
  this.tostatus = tostatus;
}

/**
 * Sent as input and replaced by the procedure's output each time execute reaches the read-back.
 */
private Integer retcount;

public Integer getRetcount() {
  return this.retcount;
}


public void setRetcount(Integer retcount) {
  this.retcount = retcount;
}


 public Changematrixstatus() {
	
 }


 public Changematrixstatus( Integer id, Integer tostatus, Integer retcount) {
   this.id = id;
   this.tostatus = tostatus;
   this.retcount = retcount;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Changematrixstatus");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call changematrixstatus(?,?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.id);
      call.setObject(3, this.tostatus);
      // Bound here and registered on the next line at the same index 4, so the one parameter
      // carries a value both ways.
      call.setObject(4, this.retcount);
      call.registerOutParameter(4, java.sql.Types.INTEGER);
      call.execute();
      // Return value first, then the in-out value; an exception in the cast below still leaves
      // this result to be returned.
      result = call.getInt(1);
      this.retcount = (Integer) call.getObject(4);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
