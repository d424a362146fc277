/*
 * Tests the stored-procedure wrappers for phone, USB key, mobile key and matrix card handling.
 * Each test seeds rows through the table classes, runs a wrapper's execute, then checks the return
 * code, the wrapper's output getters and the rows read back through query classes or through
 * DbTest's value. Failure tests also re-read the tables afterwards, to prove a rejected call
 * changed nothing. The counts each test asserts match only the rows that test inserts itself.
 */
package com.tortatix.db.passport.procedure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

import com.tortatix.db.DbTest;
import com.tortatix.db.passport.query.AcquireIdPasswd;
import com.tortatix.db.passport.query.Downloadmatrix;
import com.tortatix.db.passport.query.GetUserPhone;
import com.tortatix.db.passport.query.Matrixrecordinfo;
import com.tortatix.db.passport.query.Querymatrixused;
import com.tortatix.db.passport.query.Querynewmatrix;
import com.tortatix.db.passport.table.Account;
import com.tortatix.db.passport.table.Matrix;
import com.tortatix.db.passport.table.Matrixnew;
import com.tortatix.db.passport.table.Matrixrecord;
import com.tortatix.db.passport.table.Matrixused;
import com.tortatix.db.passport.table.Mobilekey;
import com.tortatix.db.passport.table.Phone;
import com.tortatix.db.passport.table.Usb_key;

public class MatrixProceduresTest extends DbTest{
	/**
	 * SN and KP seed the usb_key row's serial and password. PW is an account password that differs
	 * from KP, so a test can tell which of the two an account holds. M is the matrix content given
	 * to every card.
	 */
	private static final byte[] SN = {1, 2}, KP = {7, 7}, PW = {5}, M = {9, 8};
	/**
	 * Batches that must not count as expired get this expiry; bindFailures gives batch 3 a past
	 * date to get code 5 instead.
	 */
	private static final Timestamp FUTURE = Timestamp.valueOf("2999-01-01 00:00:00");

	private static void user(int id, String name, byte[] passwd){
		Account a = new Account();
		a.setId(id);
		a.setName(name);
		a.setPasswd(passwd);
		// insert returns the number of rows written, so a result of 1 proves the account row
		// exists before the wrapper runs.
		assertEquals(1, a.insert());
	}

	private static void batch(int id, int status, Timestamp expired){
		// The code is "c" + id, so batch(1) takes code "c1", which recordFailures reuses to
		// provoke a duplicate. Status 1 marks a batch that Bindmatrix accepts; status 0 is
		// rejected with code 2.
		assertEquals(1, new Matrixrecord(id, "c" + id, 10, 100, 1, expired, "cr", null, null, null, status, null, null, null, null).insert());
	}

	private static void card(int rid, String id){
		// An unused card sits in matrixnew under batch rid; the batch row itself need not exist,
		// as clearmatrix and querymatrixnewbyid show.
		assertEquals(1, new Matrixnew(rid, id, M).insert());
	}

	/** Binds card id of batch rid to uid as bindmatrix leaves it. */
	private static void bound(int uid, int rid, String id){
		assertEquals(1, new Matrix(uid, rid, id, M).insert());
		// The usage row starts at the epoch with a null cancel date and ip 3; unbindmatrix and
		// rebindmatrix then expect the cancel date to be set.
		assertEquals(1, new Matrixused(id, M, uid, new Timestamp(0), null, 3).insert());
	}

	private static long count(String table) throws Exception{
		// The table name is concatenated into the SQL, so only literal table names are passed
		// here.
		return ((Number)value("SELECT count(*) FROM " + table)).longValue();
	}

	private static byte[] passwd(String name){
		return AcquireIdPasswd.selectbyName(name).get(0).getPasswd();
	}

	private static Object refcnt() throws Exception{
		// Binding a key raises this column and unbinding lowers it; the key tests read it back to
		// check that.
		return value("SELECT refcnt FROM usb_key WHERE sn = ?", SN);
	}

	private static String phoneOf(String name){
		List<GetUserPhone> l = GetUserPhone.selectbyName(name);
		// Returns null when the account has no phone row, which is how the unbind tests detect
		// removal.
		return l.isEmpty() ? null : l.get(0).getPhone();
	}

	@Test
	public void bindPhone() throws Exception{
		user(1, "ann", PW);
		BindPhone p = new BindPhone("ann", "555", null);
		assertEquals(0, p.execute());
		assertEquals(Integer.valueOf(0), p.getError());
		assertEquals("555", phoneOf("ann"));
	}

	@Test
	public void unbindPhone() throws Exception{
		user(1, "ann", PW);
		new Phone(1, "555").insert();
		UnbindPhone p = new UnbindPhone("ann", "555", null);
		assertEquals(0, p.execute());
		assertEquals(Integer.valueOf(0), p.getError());
		assertNull(phoneOf("ann"));
	}

	@Test
	public void clearUserPhone() throws Exception{
		user(1, "ann", PW);
		new Phone(1, "555").insert();
		new Phone(1, "556").insert();
		new Phone(2, "557").insert();
		// Both of ann's phones go, while uid 2's row has no account and stays, so one row remains.
		ClearUserPhone p = new ClearUserPhone("ann", null);
		assertEquals(0, p.execute());
		assertEquals(Integer.valueOf(0), p.getRet());
		assertEquals(1, count("phone"));
	}

	@Test
	public void phoneFailures() throws Exception{
		user(1, "ann", PW);
		new Phone(1, "555").insert();
		// The codes are: 1 for an unknown name, 3 when ann already holds a phone, 2 when unbinding
		// a number she does not hold. The last two asserts prove no call touched her phone row.
		BindPhone b = new BindPhone("bob", "1", null);
		assertEquals(1, b.execute());
		assertEquals(Integer.valueOf(1), b.getError());
		b = new BindPhone("ann", "1", null);
		assertEquals(3, b.execute());
		assertEquals(Integer.valueOf(3), b.getError());
		assertEquals(1, new UnbindPhone("bob", "555", null).execute());
		UnbindPhone u = new UnbindPhone("ann", "1", null);
		assertEquals(2, u.execute());
		assertEquals(Integer.valueOf(2), u.getError());
		ClearUserPhone c = new ClearUserPhone("bob", null);
		assertEquals(1, c.execute());
		assertEquals(Integer.valueOf(1), c.getRet());
		assertEquals("555", phoneOf("ann"));
		assertEquals(1, count("phone"));
	}

	@Test
	public void bindKey() throws Exception{
		user(1, "ann", PW);
		new Usb_key(SN, KP, 0).insert();
		// The key starts with refcnt 0; binding copies the key password KP into ann's account and
		// raises refcnt to 1.
		BindKey k = new BindKey("ann", SN, null);
		assertEquals(0, k.execute());
		assertEquals(Integer.valueOf(0), k.getError());
		assertArrayEquals(KP, passwd("ann"));
		assertEquals(1, refcnt());
	}

	@Test
	public void unbindKey() throws Exception{
		user(1, "ann", KP);
		new Usb_key(SN, KP, 1).insert();
		// Ann holds KP while bound; UnbindKey restores the supplied password PW and takes refcnt
		// from 1 to 0.
		UnbindKey k = new UnbindKey("ann", PW, SN, null);
		assertEquals(0, k.execute());
		assertEquals(Integer.valueOf(0), k.getError());
		assertArrayEquals(PW, passwd("ann"));
		assertEquals(0, refcnt());
	}

	@Test
	public void queryusbkey() throws Exception{
		new Usb_key(SN, KP, 0).insert();
		Queryusbkey q = new Queryusbkey(SN, null);
		assertEquals(0, q.execute());
		assertArrayEquals(KP, q.getPasswd());
	}

	@Test
	public void keyFailures() throws Exception{
		user(1, "ann", PW);
		user(2, "bob", KP);
		new Usb_key(SN, KP, 1).insert();
		// Code 1 comes back for the unknown name "cid" and for the unknown serial {3}; bob, whose
		// password is already KP, gets 3.
		BindKey b = new BindKey("cid", SN, null);
		assertEquals(1, b.execute());
		assertEquals(Integer.valueOf(1), b.getError());
		assertEquals(1, new BindKey("ann", new byte[]{3}, null).execute());
		assertEquals(3, new BindKey("bob", SN, null).execute());
		assertEquals(1, new UnbindKey("cid", PW, SN, null).execute());
		assertEquals(1, new UnbindKey("bob", PW, new byte[]{3}, null).execute());
		// Ann holds PW rather than KP, so she is not bound to the key and gets 2; passwords and
		// refcnt stay as seeded.
		UnbindKey u = new UnbindKey("ann", KP, SN, null);
		assertEquals(2, u.execute());
		assertEquals(Integer.valueOf(2), u.getError());
		assertEquals(1, new Queryusbkey(new byte[]{3}, null).execute());
		assertArrayEquals(PW, passwd("ann"));
		assertArrayEquals(KP, passwd("bob"));
		assertEquals(1, refcnt());
	}

	@Test
	public void bindmobilekey() throws Exception{
		user(1, "ann", PW);
		assertEquals(0, new Bindmobilekey(1, 1234, 2).execute());
		assertEquals(2, value("SELECT mobilealgorithm FROM mobilekey WHERE uid = 1"));
		assertEquals(1234, value("SELECT mobilekey FROM mobilekey WHERE uid = 1"));
	}

	@Test
	public void unbindmobilekey() throws Exception{
		new Mobilekey(1, 2, 1234).insert();
		new Mobilekey(2, 2, 1235).insert();
		// Only uid 1's key row is removed; uid 2's row is left as the single row.
		assertEquals(0, new Unbindmobilekey(1).execute());
		assertEquals(2, value("SELECT uid FROM mobilekey"));
		assertEquals(1, count("mobilekey"));
	}

	@Test
	public void querymobilekeybyid() throws Exception{
		new Mobilekey(1, 2, 1234).insert();
		Querymobilekeybyid q = new Querymobilekeybyid(1, null, null);
		assertEquals(0, q.execute());
		assertEquals(Integer.valueOf(1), q.getUid());
		assertEquals(Integer.valueOf(2), q.getMobilealgorithm());
		assertEquals(Integer.valueOf(1234), q.getMobilekey());
	}

	@Test
	public void mobilekeyFailures() throws Exception{
		user(1, "ann", PW);
		new Mobilekey(1, 2, 1234).insert();
		// Uid 2 has no account, giving 1; uid 1 already has a key, giving 3, and its stored key
		// 1234 is not overwritten.
		assertEquals(1, new Bindmobilekey(2, 1, 1).execute());
		assertEquals(3, new Bindmobilekey(1, 1, 1).execute());
		assertEquals(1, new Unbindmobilekey(2).execute());
		assertEquals(1, new Querymobilekeybyid(2, null, null).execute());
		assertEquals(1, count("mobilekey"));
		assertEquals(1234, value("SELECT mobilekey FROM mobilekey"));
	}

	@Test
	public void addmatrixrecord() throws Exception{
		batch(4, 1, FUTURE);
		// With batch 4 already present the wrapper reports id 5. The expiry string comes back as a
		// Timestamp, the creation time as a formatted string, and a new batch has status 0.
		Addmatrixrecord a = new Addmatrixrecord("new", 10, 100, 2, "2030-05-06 07:08:09", "cr", null);
		assertEquals(0, a.execute());
		assertEquals(Integer.valueOf(5), a.getId());
		Matrixrecordinfo r = Matrixrecordinfo.selectitem(5).get(0);
		assertEquals("new", r.getCode());
		assertEquals(Integer.valueOf(10), r.getNumber());
		assertEquals(Integer.valueOf(100), r.getPrice());
		assertEquals(Integer.valueOf(2), r.getRate());
		assertEquals(Timestamp.valueOf("2030-05-06 07:08:09"), r.getExpiredtime());
		assertEquals("cr", r.getCreator());
		assertTrue(r.getCreatime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(Integer.valueOf(0), r.getStatus());
	}

	@Test
	public void addnewmatrix() throws Exception{
		batch(1, 0, FUTURE);
		assertEquals(0, new Addnewmatrix(1, "m1", M).execute());
		Querynewmatrix n = Querynewmatrix.selectid("m1").get(0);
		assertEquals(Integer.valueOf(1), n.getRecordid());
		assertArrayEquals(M, n.getMatrix());
	}

	@Test
	public void auditmatrix() throws Exception{
		batch(1, 0, FUTURE);
		assertEquals(0, new Auditmatrix(1, "aud", 1).execute());
		Matrixrecordinfo r = Matrixrecordinfo.selectitem(1).get(0);
		assertEquals(Integer.valueOf(1), r.getStatus());
		assertEquals("aud", r.getAuditor());
		assertTrue(r.getAuditime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void deletematrix() throws Exception{
		batch(1, 0, FUTURE);
		batch(2, 0, FUTURE);
		card(1, "m1");
		card(2, "m2");
		// The batch and its unused card m1 go together; batch 2 and card m2 are untouched.
		assertEquals(0, new Deletematrix(1).execute());
		assertTrue(Matrixrecordinfo.selectitem(1).isEmpty());
		assertEquals(1, count("matrixrecord"));
		assertEquals("m2", value("SELECT id FROM matrixnew"));
	}

	@Test
	public void recordFailures() throws Exception{
		batch(1, 0, FUTURE);
		batch(2, 1, FUTURE);
		card(1, "m1");
		card(2, "m2");
		bound(5, 2, "m3");
		// Code "c1" is already taken by batch 1, so this returns 3 and leaves the output id null.
		Addmatrixrecord a = new Addmatrixrecord("c1", 1, 1, 1, null, "x", null);
		assertEquals(3, a.execute());
		assertNull(a.getId());
		// The codes are: 1 because batch 9 does not exist, 3 because m2 already sits in matrixnew,
		// and 3 because m3 is already bound in matrix.
		assertEquals(1, new Addnewmatrix(9, "m9", M).execute());
		assertEquals(3, new Addnewmatrix(1, "m2", M).execute());
		assertEquals(3, new Addnewmatrix(1, "m3", M).execute());
		assertEquals(1, new Auditmatrix(9, "aud", 1).execute());
		// Batch 2 has status 1, so auditing and deleting it both return 2, and the asserts below
		// show its status and auditor unchanged.
		assertEquals(2, new Auditmatrix(2, "aud", 2).execute());
		assertEquals(1, new Deletematrix(9).execute());
		assertEquals(2, new Deletematrix(2).execute());
		Matrixrecordinfo r = Matrixrecordinfo.selectitem(2).get(0);
		assertEquals(Integer.valueOf(1), r.getStatus());
		assertNull(r.getAuditor());
		assertEquals(2, count("matrixrecord"));
		assertEquals(2, count("matrixnew"));
	}

	@Test
	public void bindmatrix() throws Exception{
		user(1, "ann", PW);
		batch(1, 1, FUTURE);
		card(1, "m1");
		// The card leaves matrixnew for matrix, and a usage row records the begin date, no cancel
		// date and 77 as its ip.
		assertEquals(0, new Bindmatrix(1, "m1", 77).execute());
		assertTrue(Querynewmatrix.selectid("m1").isEmpty());
		Querymatrixbyid q = new Querymatrixbyid(1, null, null, null);
		assertEquals(0, q.execute());
		assertEquals(Integer.valueOf(1), q.getRecordid());
		assertEquals("m1", q.getMatrixid());
		assertArrayEquals(M, q.getMatrix());
		Querymatrixused u = Querymatrixused.selectid("m1").get(0);
		assertEquals(Integer.valueOf(1), u.getUserid());
		assertArrayEquals(M, u.getMatrix());
		assertNotNull(u.getBegindate());
		assertNull(u.getCanceldate());
		assertEquals(Integer.valueOf(77), u.getIp());
	}

	@Test
	public void unbindmatrix() throws Exception{
		bound(1, 1, "m1");
		// The binding row is deleted but the usage row stays, now with a cancel date.
		assertEquals(0, new Unbindmatrix(1, "m1", 77).execute());
		assertEquals(0, count("matrix"));
		assertNotNull(Querymatrixused.selectid("m1").get(0).getCanceldate());
	}

	@Test
	public void rebindmatrix() throws Exception{
		user(1, "ann", PW);
		batch(1, 1, FUTURE);
		bound(1, 1, "m1");
		card(1, "m2");
		// Uid 1 swaps m1 for the unused m2: one matrix row remains, matrixnew is emptied, m1's
		// usage is cancelled and m2's usage records the ip.
		assertEquals(0, new Rebindmatrix(1, "m1", "m2", 77).execute());
		assertEquals("m2", value("SELECT matrixid FROM matrix WHERE uid = 1"));
		assertEquals(1, count("matrix"));
		assertEquals(0, count("matrixnew"));
		assertNotNull(Querymatrixused.selectid("m1").get(0).getCanceldate());
		assertEquals(Integer.valueOf(77), Querymatrixused.selectid("m2").get(0).getIp());
	}

	@Test
	public void bindFailures() throws Exception{
		user(1, "ann", PW);
		user(2, "bob", PW);
		batch(1, 1, FUTURE);
		batch(2, 0, FUTURE);
		batch(3, 1, Timestamp.valueOf("2000-01-01 00:00:00"));
		card(1, "m1");
		card(2, "m2");
		card(3, "m3");
		bound(2, 1, "m0");
		// The codes are: uid 9 unknown gives 1, card m9 unknown gives 1, m2's batch has status 0
		// and gives 2, bob already holds m0 and gets 3, and m3's batch expired in 2000 and gives
		// 5.
		assertEquals(1, new Bindmatrix(9, "m1", 0).execute());
		assertEquals(1, new Bindmatrix(1, "m9", 0).execute());
		assertEquals(2, new Bindmatrix(1, "m2", 0).execute());
		assertEquals(3, new Bindmatrix(2, "m1", 0).execute());
		assertEquals(5, new Bindmatrix(1, "m3", 0).execute());
		// m0 belongs to uid 2, so uid 1 gets 1 on unbind and on rebind. Bob's rebind to m2 hits
		// the status-0 batch and gets 2, and the asserts below show every table unchanged.
		assertEquals(1, new Unbindmatrix(1, "m0", 0).execute());
		assertEquals(1, new Rebindmatrix(1, "m0", "m1", 0).execute());
		assertEquals(2, new Rebindmatrix(2, "m0", "m2", 0).execute());
		assertEquals(1, count("matrix"));
		assertEquals(3, count("matrixnew"));
		assertEquals(1, count("matrixused"));
		assertNull(Querymatrixused.selectid("m0").get(0).getCanceldate());
		assertEquals("m0", value("SELECT matrixid FROM matrix WHERE uid = 2"));
	}

	@Test
	public void clearmatrix() throws Exception{
		batch(1, 1, FUTURE);
		card(1, "m1");
		card(1, "m2");
		card(2, "m3");
		// Both unused cards of batch 1 are removed and counted in the output; m3 belongs to batch
		// 2 and survives.
		Clearmatrix c = new Clearmatrix(1, null);
		assertEquals(0, c.execute());
		assertEquals(Integer.valueOf(2), c.getRetcount());
		assertTrue(Downloadmatrix.selectall(1).isEmpty());
		assertEquals(1, count("matrixnew"));
	}

	@Test
	public void changematrixstatus() throws Exception{
		batch(1, 0, FUTURE);
		// The output counts the updated batch rows, here the single batch 1.
		Changematrixstatus c = new Changematrixstatus(1, 2, null);
		assertEquals(0, c.execute());
		assertEquals(Integer.valueOf(1), c.getRetcount());
		assertEquals(Integer.valueOf(2), Matrixrecordinfo.selectitem(1).get(0).getStatus());
	}

	@Test
	public void querymatrixnewbyid() throws Exception{
		// Card m1's batch 3 has no matrixrecord row, yet the lookup by card id still succeeds with
		// ret 0.
		card(3, "m1");
		Querymatrixnewbyid q = new Querymatrixnewbyid(null, "m1", null, null);
		assertEquals(0, q.execute());
		assertEquals(Integer.valueOf(3), q.getRecordid());
		assertEquals("m1", q.getId());
		assertArrayEquals(M, q.getMatrix());
		assertEquals(Integer.valueOf(0), q.getRet());
	}

	@Test
	public void querymatrixusedcount() throws Exception{
		batch(1, 1, FUTURE);
		bound(1, 1, "m1");
		bound(2, 1, "m2");
		bound(3, 2, "m3");
		// Only m1 and m2 belong to batch 1, so the count is 2; m3 is under batch 2.
		Querymatrixusedcount q = new Querymatrixusedcount(1, null);
		assertEquals(0, q.execute());
		assertEquals(Integer.valueOf(2), q.getRetcount());
	}

	@Test
	public void batchQueryFailures() throws Exception{
		batch(1, 0, FUTURE);
		card(1, "m1");
		// Every lookup on a missing batch, binding or card returns 1, and Changematrixstatus also
		// reports 0 rows. The last asserts show card m1 and batch 1's status 0 untouched.
		Clearmatrix c = new Clearmatrix(9, null);
		assertEquals(1, c.execute());
		Changematrixstatus s = new Changematrixstatus(9, 2, null);
		assertEquals(1, s.execute());
		assertEquals(Integer.valueOf(0), s.getRetcount());
		assertEquals(1, new Querymatrixbyid(1, null, null, null).execute());
		Querymatrixnewbyid n = new Querymatrixnewbyid(null, "m9", null, null);
		assertEquals(1, n.execute());
		assertEquals(Integer.valueOf(1), n.getRet());
		assertEquals(1, new Querymatrixusedcount(9, null).execute());
		assertEquals(1, count("matrixnew"));
		assertEquals(Integer.valueOf(0), Matrixrecordinfo.selectitem(1).get(0).getStatus());
	}
}
