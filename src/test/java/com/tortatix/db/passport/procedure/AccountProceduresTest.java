/*
 * Tests each account and security procedure wrapper against the real database. Rows are set up
 * with the table classes or with raw SQL from DbTest. The value returned by execute is checked as
 * the procedure's return code. The effect is then read back through the query classes or raw SQL.
 * Every test starts from empty tables, since DbTest truncates them all before each one. Failure
 * tests also compare counts and rows with what the fixtures inserted, to show that nothing
 * changed.
 */
package com.tortatix.db.passport.procedure;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.tortatix.db.DbTest;
import com.tortatix.db.passport.query.AcquireForbid;
import com.tortatix.db.passport.query.AcquireIdPasswd;
import com.tortatix.db.passport.query.AcquireIdPasswd2;
import com.tortatix.db.passport.query.AcquireUserPrivilege;
import com.tortatix.db.passport.query.GetIPLimit;
import com.tortatix.db.passport.query.GetIndulgeUserInfo;
import com.tortatix.db.passport.query.Getfunction;
import com.tortatix.db.passport.table.Account;
import com.tortatix.db.passport.table.Activecode;
import com.tortatix.db.passport.table.Auth;
import com.tortatix.db.passport.table.Forbid;
import com.tortatix.db.passport.table.Function;
import com.tortatix.db.passport.table.Indulge;
import com.tortatix.db.passport.table.Iplimit;

/**
 * The account and security functions through their wrappers: each one's effect, then the failure
 * codes that design.md names for them.
 */
public class AccountProceduresTest extends DbTest{
	/**
	 * Password bytes shared by the fixtures; always compared by content with assertArrayEquals.
	 */
	private static final byte[] PW = {1, 2, 3};
	/**
	 * The fourteen profile columns, in the order the adduser and UpdateUserInfo expectations list
	 * them; bound to one user id.
	 */
	private static final String PROFILE = "SELECT prompt,answer,truename,idnumber,email,mobilenumber,province,city,phonenumber,address,postalcode,gender,birthday,qq FROM users WHERE id = ?";

	/**
	 * Both sides of each assertion use the platform default charset, so only byte equality
	 * matters.
	 */
	private static byte[] b(String s){
		return s.getBytes();
	}

	/** Account (passwd PW, usertype 2), users row (passwd2 PW), function row (score 5, func 1, funcparm 2, adduppoint 7, addupscore 5, soldpoint 9). */
	private static void user(int id, String name) throws Exception{
		// Account takes id, name, passwd, creatime and usertype; the test picks the id, and later
		// tests rely on it.
		assertEquals(1, new Account(id, name, PW, new Date(), 2).insert());
		exec("INSERT INTO users (id, passwd2) VALUES (?, ?)", id, PW);
		// After the uid, the ten values line up with function(): adduptime 0, score 5, func 1,
		// funcparm 2, addupmoney 0, adduppoint 7, addupscore 5, coin 0, addupcoin 0, soldpoint 9.
		assertEquals(1, new Function(id, 0, 5, 1, 2, 0, 7, 5, 0, 0, 9).insert());
	}

	private static Adduser adduser(String name){
		// Name and password come first. They are followed by the fourteen profile values in
		// PROFILE order, with gender 1 and the birthday as text. passwd2 comes last.
		return new Adduser(name, b("pw"), b("p"), b("a"), b("t"), b("i"), b("e"), b("m"), b("pr"), b("c"), b("ph"), b("ad"), b("pc"), 1, "1990-01-02", b("q"), b("p2"));
	}

	private static Addbonususer addbonususer(String name){
		// Same arguments as adduser plus five trailing ints. The addbonususer test shows how they
		// land: aid 2 and time 3600 go into point, and 10, 3 and 4 become the function row's
		// score, func and funcparm.
		return new Addbonususer(name, b("pw"), b("p"), b("a"), b("t"), b("i"), b("e"), b("m"), b("pr"), b("c"), b("ph"), b("ad"), b("pc"), 1, "1990-01-02", b("q"), b("p2"), 2, 3600, 10, 3, 4);
	}

	private static void assertRow(Object[] expected, Object[] actual){
		// deepToString compares byte arrays and nested rows by content, and prints boxed numbers
		// of different types the same way, for example Integer 1 and Long 1 both as "1".
		assertEquals(Arrays.deepToString(expected), Arrays.deepToString(actual));
	}

	private static Object[] function(int uid){
		Getfunction f = Getfunction.selectbyuid(uid).get(0);
		return new Object[]{f.getAdduptime(), f.getScore(), f.getFunc(), f.getFuncparm(), f.getAddupmoney(), f.getAdduppoint(), f.getAddupscore(), f.getCoin(), f.getAddupcoin(), f.getSoldpoint()};
	}

	private static long count(String table) throws Exception{
		// PostgreSQL's count(*) is bigint, which the driver returns as a Long, hence the cast.
		return (Long)value("SELECT count(*) FROM " + table);
	}

	private static Object[] iplimit(int uid){
		GetIPLimit l = GetIPLimit.selectbyUid(uid).get(0);
		// The result follows the iplimit column order, so index 7 is lockstatus, which the
		// Testandlockuser tests read.
		return new Object[]{l.getIpaddr1(), l.getIpmask1(), l.getIpaddr2(), l.getIpmask2(), l.getIpaddr3(), l.getIpmask3(), l.getEnable(), l.getLockstatus(), l.getAutolock()};
	}

	@Test
	public void adduserCreatesAccountProfileAndZeroedFunction() throws Exception{
		user(4, "bob");
		assertEquals(0, adduser("ann").execute());
		AcquireIdPasswd a = AcquireIdPasswd.selectbyName("ann").get(0);
		// The new account takes id 5, one past the existing user 4, and usertype 0. On empty
		// tables the addbonususer test gets id 1. creatime must be within a minute of now.
		assertEquals(5, (int)a.getId());
		assertArrayEquals(b("pw"), a.getPasswd());
		assertEquals(0, (int)a.getUsertype());
		assertTrue(Math.abs(a.getCreatime().getTime() - System.currentTimeMillis()) < 60000);
		assertRow(new Object[]{b("p"), b("a"), b("t"), b("i"), b("e"), b("m"), b("pr"), b("c"), b("ph"), b("ad"), b("pc"), 1, "1990-01-02", b("q")}, rows(PROFILE, 5).get(0));
		assertArrayEquals(b("p2"), AcquireIdPasswd2.selectbyName("ann").get(0).getPasswd2());
		// A fresh function row is all zeros, unlike the fixture's row.
		assertRow(new Object[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, function(5));
	}

	@Test
	public void addbonususerAddsPointAndFunction() throws Exception{
		assertEquals(0, addbonususer("ann").execute());
		assertEquals(1, (int)AcquireIdPasswd.selectbyName("ann").get(0).getId());
		assertArrayEquals(b("p2"), AcquireIdPasswd2.selectbyName("ann").get(0).getPasswd2());
		// The point row is uid 1, aid 2 and time 3600, taken from the trailing bonus arguments.
		assertRow(new Object[]{1, 2, 3600}, rows("SELECT uid, aid, time FROM point").get(0));
		assertRow(new Object[]{0, 10, 3, 4, 0, 0, 0, 0, 0, 0}, function(1));
	}

	@Test
	public void adduserFailsOnTakenName() throws Exception{
		user(1, "ann");
		// Both adders return 3 for a taken name. The counts show that neither added an account,
		// users, function or point row, and the old password stays.
		assertEquals(3, adduser("ann").execute());
		assertEquals(3, addbonususer("ann").execute());
		assertEquals(1, count("account"));
		assertEquals(1, count("users"));
		assertEquals(1, count("function"));
		assertEquals(0, count("point"));
		assertArrayEquals(PW, AcquireIdPasswd.selectbyName("ann").get(0).getPasswd());
	}

	@Test
	public void tryLoginAcceptsPassword() throws Exception{
		user(1, "ann");
		assertEquals(0, new TryLogin("ann", PW).execute());
	}

	@Test
	public void tryLoginAndExistsUsernameFailures() throws Exception{
		user(1, "ann");
		// TryLogin returns 1 for an unknown name and 2 for a wrong password. ExistsUsername
		// returns 0 for an absent name and 1 for a present one.
		assertEquals(1, new TryLogin("nobody", PW).execute());
		assertEquals(2, new TryLogin("ann", b("x")).execute());
		assertEquals(0, new ExistsUsername("nobody").execute());
	}

	@Test
	public void existsUsernameFindsName() throws Exception{
		user(1, "ann");
		assertEquals(1, new ExistsUsername("ann").execute());
	}

	@Test
	public void changePasswdSetsAccountPasswd() throws Exception{
		user(1, "ann");
		assertEquals(0, new ChangePasswd("ann", b("new")).execute());
		assertArrayEquals(b("new"), AcquireIdPasswd.selectbyName("ann").get(0).getPasswd());
	}

	@Test
	public void changePasswd2SetsUsersPasswd2() throws Exception{
		user(1, "ann");
		assertEquals(0, new ChangePasswd2("ann", b("new")).execute());
		assertArrayEquals(b("new"), AcquireIdPasswd2.selectbyName("ann").get(0).getPasswd2());
		// Only passwd2 in users changes; the account password stays PW.
		assertArrayEquals(PW, AcquireIdPasswd.selectbyName("ann").get(0).getPasswd());
	}

	@Test
	public void updateUserInfoReplacesProfile() throws Exception{
		user(1, "ann");
		assertEquals(0, new UpdateUserInfo("ann", b("p"), b("a"), b("t"), b("i"), b("e"), b("m"), b("pr"), b("c"), b("ph"), b("ad"), b("pc"), 2, "2000-03-04", b("q")).execute());
		assertRow(new Object[]{b("p"), b("a"), b("t"), b("i"), b("e"), b("m"), b("pr"), b("c"), b("ph"), b("ad"), b("pc"), 2, "2000-03-04", b("q")}, rows(PROFILE, 1).get(0));
		// Replacing the profile leaves passwd2 as it was.
		assertArrayEquals(PW, AcquireIdPasswd2.selectbyName("ann").get(0).getPasswd2());
	}

	@Test
	public void queryusersessionFillsOuts() throws Exception{
		user(1, "ann");
		// A fixed creation time lets the text form of creatime be compared exactly.
		exec("UPDATE account SET creatime = ? WHERE id = 1", java.sql.Timestamp.valueOf("2020-01-02 03:04:05"));
		// Only the name is input; the eight nulls are out values that execute fills and the
		// getters read.
		Queryusersession q = new Queryusersession("ann", null, null, null, null, null, null, null, null);
		assertEquals(0, q.execute());
		assertEquals(1, (int)q.getUserid());
		assertArrayEquals(PW, q.getPasswd());
		assertEquals(2, (int)q.getUsertype());
		assertEquals("2020-01-02 03:04:05", q.getCreatime());
		// func 1, funcparm 2, adduppoint 7 and soldpoint 9 all come from the fixture's function
		// row.
		assertRow(new Object[]{1, 2, 7, 9}, new Object[]{q.getFunc(), q.getFuncparm(), q.getAdduppoint(), q.getSoldpoint()});
	}

	@Test
	public void unknownNameFailures() throws Exception{
		user(1, "ann");
		// Each name-based wrapper returns 1 for an unknown name. The checks that follow show the
		// fixture's account, users and function rows unchanged and the indulge table still empty.
		assertEquals(1, new ChangePasswd("nobody", b("new")).execute());
		assertEquals(1, new ChangePasswd2("nobody", b("new")).execute());
		assertEquals(1, new UpdateUserInfo("nobody", b("p"), b("a"), b("t"), b("i"), b("e"), b("m"), b("pr"), b("c"), b("ph"), b("ad"), b("pc"), 2, "2000-03-04", b("q")).execute());
		assertEquals(1, new Queryusersession("nobody", null, null, null, null, null, null, null, null).execute());
		assertEquals(1, new Setfunctionbyname("nobody", 3, 4).execute());
		assertEquals(1, new RecordIndulgeUser("nobody", b("t"), "id", 1).execute());
		assertArrayEquals(PW, AcquireIdPasswd.selectbyName("ann").get(0).getPasswd());
		assertRow(new Object[]{PW, null}, rows("SELECT passwd2, truename FROM users").get(0));
		assertRow(new Object[]{0, 5, 1, 2, 0, 7, 5, 0, 0, 9}, function(1));
		assertEquals(0, count("indulge"));
	}

	@Test
	public void activeUserUsesCode() throws Exception{
		user(1, "ann");
		new Activecode("c1").insert();
		// The 7 becomes the new usertype, and the trailing null is the out error code, which
		// matches the return value.
		ActiveUser a = new ActiveUser("ann", "c1", 7, null);
		assertEquals(0, a.execute());
		assertEquals(0, (int)a.getError());
		assertEquals(0, count("activecode"));
		assertEquals(7, (int)AcquireIdPasswd.selectbyName("ann").get(0).getUsertype());
	}

	@Test
	public void activeUserFailures() throws Exception{
		user(1, "ann");
		new Activecode("c1").insert();
		// Error 1 for an unknown name and 2 for an unknown code. In neither case is the code
		// consumed or the usertype changed.
		ActiveUser a = new ActiveUser("nobody", "c1", 7, null);
		assertEquals(1, a.execute());
		assertEquals(1, (int)a.getError());
		a = new ActiveUser("ann", "c2", 7, null);
		assertEquals(2, a.execute());
		assertEquals(2, (int)a.getError());
		assertEquals(1, count("activecode"));
		assertEquals(2, (int)AcquireIdPasswd.selectbyName("ann").get(0).getUsertype());
	}

	@Test
	public void setfunctionSetsFuncAndParm() throws Exception{
		user(1, "ann");
		assertEquals(0, new Setfunction(1, 3, 4).execute());
		assertRow(new Object[]{0, 5, 3, 4, 0, 7, 5, 0, 0, 9}, function(1));
	}

	@Test
	public void setfunctionbynameSetsFuncAndParm() throws Exception{
		user(1, "ann");
		assertEquals(0, new Setfunctionbyname("ann", 3, 4).execute());
		assertRow(new Object[]{0, 5, 3, 4, 0, 7, 5, 0, 0, 9}, function(1));
	}

	@Test
	public void addscoreGrowsScoreAndAddupscore() throws Exception{
		user(1, "ann");
		assertEquals(0, new Addscore(1, 10).execute());
		// Adding 10 moves both score and addupscore from 5 to 15 and leaves the other eight values
		// alone.
		assertRow(new Object[]{0, 15, 1, 2, 0, 7, 15, 0, 0, 9}, function(1));
	}

	@Test
	public void addForbidReplacesThatType() throws Exception{
		user(1, "ann");
		// Forbid takes userid, type, ctime, forbid_time, reason and gmroleid. The type 1 ban is
		// replaced by the new one: time 600, reason "new", gmroleid 9 and ctime now. The type 2
		// ban stays.
		new Forbid(1, 1, new Date(0), 100000, b("old"), 8).insert();
		new Forbid(1, 2, new Date(), 60, b("other"), 8).insert();
		assertEquals(0, new AddForbid(1, 1, 600, b("new"), 9).execute());
		List<Object[]> r = rows("SELECT type, forbid_time, reason, gmroleid FROM forbid ORDER BY type");
		assertEquals(2, r.size());
		assertRow(new Object[]{1, 600, b("new"), 9}, r.get(0));
		assertEquals(2, r.get(1)[0]);
		AcquireForbid f = AcquireForbid.selectbyUid(1).get(0);
		assertTrue(Math.abs(f.getCtime().getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void deleteTimeoutForbidDeletesExpired() throws Exception{
		long now = System.currentTimeMillis();
		// ctime is two minutes ago, so a forbid_time of 60 has lapsed and 3600 has not. User 2's
		// lapsed row stays, since only uid 1 is cleaned.
		new Forbid(1, 1, new Date(now - 120000), 60, b("gone"), 8).insert();
		new Forbid(1, 2, new Date(now - 120000), 3600, b("kept"), 8).insert();
		new Forbid(2, 1, new Date(now - 120000), 60, b("other user"), 8).insert();
		assertEquals(0, new DeleteTimeoutForbid(1).execute());
		// toArray gives an Object[] of rows, so deepToString compares the nested arrays by
		// content.
		assertRow(new Object[]{new Object[]{1, 2}, new Object[]{2, 1}}, rows("SELECT userid, type FROM forbid ORDER BY userid").toArray());
	}

	@Test
	public void unknownUidFailures() throws Exception{
		// With empty tables, every uid-based wrapper returns 1 and creates nothing.
		assertEquals(1, new Setfunction(1, 3, 4).execute());
		assertEquals(1, new Addscore(1, 10).execute());
		assertEquals(1, new AddForbid(1, 1, 600, b("new"), 9).execute());
		assertEquals(1, new Setiplimit(1, 10, "m1", 20, "m2", 30, "m3").execute());
		assertEquals(1, new Enableiplimit(1, "t").execute());
		assertEquals(1, new Lockuser(1, "t").execute());
		assertEquals(1, new Enableautolock(1, "t").execute());
		assertEquals(0, count("function") + count("forbid") + count("iplimit"));
	}

	@Test
	public void addUserPrivAddsAuthRow() throws Exception{
		assertEquals(0, new AddUserPriv(1, 2, 3).execute());
		assertEquals(3, (int)AcquireUserPrivilege.selectbyUidZid(1, 2).get(0).getRid());
	}

	@Test
	public void delUserPrivDeletesByType() throws Exception{
		// Auth rows as (userid, zoneid, rid).
		for(int[] a : new int[][]{{1, 1, 1}, {1, 1, 2}, {1, 2, 1}, {1, 3, 1}, {2, 1, 1}})
			new Auth(a[0], a[1], a[2]).insert();
		// The last argument selects the delete. Type 0 removes the one (user, zone, rid) row. Type
		// 1 removes all of the user's rows in that zone, here (1,2,1), leaving three. Type 2
		// removes every row of the user.
		assertEquals(0, new DelUserPriv(1, 1, 2, 0).execute());
		assertRow(new Object[]{new Object[]{1, 1, 1}, new Object[]{1, 2, 1}, new Object[]{1, 3, 1}, new Object[]{2, 1, 1}}, rows("SELECT * FROM auth ORDER BY userid, zoneid, rid").toArray());
		assertEquals(0, new DelUserPriv(1, 2, 0, 1).execute());
		assertEquals(3, count("auth"));
		assertEquals(0, new DelUserPriv(1, 0, 0, 2).execute());
		assertRow(new Object[]{new Object[]{2, 1, 1}}, rows("SELECT * FROM auth").toArray());
	}

	@Test
	public void userPrivFailures() throws Exception{
		new Auth(1, 2, 3).insert();
		// AddUserPriv returns 3 when the row already exists, and DelUserPriv returns 1 when its
		// type finds nothing to delete.
		assertEquals(3, new AddUserPriv(1, 2, 3).execute());
		assertEquals(1, new DelUserPriv(1, 2, 4, 0).execute());
		assertEquals(1, new DelUserPriv(1, 3, 0, 1).execute());
		assertEquals(1, new DelUserPriv(2, 0, 0, 2).execute());
		assertEquals(1, count("auth"));
	}

	@Test
	public void setiplimitCreatesRowWithFlagsOff() throws Exception{
		user(1, "ann");
		assertEquals(0, new Setiplimit(1, 10, "m1", 20, "m2", 30, "m3").execute());
		// The three flags show as t and f; a row created by Setiplimit has enable, lockstatus and
		// autolock all off.
		assertRow(new Object[]{10, "m1", 20, "m2", 30, "m3", "f", "f", "f"}, iplimit(1));
	}

	@Test
	public void enableiplimitCreatesRow() throws Exception{
		user(1, "ann");
		assertEquals(0, new Enableiplimit(1, "t").execute());
		// Enableiplimit on a user without a row inserts one with null addresses and masks and only
		// enable on.
		assertRow(new Object[]{null, null, null, null, null, null, "t", "f", "f"}, iplimit(1));
	}

	@Test
	public void lockuserUpdatesRow() throws Exception{
		user(1, "ann");
		// Iplimit takes uid, three address and mask pairs, then enable, lockstatus and autolock.
		new Iplimit(1, 10, "m1", 20, "m2", 30, "m3", "t", "f", "t").insert();
		assertEquals(0, new Lockuser(1, "t").execute());
		assertRow(new Object[]{10, "m1", 20, "m2", 30, "m3", "t", "t", "t"}, iplimit(1));
	}

	@Test
	public void enableautolockCreatesRow() throws Exception{
		user(1, "ann");
		assertEquals(0, new Enableautolock(1, "t").execute());
		assertRow(new Object[]{null, null, null, null, null, null, "f", "f", "t"}, iplimit(1));
	}

	@Test
	public void testandlockuserLocksOnAutolock() throws Exception{
		new Iplimit(1, 10, "m1", 20, "m2", 30, "m3", "f", "f", "t").insert();
		// With autolock on, Testandlockuser returns 1 and sets lockstatus (index 7) to t. With
		// autolock off, or with no row, it returns 0 and locks nothing.
		assertEquals(1, new Testandlockuser(1).execute());
		assertEquals("t", iplimit(1)[7]);
	}

	@Test
	public void testandlockuserAndUpdateIndulgeFailures() throws Exception{
		new Iplimit(1, 10, "m1", 20, "m2", 30, "m3", "t", "f", "f").insert();
		assertEquals(0, new Testandlockuser(1).execute());
		assertEquals("f", iplimit(1)[7]);
		assertEquals(0, new Testandlockuser(2).execute());
		// UpdateIndulge returns 1 when no indulge row exists for the id.
		assertEquals(1, new UpdateIndulge(1, 1).execute());
		assertEquals(0, count("indulge"));
	}

	@Test
	public void recordIndulgeUserSetsRow() throws Exception{
		user(3, "ann");
		assertEquals(0, new RecordIndulgeUser("ann", b("t"), "id1", 0).execute());
		// A second call for the same name overwrites the row instead of adding one. The row
		// carries the account's id 3 and the second call's values.
		assertEquals(0, new RecordIndulgeUser("ann", b("t2"), "id2", 1).execute());
		List<GetIndulgeUserInfo> r = GetIndulgeUserInfo.selectbyName("ann");
		assertEquals(1, r.size());
		assertRow(new Object[]{3, b("t2"), "id2", 1}, new Object[]{r.get(0).getId(), r.get(0).getName(), r.get(0).getIdcard(), r.get(0).getVerfied()});
	}

	@Test
	public void updateIndulgeSetsVerfied() throws Exception{
		new Indulge(1, b("t"), "id1", 0).insert();
		assertEquals(0, new UpdateIndulge(1, 1).execute());
		assertEquals(1, (int)GetIndulgeUserInfo.selectbyId(1).get(0).getVerfied());
	}
}
