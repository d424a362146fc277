import java.io.File;
import java.util.Date;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.passport.procedure.Adduser;
import com.tortatix.db.passport.procedure.TryLogin;
import com.tortatix.db.passport.query.AcquireIdPasswd;
import com.tortatix.db.passport.query.GetUserid;
import com.tortatix.db.passport.table.Account;

/**
 * Loads the shipped settings, inserts an account row and reads it back by name, then creates an
 * account with Adduser and logs in with TryLogin, once with the right password and once not.
 */
public class Example{
	public static void main(String[] args) throws Exception{
		ApplicationThreadFrameWork.createInstance(new File("src/main/resources/passport.xml"));

		Account account = new Account(1, "example", "secret".getBytes(), new Date(), 0);
		System.out.println("Account.insert: " + account.insert());

		for(AcquireIdPasswd row : AcquireIdPasswd.selectbyName("example"))
			System.out.println("AcquireIdPasswd: id " + row.getId() + ", name " + row.getName() + ", passwd " + new String(row.getPasswd()) + ", created " + row.getCreatime());
		for(GetUserid row : GetUserid.selectbyName("example"))
			System.out.println("GetUserid: id " + row.getId());

		Adduser adduser = new Adduser();
		adduser.setName("player");
		adduser.setPasswd("right".getBytes());
		System.out.println("Adduser: " + adduser.execute());
		System.out.println("TryLogin, right password: " + new TryLogin("player", "right".getBytes()).execute());
		System.out.println("TryLogin, wrong password: " + new TryLogin("player", "wrong".getBytes()).execute());
	}
}
