/*
 * Holds one static Application and gives each thread its own Context, created lazily on that
 * thread's first getContext call; createInstance must run before any getContext.
 */
package com.tortatix.db;

import java.io.File;

public class ApplicationThreadFrameWork{
	private static Application application;
	
	private static String default_connection_name = null;
	
	private final static ThreadLocal<Context> context = new ThreadLocal<Context>(){
		protected Context initialValue(){
			return application.createContext();
		}
	};
	
	public static void createInstance(File file) throws Exception{
		application = new Application(file);
	}

	public static void createInstance(File file, String def_conn_name) throws Exception{
		default_connection_name = def_conn_name;
		application = new Application(file);
	}

	public static Context getContext(){
		Context ctx = context.get();
		// Re-applied on every call, so a connection name set earlier on this thread is replaced by
		// the default.
		if(null != default_connection_name)
			ctx.setConnectionName(default_connection_name);
		return ctx;
	}
	
	public static Application getApplication(){
		return application;
	}
}
