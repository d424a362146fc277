/*
 * Calls the database function existsUsername with name as its only input. execute returns the
 * function's integer result, or -1 when the call throws. No parameter is registered for output, so
 * the object's state is unchanged by the call.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class ExistsUsername {
    private String name;
    
    public ExistsUsername() {
    }

    public String getName() {
    	return name;
    }

    public void setName(String name) {
    	this.name = name;
    }
    
	public ExistsUsername(String name) {
        this.name = name;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.ExistsUsername");
        
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call existsUsername(?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.name);

			stmt.execute();

			// A SQL NULL return reads as 0 here, since getInt maps NULL to 0.
			result = stmt.getInt(1);
		}
		catch (Exception e) {
            context.setException(e);
        }
        finally {
        	context.doFinally();
        }
		
		return result;
	}
}
