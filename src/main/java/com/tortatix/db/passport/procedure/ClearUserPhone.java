/*
 * Calls the stored procedure clearUserPhone with a name and ret, returning the procedure's integer
 * return value. ret is passed in and read back at index 3, so getRet after execute reports what
 * the procedure wrote, while the method's own return value comes from index 1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class ClearUserPhone {
private String name;

public String getName() {
  return this.name;
}


public void setName(String name) {
  this.name = name;
}

/**
 * Two results come out of one call: this field, and the int that execute returns.
 */
private Integer ret;

public Integer getRet() {
  return this.ret;
}


public void setRet(Integer ret) {
  this.ret = ret;
}


 public ClearUserPhone() {
	
 }


 public ClearUserPhone( String name, Integer ret) {
   this.name = name;
   this.ret = ret;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.ClearUserPhone");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call clearUserPhone(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.name);
      call.setObject(3, this.ret);
      // Same index as the setObject above, making ret an in-out parameter.
      call.registerOutParameter(3, java.sql.Types.INTEGER);
      call.execute();
      result = call.getInt(1);
      // SQL NULL here sets ret to null.
      this.ret = (Integer) call.getObject(3);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
