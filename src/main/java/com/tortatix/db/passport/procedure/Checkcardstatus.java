/*
 * Calls the stored procedure checkcardstatus with fromnumber, tonumber, status, op and retcount,
 * returning the procedure's integer return value. retcount travels both ways at index 6, so after
 * execute getRetcount gives the procedure's output, not the value set earlier. A failed call
 * returns -1 and hands the exception to the context instead of throwing it.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Checkcardstatus {
private String fromnumber;

public String getFromnumber() {
  return this.fromnumber;
}


public void setFromnumber(String fromnumber) {
  this.fromnumber = fromnumber;
}

private String tonumber;

public String getTonumber() {
  return this.tonumber;
}


public void setTonumber(String tonumber) {
  this.tonumber = tonumber;
}

private Integer status;

public Integer getStatus() {
  return this.status;
}


public void setStatus(Integer status) {
  this.status = status;
}

private String op;

public String getOp() {
  return this.op;
}


public void setOp(String op) {
  this.op = op;
}

/**
 * In-out field: rewritten by each execute that reaches the read-back.
 */
private Integer retcount;

public Integer getRetcount() {
  return this.retcount;
}


public void setRetcount(Integer retcount) {
  this.retcount = retcount;
}


 public Checkcardstatus() {
	
 }


 public Checkcardstatus( String fromnumber, String tonumber, Integer status, String op, Integer retcount) {
   this.fromnumber = fromnumber;
   this.tonumber = tonumber;
   this.status = status;
   this.op = op;
   this.retcount = retcount;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Checkcardstatus");
	  
	  int result = -1;
	  try {
      // Five arguments after the return slot, so they occupy indexes 2 to 6.
      CallableStatement call = context.prepareCall("{?=call checkcardstatus(?,?,?,?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.fromnumber);
      call.setObject(3, this.tonumber);
      call.setObject(4, this.status);
      call.setObject(5, this.op);
      call.setObject(6, this.retcount);
      // Registering index 6 after binding it turns it into an in-out parameter.
      call.registerOutParameter(6, java.sql.Types.INTEGER);
      call.execute();
      result = call.getInt(1);
      // A SQL NULL output leaves retcount null; if this line throws, result already holds the
      // return value.
      this.retcount = (Integer) call.getObject(6);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			// Called whether or not an exception occurred.
			context.doFinally();
		}
		return result;
	}

}
