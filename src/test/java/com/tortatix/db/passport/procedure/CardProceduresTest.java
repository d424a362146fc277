/*
 * Tests the card and award procedure wrappers. Batches in cardrecord hold card numbers in cardnew.
 * Using a card moves it to cardused and credits the user's point and function rows. Each test
 * builds rows with the table classes, runs a wrapper, and checks its return code, its out values
 * and the resulting rows. Failure tests take a summary of the tables before the call and compare
 * it afterward, to show that nothing changed.
 */
package com.tortatix.db.passport.procedure;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.tortatix.db.DbTest;
import com.tortatix.db.passport.query.Awardrecordinfo;
import com.tortatix.db.passport.query.Cardrecordinfo;
import com.tortatix.db.passport.query.Getcardused;
import com.tortatix.db.passport.query.Getfunction;
import com.tortatix.db.passport.query.GetUserPoints;
import com.tortatix.db.passport.table.Account;
import com.tortatix.db.passport.table.Awardnew;
import com.tortatix.db.passport.table.Awardrecord;
import com.tortatix.db.passport.table.Cardnew;
import com.tortatix.db.passport.table.Cardrecord;
import com.tortatix.db.passport.table.Function;

public class CardProceduresTest extends DbTest{
	/**
	 * Matches times the procedures return as text, such as creatime and auditime, in the form
	 * 2999-01-01 00:00:00.
	 */
	private static final String TEXT_TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
	/**
	 * Sender name passed to every use call; cardused keeps it as namefrom.
	 */
	private static final byte[] ALICE = "alice".getBytes();

	/** A batch: price 100, pointcard 3600, score 5, func 7, funcparm 9. */
	private static void batch(int id, int status, String creator, String endtime) throws Exception{
		// The code is "c" plus the id, so batch 1 is "c1", which addcardrecordCodeTaken collides
		// with. The other values are price 100, rate 2, pointcard 3600 and exchangepoint 10. A
		// null endtime still allows use, as batchusepointcard shows.
		assertEquals(1, new Cardrecord(id, "c" + id, 0, 100, 2, 3600, 10, endtime, creator, null, null, null, status, 7, 9, 0, 5).insert());
	}

	private static void card(int rid, String number, int status) throws Exception{
		assertEquals(1, new Cardnew(rid, number, status).insert());
	}

	/** User 1 "bob", with a function row, and audited batch 1 by "agent" holding card "n1". */
	private static void arrange() throws Exception{
		// The account has no password. The function row has score 1, so a card's score of 5 brings
		// it to 6.
		assertEquals(1, new Account(1, "bob", null, null, 0).insert());
		assertEquals(1, new Function(1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0).insert());
		batch(1, 1, "agent", "2999-01-01 00:00:00");
		card(1, "n1", 0);
	}

	private static long count(String table) throws Exception{
		// Read through Number, so the value converts whatever integer type the driver returns.
		return ((Number)value("SELECT count(*) FROM " + table)).longValue();
	}

	/** Cards left in cardnew, cards in cardused, point rows and the sum of score. */
	private static String state() throws Exception{
		// Right after arrange this gives "1/0/0/1": one card left, none used, no point rows, and a
		// score total of 1.
		return count("cardnew") + "/" + count("cardused") + "/" + count("point") + "/" + value("SELECT sum(score) FROM function");
	}

	private static int use(String number, String toname) throws Exception{
		// Number, sender, receiver, then aid 1, zoneid 2 and ip 3. The -1 out value is
		// overwritten, and every call checks getError against the return code.
		Usepointcard u = new Usepointcard(number, ALICE, toname, 1, 2, 3, -1);
		int r = u.execute();
		assertEquals(Integer.valueOf(r), u.getError());
		return r;
	}

	@Test
	public void addcardrecord() throws Exception{
		batch(4, 1, "x", null);
		Addcardrecord a = new Addcardrecord("new", 100, 2, 3600, 10, "2999-01-01 00:00:00", "me", 7, 9, 5, null);
		assertEquals(0, a.execute());
		// The new batch takes id 5, one past the existing batch 4. number, status and used all
		// start at 0.
		assertEquals(Integer.valueOf(5), a.getId());
		Cardrecordinfo c = Cardrecordinfo.selectitem(5).get(0);
		assertEquals("new", c.getCode());
		assertEquals(Integer.valueOf(0), c.getNumber());
		assertEquals(Integer.valueOf(3600), c.getPointcard());
		assertEquals("2999-01-01 00:00:00", c.getEndtime());
		assertEquals("me", c.getCreator());
		assertTrue(c.getCreatime().matches(TEXT_TIME));
		assertEquals(Integer.valueOf(0), c.getStatus());
		assertEquals(Integer.valueOf(0), c.getUsed());
		assertEquals(Integer.valueOf(5), c.getScore());
	}

	@Test
	public void addcardrecordCodeTaken() throws Exception{
		batch(1, 0, "x", null);
		Addcardrecord a = new Addcardrecord("c1", 1, 1, 1, 1, null, "me", 0, 0, 0, null);
		// Code "c1" already exists, so the call returns 3, leaves the id null and adds no row.
		assertEquals(3, a.execute());
		assertNull(a.getId());
		assertEquals(1, count("cardrecord"));
	}

	@Test
	public void auditcard() throws Exception{
		batch(1, 0, "x", null);
		card(1, "n1", 0);
		card(1, "n2", 0);
		assertEquals(0, new Auditcard(1, "aud", 1).execute());
		Cardrecordinfo c = Cardrecordinfo.selectitem(1).get(0);
		assertEquals(Integer.valueOf(1), c.getStatus());
		assertEquals("aud", c.getAuditor());
		assertTrue(c.getAuditime().matches(TEXT_TIME));
		// Auditing sets status 1, the auditor and a text time, and sets number to the count of the
		// batch's cards, 2 here.
		assertEquals(Integer.valueOf(2), c.getNumber());
	}

	@Test
	public void auditcardFailures() throws Exception{
		batch(1, 1, "x", null);
		// Returns 1 for an unknown batch and 2 for a batch already audited; the auditor stays
		// null.
		assertEquals(1, new Auditcard(2, "aud", 1).execute());
		assertEquals(2, new Auditcard(1, "aud", 2).execute());
		Cardrecordinfo c = Cardrecordinfo.selectitem(1).get(0);
		assertEquals(Integer.valueOf(1), c.getStatus());
		assertNull(c.getAuditor());
	}

	@Test
	public void deletecard() throws Exception{
		batch(1, 0, "x", null);
		batch(2, 0, "x", null);
		card(1, "n1", 0);
		card(2, "n2", 0);
		// Deleting the unaudited batch 1 removes its card n1 as well and leaves batch 2 with n2.
		assertEquals(0, new Deletecard(1).execute());
		assertEquals(1, count("cardrecord"));
		assertEquals("n2", value("SELECT number FROM cardnew"));
	}

	@Test
	public void deletecardFailures() throws Exception{
		batch(1, 1, "x", null);
		card(1, "n1", 0);
		assertEquals(1, new Deletecard(2).execute());
		// Returns 1 for an unknown batch and 2 for an audited one, which is kept along with its
		// card.
		assertEquals(2, new Deletecard(1).execute());
		assertEquals(1, count("cardrecord"));
		assertEquals(1, count("cardnew"));
	}

	@Test
	public void querycardnew() throws Exception{
		arrange();
		// Takes the number through a setter and returns both card and batch fields through
		// getters. cnstatus is the card's status 0 and crstatus the batch's status 1.
		Querycardnew q = new Querycardnew();
		q.setNumber("n1");
		assertEquals(0, q.execute());
		assertEquals("n1", q.getNumberall());
		assertEquals(Integer.valueOf(0), q.getCnstatus());
		assertEquals("c1", q.getCode());
		assertEquals(Integer.valueOf(100), q.getPrice());
		assertEquals(Integer.valueOf(2), q.getRate());
		assertEquals(Integer.valueOf(3600), q.getPointcard());
		assertEquals(Integer.valueOf(10), q.getExchangepoint());
		assertEquals("2999-01-01 00:00:00", q.getStrendtime());
		assertEquals(Integer.valueOf(1), q.getCrstatus());
		assertEquals(Integer.valueOf(7), q.getFunc());
		assertEquals(Integer.valueOf(9), q.getFuncparm());
		assertEquals(Integer.valueOf(5), q.getScore());
		assertEquals(Integer.valueOf(0), q.getError());
	}

	@Test
	public void querycardnewUnknown() throws Exception{
		arrange();
		Querycardnew q = new Querycardnew();
		q.setNumber("n9");
		assertEquals(1, q.execute());
		assertEquals(Integer.valueOf(1), q.getError());
	}

	@Test
	public void usepointcard() throws Exception{
		arrange();
		// Using n1 credits 3600 point time and adds the batch score 5 to the user's 1, giving 6.
		// It sets adduppoint to 3600 and addupmoney to 100 and copies func 7 and funcparm 9. The
		// cardused row records alice, aid 1, zone 2 and ip 3. The card leaves cardnew and the
		// batch's used count becomes 1.
		assertEquals(0, use("n1", "bob"));
		assertEquals(Integer.valueOf(3600), GetUserPoints.selectbyuid(1).get(0).getTime());
		Getfunction f = Getfunction.selectbyuid(1).get(0);
		assertEquals(Integer.valueOf(6), f.getScore());
		assertEquals(Integer.valueOf(3600), f.getAdduppoint());
		assertEquals(Integer.valueOf(100), f.getAddupmoney());
		assertEquals(Integer.valueOf(7), f.getFunc());
		assertEquals(Integer.valueOf(9), f.getFuncparm());
		Getcardused u = Getcardused.selectbyname("bob").get(0);
		assertEquals("n1", u.getNumber());
		assertEquals("alice", u.getNamefrom());
		assertNotNull(u.getUsedate());
		assertEquals(Integer.valueOf(1), u.getAid());
		assertEquals(Integer.valueOf(2), u.getZoneid());
		assertEquals(Integer.valueOf(3), u.getIp());
		assertEquals(0, count("cardnew"));
		assertEquals(Integer.valueOf(1), Cardrecordinfo.selectitem(1).get(0).getUsed());
	}

	@Test
	public void usepointcardFailures() throws Exception{
		arrange();
		batch(2, 0, "agent", null);
		card(2, "n2", 0);
		card(1, "n3", 1);
		batch(3, 1, "agent", "2000-01-01 00:00:00");
		card(3, "n4", 0);
		exec("INSERT INTO cardused (rid, number) VALUES (1, ?)", "n5");
		String before = state();
		// The six calls give these codes. An unknown card or user gives 1. The unaudited batch 2,
		// or the card n3 with status 1, gives 2. The number n5, already in cardused, gives 3.
		// Batch 3, whose endtime has passed, gives 5. The summary is unchanged after all six.
		assertEquals(1, use("n9", "bob"));
		assertEquals(1, use("n1", "nobody"));
		assertEquals(2, use("n2", "bob"));
		assertEquals(2, use("n3", "bob"));
		assertEquals(3, use("n5", "bob"));
		assertEquals(5, use("n4", "bob"));
		assertEquals(before, state());
	}

	@Test
	public void usepointcard2() throws Exception{
		arrange();
		// The first argument names the batch creator. "agent" matches batch 1 here, while "other"
		// gets 2 in the next test.
		Usepointcard2 u = new Usepointcard2("agent", "n1", ALICE, "bob", 1, 2, 3, null);
		assertEquals(0, u.execute());
		assertEquals(Integer.valueOf(0), u.getError());
		assertEquals("n1", value("SELECT number FROM cardused WHERE nameto = ?", "bob"));
		assertEquals(0, count("cardnew"));
	}

	@Test
	public void usepointcard2OtherAgent() throws Exception{
		arrange();
		String before = state();
		Usepointcard2 u = new Usepointcard2("other", "n1", ALICE, "bob", 1, 2, 3, null);
		assertEquals(2, u.execute());
		assertEquals(Integer.valueOf(2), u.getError());
		assertEquals(before, state());
	}

	@Test
	public void batchusepointcard() throws Exception{
		arrange();
		batch(2, 1, "agent2", null);
		card(2, "n2", 0);
		// Each card is checked against its own creator. Two uses of 3600 give 7200 point time.
		Batchusepointcard b = new Batchusepointcard("agent", "n1", "agent2", "n2", ALICE, "bob", 1, 2, 3, null);
		assertEquals(0, b.execute());
		assertEquals(Integer.valueOf(0), b.getError());
		assertEquals(2, count("cardused"));
		assertEquals(Integer.valueOf(7200), GetUserPoints.selectbyuid(1).get(0).getTime());
	}

	@Test
	public void batchusepointcardAllOrNothing() throws Exception{
		arrange();
		batch(2, 1, "agent2", null);
		card(2, "n2", 0);
		String before = state();
		// n2 belongs to "agent2", so naming "agent" returns 2, and n1 is not used either. The same
		// card twice returns 3. Neither call changes the summary.
		Batchusepointcard b = new Batchusepointcard("agent", "n1", "agent", "n2", ALICE, "bob", 1, 2, 3, null);
		assertEquals(2, b.execute());
		assertEquals(Integer.valueOf(2), b.getError());
		b = new Batchusepointcard("agent", "n1", "agent", "n1", ALICE, "bob", 1, 2, 3, null);
		assertEquals(3, b.execute());
		assertEquals(before, state());
	}

	@Test
	public void changecardstatus() throws Exception{
		batch(1, 1, "x", null);
		card(1, "001", 0);
		card(1, "002", 1);
		card(1, "003", 0);
		card(1, "004", 0);
		// Over 001 to 003, cards with status 0 go to 2. 001 and 003 change, 002 keeps status 1,
		// and 004 is outside the range, giving "2,1,2,0" and retcount 2. The call also logs its
		// arguments and count with a date.
		Changecardstatus c = new Changecardstatus("001", "003", 0, 2, "op", null);
		assertEquals(0, c.execute());
		assertEquals(Integer.valueOf(2), c.getRetcount());
		assertEquals("2,1,2,0", value("SELECT string_agg(status::text, ',' ORDER BY number) FROM cardnew"));
		Object[] log = rows("SELECT fromnumber, tonumber, fromstatus, tostatus, op, retcount, date FROM cardstatuslog").get(0);
		assertArrayEquals(new Object[]{"001", "003", 0, 2, "op", 2}, Arrays.copyOf(log, 6));
		assertNotNull(log[6]);
	}

	@Test
	public void checkcardstatusAndGetcardstatus() throws Exception{
		batch(1, 1, "x", null);
		card(1, "001", 0);
		card(1, "002", 1);
		card(1, "003", 1);
		card(1, "004", 1);
		// Over 001 to 003, where two cards have status 1, Checkcardstatus reports 1 and
		// Getcardstatus reports 2.
		Checkcardstatus c = new Checkcardstatus("001", "003", 1, "op", null);
		assertEquals(0, c.execute());
		assertEquals(Integer.valueOf(1), c.getRetcount());
		Getcardstatus g = new Getcardstatus("001", "003", 1, "op", null);
		assertEquals(0, g.execute());
		assertEquals(Integer.valueOf(2), g.getRetcount());
	}

	@Test
	public void addawardrecord() throws Exception{
		assertEquals(1, new Awardrecord(3, "a3", 0, null, "x", null, null, null, 1, 0, 0).insert());
		// Takes code, endtime, creator, func and an out id. Id 4 follows the existing 3. Repeating
		// the code "new" returns 3 and adds no row.
		Addawardrecord a = new Addawardrecord("new", "2999-01-01 00:00:00", "me", 7, null);
		assertEquals(0, a.execute());
		assertEquals(Integer.valueOf(4), a.getId());
		Awardrecordinfo r = Awardrecordinfo.selectitem(4).get(0);
		assertEquals("new", r.getCode());
		assertEquals(Integer.valueOf(0), r.getNumber());
		assertEquals("2999-01-01 00:00:00", r.getEndtime());
		assertEquals("me", r.getCreator());
		assertTrue(r.getCreatime().matches(TEXT_TIME));
		assertEquals(Integer.valueOf(0), r.getStatus());
		assertEquals(Integer.valueOf(7), r.getFunc());
		assertEquals(Integer.valueOf(0), r.getUsed());
		assertEquals(3, new Addawardrecord("new", null, "me", 0, null).execute());
		assertEquals(2, count("awardrecord"));
	}

	@Test
	public void auditaward() throws Exception{
		assertEquals(1, new Awardrecord(1, "a1", 0, null, "x", null, null, null, 0, 0, 0).insert());
		assertEquals(1, new Awardnew(1, "w1").insert());
		// Auditing award batch 1 sets status 1, the auditor and a text time, and number to its one
		// awardnew row. Then 1 comes back for an unknown batch and 2 for an already audited one,
		// whose auditor stays "aud".
		assertEquals(0, new Auditaward(1, "aud", 1).execute());
		Awardrecordinfo r = Awardrecordinfo.selectitem(1).get(0);
		assertEquals(Integer.valueOf(1), r.getStatus());
		assertEquals("aud", r.getAuditor());
		assertTrue(r.getAuditime().matches(TEXT_TIME));
		assertEquals(Integer.valueOf(1), r.getNumber());
		assertEquals(1, new Auditaward(2, "aud", 1).execute());
		assertEquals(2, new Auditaward(1, "other", 2).execute());
		assertEquals("aud", Awardrecordinfo.selectitem(1).get(0).getAuditor());
	}

	@Test
	public void deleteaward() throws Exception{
		assertEquals(1, new Awardrecord(1, "a1", 0, null, "x", null, null, null, 0, 0, 0).insert());
		assertEquals(1, new Awardrecord(2, "a2", 0, null, "x", null, null, null, 1, 0, 0).insert());
		assertEquals(1, new Awardnew(1, "w1").insert());
		assertEquals(1, new Awardnew(2, "w2").insert());
		// Batch 1, unaudited, is removed with its w1. Deleting it again gives 1, and the audited
		// batch 2 gives 2. The cross join then holds just batch 2 with w2.
		assertEquals(0, new Deleteaward(1).execute());
		assertEquals(1, new Deleteaward(1).execute());
		assertEquals(2, new Deleteaward(2).execute());
		List<Object[]> left = rows("SELECT r.id, n.number FROM awardrecord r, awardnew n");
		assertEquals(1, left.size());
		assertArrayEquals(new Object[]{2, "w2"}, left.get(0));
	}
}
