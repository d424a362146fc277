/*
 * Sends a name and a byte array to the stored procedure changePasswd and returns its integer
 * return value, or -1 if preparing, binding or running the call throws. The fields hold the
 * arguments; execute(Context) does the work, while execute() only picks up the framework's current
 * context.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class ChangePasswd {
private String name;

public String getName() {
  return this.name;
}


public void setName(String name) {
  this.name = name;
}

/**
 * The setter and constructor keep the caller's array itself, not a copy, so changing that array
 * before execute changes the bytes sent.
 */
private byte[] passwd;

public byte[] getPasswd() {
  return this.passwd;
}


public void setPasswd(byte[] passwd) {
  this.passwd = passwd;
}


 public ChangePasswd() {
	
 }


 public ChangePasswd( String name, byte[] passwd) {
   this.name = name;
   this.passwd = passwd;
 }


 
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  CounterHolder.storage.increment("Procedure.ChangePasswd");
	  
	  int result = -1;
	  try {
      CallableStatement call = context.prepareCall("{?=call changePasswd(?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.name);
      call.setObject(3, this.passwd);
      call.execute();
      result = call.getInt(1);
	  } catch(Exception e) {
			// The exception is passed to the context rather than rethrown, so a caller sees only
			// the -1 here.
			context.setException(e);
			
		} finally {
			// Runs on success and failure alike.
			context.doFinally();
		}
		return result;
	}

}
