/*
 * Calls the stored procedure changePasswd2 with a name and a byte array and returns the integer it
 * returns. Arguments live in fields set by the constructor or setters; execute() delegates to
 * execute(Context) with the framework's context, which is also given any failure and a doFinally
 * call afterwards.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class ChangePasswd2 {
private String name;

public String getName() {
  return this.name;
}


public void setName(String name) {
  this.name = name;
}

/**
 * Held by reference: the getter returns the same array the setter or constructor received.
 */
private byte[] passwd2;

public byte[] getPasswd2() {
  return this.passwd2;
}


public void setPasswd2(byte[] passwd2) {
  this.passwd2 = passwd2;
}


 public ChangePasswd2() {
	
 }


 public ChangePasswd2( String name, byte[] passwd2) {
   this.name = name;
   this.passwd2 = passwd2;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  // The counter key names this class, so calls are counted per procedure.
	  CounterHolder.storage.increment("Procedure.ChangePasswd2");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call changePasswd2(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.name);
      call.setObject(3, this.passwd2);
      call.execute();
      // A SQL NULL return reads as 0 here, which is distinct from the -1 left on failure.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
