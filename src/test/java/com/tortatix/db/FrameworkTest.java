/*
 * Checks the thread-bound framework against a settings file with two connections. Each thread gets
 * its own context, which stays the same on repeated calls within that thread. Contexts reach
 * connections by name or through the default. A failed insert keeps its exception on the context
 * and still gives its connection back. The two connections are told apart by the database's
 * application_name setting. After the class runs, the shipped settings are loaded again for the
 * other tests.
 */
package com.tortatix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Test;

import com.tortatix.db.passport.query.GetUserid;
import com.tortatix.db.passport.table.Account;

public class FrameworkTest extends DbTest{
	private static final File TWO_CONNECTIONS = new File("src/test/resources/test.xml");

	@AfterClass
	public static void restore() throws Exception{
		ApplicationThreadFrameWork.createInstance(new File("src/main/resources/passport.xml"), null);
	}

	private static String applicationName(Context ctx) throws Exception{
		try{
			// The context holds the prepared statement, so executeQuery takes no SQL; doFinally
			// runs in the finally block even when the query fails.
			ctx.prepareStatement("SELECT current_setting('application_name')");
			java.sql.ResultSet rs = ctx.executeQuery();
			rs.next();
			return rs.getString(1);
		}finally{
			ctx.doFinally();
		}
	}

	private static Context contextOfNewThread() throws Exception{
		AtomicReference<Context> ctx = new AtomicReference<Context>();
		// getContext runs inside the new thread, and join makes the stored context visible before
		// it is read.
		Thread thread = new Thread(() -> ctx.set(ApplicationThreadFrameWork.getContext()));
		thread.start();
		thread.join();
		return ctx.get();
	}

	@Test
	public void settingsFileGivesOneContextPerThread() throws Exception{
		ApplicationThreadFrameWork.createInstance(TWO_CONNECTIONS);
		assertEquals("passport", ApplicationThreadFrameWork.getApplication().getDefaultConnectionName());
		Context ctx = contextOfNewThread();
		// Two threads give two distinct contexts, while two calls on one thread give the same one.
		assertNotSame(ctx, contextOfNewThread());
		assertSame(ApplicationThreadFrameWork.getContext(), ApplicationThreadFrameWork.getContext());
		assertEquals("passport", ctx.getConnectionName());
		assertEquals("PostgreSQL JDBC Driver", applicationName(ctx));
	}

	@Test
	public void secondConnectionByNameAndByDefault() throws Exception{
		ApplicationThreadFrameWork.createInstance(TWO_CONNECTIONS);
		Context ctx = ApplicationThreadFrameWork.getApplication().createContext();
		ctx.setConnectionName("second");
		assertEquals("second", applicationName(ctx));
		// An unknown name leaves the context on its previous connection.
		ctx.setConnectionName("unknown");
		assertEquals("second", ctx.getConnectionName());

		// Reloading with "second" as the default; the test expects a new thread's context to still
		// report "second" after asking for "passport".
		ApplicationThreadFrameWork.createInstance(TWO_CONNECTIONS, "second");
		AtomicReference<String> name = new AtomicReference<String>();
		Thread thread = new Thread(() -> {
			ApplicationThreadFrameWork.getContext().setConnectionName("passport");
			name.set(ApplicationThreadFrameWork.getContext().getConnectionName());
		});
		thread.start();
		thread.join();
		assertEquals("second", name.get());
	}

	@Test(timeout = 20000)
	public void failedCallKeepsItsExceptionAndGivesBackItsConnection() throws Exception{
		ApplicationThreadFrameWork.createInstance(TWO_CONNECTIONS);
		Context ctx = ApplicationThreadFrameWork.getContext();
		// Three failures on a pool of two: a kept connection would block the third.
		for(int i = 0; i < 3; i++)
			assertEquals(-1, new Account().insert());
		// peekException leaves the stored exception in place, while getException hands it over and
		// clears it, so a second get returns null.
		assertNotNull(ctx.peekException());
		assertNotNull(ctx.peekException());
		assertNotNull(ctx.getException());
		assertNull(ctx.getException());
		// This insert succeeds after three failures on a pool of two, which shows that each
		// failure returned its connection.
		assertEquals(1, new Account(7, "seven", null, null, null).insert());
		assertEquals(Integer.valueOf(7), GetUserid.selectbyName("seven").get(0).getId());
	}
}
