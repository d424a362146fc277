/*
 * Wraps one call to the stored procedure bindmobilekey: the three Integer fields are bound as its
 * arguments in declaration order, and execute returns the procedure's integer return value. Either
 * constructor fills the fields, setters can change them between calls, and execute can be called
 * again on the same instance.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Bindmobilekey {
private Integer userid;

public Integer getUserid() {
  return this.userid;
}


public void setUserid(Integer userid) {
  this.userid = userid;
}

private Integer key;

public Integer getKey() {
  return this.key;
}


public void setKey(Integer key) {
  this.key = key;
}

private Integer algorithm;

public Integer getAlgorithm() {
  return this.algorithm;
}


public void setAlgorithm(Integer algorithm) {
  this.algorithm = algorithm;
}


 public Bindmobilekey() {
	
 }


 public Bindmobilekey( Integer userid, Integer key, Integer algorithm) {
   this.userid = userid;
   this.key = key;
   this.algorithm = algorithm;
 }


 
	/**
	 * Uses whatever context ApplicationThreadFrameWork.getContext() supplies at the moment of the
	 * call.
	 */
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
	  // Counted before the try, so calls that fail are counted too.
	  CounterHolder.storage.increment("Procedure.Bindmobilekey");
	  
	  int result = -1;
	  try {
      // In this escape syntax the first ? is the function return value, so the arguments start at
      // index 2.
      CallableStatement call = context.prepareCall("{?=call bindmobilekey(?,?,?)}");  
      call.registerOutParameter(1, java.sql.Types.INTEGER);
      call.setObject(2, this.userid);
      call.setObject(3, this.key);
      call.setObject(4, this.algorithm);
      call.execute();
      // getInt returns 0 when the procedure returns SQL NULL; result stays -1 only when a step
      // before this throws.
      result = call.getInt(1);
	  } catch(Exception e) {
			context.setException(e);
			
		} finally {
			context.doFinally();
		}
		return result;
	}

}
