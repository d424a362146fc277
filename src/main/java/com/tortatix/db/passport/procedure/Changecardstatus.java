/*
 * Calls the stored procedure changecardstatus with six arguments and returns its integer return
 * value; the sixth argument, retcount, is both sent and read back. After a successful execute,
 * retcount holds the value the procedure wrote to that parameter, so callers read it through
 * getRetcount once execute returns. The other five fields are inputs only and are left unchanged.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Changecardstatus {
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

private Integer fromstatus;

public Integer getFromstatus() {
  return this.fromstatus;
}


public void setFromstatus(Integer fromstatus) {
  this.fromstatus = fromstatus;
}

private Integer tostatus;

public Integer getTostatus() {
  return this.tostatus;
}


public void setTostatus(Integer tostatus) {
  this.tostatus = tostatus;
}

private String op;

public String getOp() {
  return this.op;
}


public void setOp(String op) {
  this.op = op;
}

/**
 * In-out value: its current content is sent, and execute replaces it with what the procedure
 * returns.
 */
private Integer retcount;

public Integer getRetcount() {
  return this.retcount;
}


public void setRetcount(Integer retcount) {
  this.retcount = retcount;
}


 public Changecardstatus() {
	
 }


 public Changecardstatus( String fromnumber, String tonumber, Integer fromstatus, Integer tostatus, String op, Integer retcount) {
   this.fromnumber = fromnumber;
   this.tonumber = tonumber;
   this.fromstatus = fromstatus;
   this.tostatus = tostatus;
   this.op = op;
   this.retcount = retcount;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.Changecardstatus");
	  
	  int result = -1;
	  try {
      // The return value takes index 1, so the six arguments take indexes 2 to 7.
      CallableStatement call = context.prepareCall("{?=call changecardstatus(?,?,?,?,?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.fromnumber);
      call.setObject(3, this.tonumber);
      call.setObject(4, this.fromstatus);
      call.setObject(5, this.tostatus);
      call.setObject(6, this.op);
      // Binding and then registering the same index, 7, makes it an in-out parameter: the current
      // retcount goes in and an INTEGER comes back.
      call.setObject(7, this.retcount);
      call.registerOutParameter(7, java.sql.Types.INTEGER);
      call.execute();
      // Read first, so if the cast on the next line throws, the method returns this value rather
      // than -1 while the exception still goes to the context.
      result = call.getInt(1);
      // JDBC maps the registered INTEGER type to Integer, and SQL NULL gives null, which leaves
      // retcount null.
      this.retcount = (Integer) call.getObject(7);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
