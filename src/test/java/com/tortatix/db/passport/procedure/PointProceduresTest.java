/*
 * Tests the wrappers for time points, online records, area and month exchange, inner points, point
 * sales, cash use, award points and agent cards. Each test seeds account, function, point and log
 * rows, runs execute, and checks the code, the output getters and the rows read back.
 * Time-dependent columns are set relative to the database clock with localtimestamp and matched
 * with RECENT or a small delta, so the checks do not rely on exact times. Point rows are keyed by
 * uid and aid; a null zone marks an offline row.
 */
package com.tortatix.db.passport.procedure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.tortatix.db.DbTest;
import com.tortatix.db.passport.query.Getfunction;
import com.tortatix.db.passport.query.Getusecashlog;
import com.tortatix.db.passport.query.Getusecashnow;
import com.tortatix.db.passport.query.GetUserSellPoints;
import com.tortatix.db.passport.query.Monthexchanged;
import com.tortatix.db.passport.query.QueryAgentBill;
import com.tortatix.db.passport.table.Account;
import com.tortatix.db.passport.table.Awardpoint;
import com.tortatix.db.passport.table.Function;
import com.tortatix.db.passport.table.Point;
import com.tortatix.db.passport.table.Translog;
import com.tortatix.db.passport.table.Usecashlog;
import com.tortatix.db.passport.table.Usecashnow;

/**
 * The time, points, coin and agent functions through their wrappers.
 */
public class PointProceduresTest extends DbTest{
	/**
	 * Appended after a column name, this checks that the value lies within the last minute of the
	 * database clock.
	 */
	private static final String RECENT = " > localtimestamp - interval '1 minute'";
	/**
	 * 2592000 is 30 × 86400; a month exchange charges this much time per month, so 2 * MONTH + 5
	 * leaves 5.
	 */
	private static final int MONTH = 2592000;

	/** An account with a function row holding 100 coin. */
	private static void user(int id, String name){
		new Account(id, name, null, null, 0).insert();
		// The ninth Function argument is the coin column, which fn(uid).getCoin() reads back as
		// 100 in the cash tests.
		new Function(id, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0).insert();
	}

	private static void point(int uid, int aid, int time, Integer zoneid, Integer zonelocalid){
		new Point(uid, aid, time, zoneid, zonelocalid, null, null, null).insert();
	}

	private static Object time(int uid, int aid) throws Exception{
		return value("SELECT time FROM point WHERE uid = ? AND aid = ?", uid, aid);
	}

	/**
	 * The from text may carry a WHERE clause whose placeholders are bound to args in order.
	 */
	private static int count(String from, Object... args) throws Exception{
		return ((Number)value("SELECT count(*) FROM " + from, args)).intValue();
	}

	private static Getfunction fn(int uid){
		return Getfunction.selectbyuid(uid).get(0);
	}

	@Test
	public void adduserpoint() throws Exception{
		user(1, "a");
		point(1, 1, 100, null, null);
		// The existing aid 1 row grows from 100 to 150 and a new aid 2 row is created with 30. Uid
		// 2 has no account, so it gets 1 and no row.
		assertEquals(0, new Adduserpoint(1, 1, 50).execute());
		assertEquals(0, new Adduserpoint(1, 2, 30).execute());
		assertEquals(150, time(1, 1));
		assertEquals(30, time(1, 2));
		assertEquals(1, new Adduserpoint(2, 1, 50).execute());
		assertEquals(0, count("point WHERE uid = ?", 2));
	}

	@Test
	public void accounting() throws Exception{
		user(1, "a");
		point(1, 1, 1000, null, null);
		point(1, 2, 1000, null, null);
		// accountstart lies 100 seconds back, so aid 1 is charged about 100 and falls to roughly
		// 900, within a delta of 5. Aid 2 has a future enddate and keeps 1000. Both rows have
		// accountstart reset to now.
		exec("UPDATE point SET accountstart = localtimestamp - interval '100 seconds'");
		exec("UPDATE point SET enddate = localtimestamp + interval '1 day' WHERE aid = ?", 2);
		assertEquals(0, new Accounting(1, 1, 1).execute());
		assertEquals(0, new Accounting(1, 2, 2).execute());
		assertEquals(900, (Integer)time(1, 1), 5);
		assertEquals(1000, time(1, 2));
		assertEquals(2, count("point WHERE accountstart" + RECENT));
	}

	@Test
	public void accountingFailures() throws Exception{
		user(1, "a");
		point(1, 1, 50, null, null);
		point(1, 2, 50, null, null);
		exec("UPDATE point SET accountstart = localtimestamp - interval '100 seconds'");
		exec("UPDATE point SET enddate = localtimestamp - interval '1 day' WHERE aid = ?", 2);
		// Each row holds only 50 against 100 elapsed; aid 2's enddate has passed, so it is charged
		// too. Both return 4 with time 0 and a fresh accountstart, and aid 3 has no row, so it
		// returns 1 and none is created.
		assertEquals(4, new Accounting(1, 1, 1).execute());
		assertEquals(4, new Accounting(1, 2, 2).execute());
		assertEquals(0, count("point WHERE time <> 0 OR NOT accountstart" + RECENT));
		assertEquals(1, new Accounting(1, 3, 1).execute());
		assertEquals(0, count("point WHERE aid = ?", 3));
	}

	@Test
	public void remaintime() throws Exception{
		user(1, "a");
		point(1, 1, 70, null, null);
		exec("UPDATE point SET enddate = localtimestamp + interval '1 hour'");
		// remain echoes the stored time, and freetimeleft is about 3600 until enddate; once
		// enddate has passed it drops to 0.
		Remaintime r = new Remaintime(1, 1, null, null);
		assertEquals(0, r.execute());
		assertEquals(70, (int)r.getRemain());
		assertEquals(3600, r.getFreetimeleft(), 5);
		exec("UPDATE point SET enddate = localtimestamp - interval '1 hour'");
		assertEquals(0, r.execute());
		assertEquals(0, (int)r.getFreetimeleft());
		assertEquals(1, new Remaintime(1, 2, null, null).execute());
	}

	@Test
	public void recordonline() throws Exception{
		// With no row present the wrapper creates one online in zone 5/6 with lastlogin and
		// accountstart set, and reports no previous zone and overwrite 0.
		Recordonline r = new Recordonline(1, 1, 5, 6, 0);
		assertEquals(0, r.execute());
		assertNull(r.getZoneid());
		assertNull(r.getZonelocalid());
		assertEquals(0, (int)r.getOverwrite());
		assertEquals(1, count("point WHERE uid = ? AND aid = ? AND zoneid = ? AND zonelocalid = ? AND lastlogin" + RECENT
				+ " AND accountstart" + RECENT, 1, 1, 5, 6));
		// With flag 1 while already online, the wrapper reports the previous zone 5/6, sets
		// overwrite to 1 and moves the row to 7/8.
		r = new Recordonline(1, 1, 7, 8, 1);
		assertEquals(0, r.execute());
		assertEquals(5, (int)r.getZoneid());
		assertEquals(6, (int)r.getZonelocalid());
		assertEquals(1, (int)r.getOverwrite());
		assertEquals(1, count("point WHERE zoneid = ? AND zonelocalid = ?", 7, 8));
	}

	@Test
	public void recordonlineWhenOnline() throws Exception{
		point(1, 1, 0, 5, 6);
		// With flag 0 while online in 5/6 it returns 3, reports the held zone, and leaves the row
		// and its null lastlogin as they were.
		Recordonline r = new Recordonline(1, 1, 7, 8, 0);
		assertEquals(3, r.execute());
		assertEquals(5, (int)r.getZoneid());
		assertEquals(6, (int)r.getZonelocalid());
		assertEquals(0, (int)r.getOverwrite());
		assertEquals(1, count("point WHERE zoneid = ? AND zonelocalid = ? AND lastlogin IS NULL", 5, 6));
	}

	@Test
	public void recordoffline() throws Exception{
		point(1, 1, 0, 5, 6);
		point(1, 2, 0, 5, 7);
		Recordoffline r = new Recordoffline(1, 1, 5, 6, 0);
		// Matching zones clear the row; with flag 1 a mismatched 9/9 still clears aid 2 and
		// reports its stored 5/7.
		assertEquals(0, r.execute());
		assertEquals(5, (int)r.getZoneid());
		assertEquals(6, (int)r.getZonelocalid());
		r = new Recordoffline(1, 2, 9, 9, 1);
		assertEquals(0, r.execute());
		assertEquals(7, (int)r.getZonelocalid());
		assertEquals(0, count("point WHERE zoneid IS NOT NULL OR zonelocalid IS NOT NULL"));
	}

	@Test
	public void recordofflineFailures() throws Exception{
		point(1, 1, 0, null, null);
		point(1, 2, 0, 5, 6);
		// The codes are: an offline row gives 1, a missing aid gives 1, and a zone mismatch with
		// flag 0 gives 2, which keeps aid 2 online in 5/6.
		assertEquals(1, new Recordoffline(1, 1, 5, 6, 0).execute());
		assertEquals(1, new Recordoffline(1, 3, 5, 6, 1).execute());
		assertEquals(2, new Recordoffline(1, 2, 5, 7, 0).execute());
		assertEquals(1, count("point WHERE zoneid = ? AND zonelocalid = ?", 5, 6));
	}

	@Test
	public void recordonline_free() throws Exception{
		// Keeps one row per uid and aid; the second call replaces zone 5 with 6.
		assertEquals(0, new Recordonline_free(1, 1, 5).execute());
		assertEquals(0, new Recordonline_free(1, 1, 6).execute());
		assertEquals(1, count("point_free"));
		assertEquals(1, count("point_free WHERE uid = ? AND aid = ? AND zoneid = ? AND lastlogin" + RECENT, 1, 1, 6));
	}

	@Test
	public void clearonlinerecords() throws Exception{
		point(1, 1, 0, 5, 1);
		point(2, 1, 0, 5, 2);
		point(3, 2, 0, 5, 3);
		point(4, 1, 0, 6, 4);
		// Only zone 5 rows for aid 1 are cleared: uids 1 and 2. Uid 3 (aid 2) and uid 4 (zone 6)
		// stay online.
		assertEquals(0, new Clearonlinerecords(5, 1).execute());
		assertEquals(2, count("point WHERE zoneid IS NULL AND zonelocalid IS NULL AND uid IN (?, ?)", 1, 2));
		assertEquals(2, count("point WHERE zoneid IS NOT NULL"));
	}

	@Test
	public void exchangearea() throws Exception{
		user(1, "a");
		point(1, 1, 100, null, null);
		// Moves 30 of account "a"'s time from aid 1 to aid 2: 100 becomes 70, and aid 2 gets a new
		// row with 30.
		Exchangearea e = new Exchangearea("a", 1, 2, 30, null);
		assertEquals(0, e.execute());
		assertEquals(0, (int)e.getError());
		assertEquals(70, time(1, 1));
		assertEquals(30, time(1, 2));
	}

	@Test
	public void exchangeareaFailures() throws Exception{
		user(1, "a");
		point(1, 1, 100, null, null);
		// Name "b" is unknown and gives 1; 101 exceeds the 100 held and gives 4; source aid 3 has
		// no row and also gives 4, and no row is created.
		Exchangearea e = new Exchangearea("b", 1, 2, 30, null);
		assertEquals(1, e.execute());
		assertEquals(1, (int)e.getError());
		e = new Exchangearea("a", 1, 2, 101, null);
		assertEquals(4, e.execute());
		assertEquals(4, (int)e.getError());
		assertEquals(4, new Exchangearea("a", 3, 2, 1, null).execute());
		assertEquals(100, time(1, 1));
		assertEquals(1, count("point"));
	}

	@Test
	public void exchangemonth() throws Exception{
		user(1, "a");
		point(1, 1, 2 * MONTH + 5, null, null);
		exec("UPDATE point SET enddate = localtimestamp + interval '10 days'");
		// Two months cost 2 * MONTH and leave 5. enddate moves two months past its previous value
		// 10 days ahead, and getStrenddate matches both the point row and the monthbill row.
		Exchangemonth e = new Exchangemonth("a", 1, 2, null, null, null);
		assertEquals(0, e.execute());
		assertEquals(0, (int)e.getError());
		assertEquals(5, (int)e.getRemain());
		assertEquals(1, count("point WHERE time = ? AND to_char(enddate, 'YYYY-MM-DD HH24:MI:SS') = ?"
				+ " AND enddate > localtimestamp + interval '10 days' + interval '2 months' - interval '1 minute'",
				5, e.getStrenddate()));
		List<Monthexchanged> m = Monthexchanged.selectbyname("a", new Date(0), new Date(System.currentTimeMillis() + 86400000L));
		assertEquals(1, m.size());
		assertEquals(2 * MONTH, (int)m.get(0).getUsepoint());
		assertEquals(2, (int)m.get(0).getMonthcount());
		assertEquals(e.getStrenddate(), value("SELECT to_char(enddate, 'YYYY-MM-DD HH24:MI:SS') FROM monthbill"));
	}

	@Test
	public void exchangemonthFailures() throws Exception{
		user(1, "a");
		point(1, 1, 2 * MONTH - 1, null, null);
		// Unknown name gives 1; 2 * MONTH - 1 falls one short of two months and gives 4, with the
		// time, the null enddate and monthbill all unchanged.
		Exchangemonth e = new Exchangemonth("b", 1, 1, null, null, null);
		assertEquals(1, e.execute());
		assertEquals(1, (int)e.getError());
		e = new Exchangemonth("a", 1, 2, null, null, null);
		assertEquals(4, e.execute());
		assertEquals(4, (int)e.getError());
		assertEquals(1, count("point WHERE time = ? AND enddate IS NULL", 2 * MONTH - 1));
		assertEquals(0, count("monthbill"));
	}

	@Test
	public void addinnerpoint() throws Exception{
		user(1, "a");
		// The first call adds 50 time and 7 score with enddate 2030-01-02. The second adds 20
		// time, 1 score and two months, giving time 70, score 8 and enddate 2030-03-02; each call
		// writes one innerbill row.
		Addinnerpoint a = new Addinnerpoint("a", 1, 3, 50, "2030-01-02 03:04:05", 0, 7, "op", null);
		assertEquals(0, a.execute());
		assertEquals(0, (int)a.getError());
		assertEquals(0, new Addinnerpoint("a", 1, 3, 20, null, 2, 1, "op", null).execute());
		assertEquals(1, count("point WHERE time = ? AND enddate = '2030-03-02 03:04:05'", 70));
		assertEquals(8, (int)fn(1).getScore());
		assertEquals(2, count("innerbill WHERE uid = ? AND aid = ? AND zoneid = ? AND operator = ? AND usedate" + RECENT, 1, 1, 3, "op"));
		assertEquals(1, count("innerbill WHERE addpoint = ? AND addscore = ? AND monthcount = ? AND enddate = '2030-03-02 03:04:05'",
				20, 1, 2));
	}

	@Test
	public void addinnerpointUnknown() throws Exception{
		Addinnerpoint a = new Addinnerpoint("b", 1, 3, 50, null, 1, 7, "op", null);
		assertEquals(1, a.execute());
		assertEquals(1, (int)a.getError());
		// An unknown name writes nothing to point, innerbill or function.
		assertEquals(0, count("point") + count("innerbill") + count("function"));
	}

	@Test
	public void sellpoint() throws Exception{
		user(1, "a");
		user(2, "b");
		point(1, 1, 100, null, null);
		// Seller uid 1 passes 40 of aid 1 time to buyer uid 2, so 100 becomes 60 and 0 becomes 40.
		// The seller's soldpoint becomes 40, a translog row is written with status 1, and status
		// is output as 1.
		Sellpoint s = new Sellpoint(null, 5, 9, 1, 4, 2, 10, 40, 1);
		assertEquals(0, s.execute());
		assertEquals(1, (int)s.getStatus());
		assertEquals(60, time(1, 1));
		assertEquals(40, time(2, 1));
		assertEquals(40, (int)fn(1).getSoldpoint());
		GetUserSellPoints t = GetUserSellPoints.selectbyuid(1).get(0);
		assertEquals("b", t.getBuyer());
		assertEquals(9, (int)t.getSerial());
		assertEquals(4, (int)t.getSellid());
		assertEquals(10, (int)t.getPrice());
		assertEquals(1, count("translog WHERE zoneid = ? AND point = ? AND aid = ? AND status = ? AND date" + RECENT, 5, 40, 1, 1));
	}

	@Test
	public void sellpointFailures() throws Exception{
		user(1, "a");
		user(2, "b");
		point(1, 1, 100, null, null);
		new Translog(5, 9, 1, 4, 2, 10, 40, 1, 7, null).insert();
		Sellpoint s = new Sellpoint(null, 5, 9, 1, 4, 2, 10, 40, 1);
		// A translog row with the same zone and serial already exists, so the call returns 3 and
		// reports that row's status 7.
		assertEquals(3, s.execute());
		assertEquals(7, (int)s.getStatus());
		// An unknown buyer uid 3 gives 1, a seller aid 3 with no row gives 1, and 101 beyond the
		// 100 held gives 4. The sum of 2 counts only the seeded point and translog rows.
		assertEquals(1, new Sellpoint(null, 5, 10, 1, 4, 3, 10, 40, 1).execute());
		assertEquals(1, new Sellpoint(null, 5, 10, 3, 4, 2, 10, 40, 1).execute());
		assertEquals(4, new Sellpoint(null, 5, 10, 1, 4, 2, 10, 101, 1).execute());
		assertEquals(100, time(1, 1));
		assertEquals(2, count("point") + count("translog") + count("function WHERE soldpoint <> 0"));
	}

	@Test
	public void addusecashnow() throws Exception{
		user(1, "a");
		new Usecashlog(1, 5, 1, 1, 10, 10, 2, null, null).insert();
		// Coin drops from 100 to 70. With one usecashlog row already present for uid 1 in zone 5,
		// the new row gets sn 2, records 30 as both point and cash, and has status 0.
		assertEquals(0, new Addusecashnow(1, 5, 2, 30).execute());
		assertEquals(70, (int)fn(1).getCoin());
		Getusecashnow u = Getusecashnow.selectbyuserzone(1, 5).get(0);
		assertEquals(2, (int)u.getSn());
		assertEquals(2, (int)u.getAid());
		assertEquals(30, (int)u.getPoint());
		assertEquals(0, (int)u.getStatus());
		assertEquals(1, count("usecashnow WHERE cash = ? AND creatime" + RECENT, 30));
	}

	@Test
	public void addusecashnowFailures() throws Exception{
		user(1, "a");
		// Uid 2 has no function row and gives 1; 101 exceeds the 100 coin and gives 4; coin and
		// usecashnow stay as they were.
		assertEquals(1, new Addusecashnow(2, 5, 1, 30).execute());
		assertEquals(4, new Addusecashnow(1, 5, 1, 101).execute());
		assertEquals(100, (int)fn(1).getCoin());
		assertEquals(0, count("usecashnow"));
	}

	@Test
	public void usecash() throws Exception{
		exec("INSERT INTO usecashnow VALUES (1, 5, 1, 1, 30, 30, 0, localtimestamp - interval '1 hour'),"
				+ " (1, 5, 2, 1, 30, 30, 0, localtimestamp - interval '1 hour')");
		// Status 1 updates sn 1 in place to point 20 and cash 25.
		Usecash u = new Usecash(1, 5, 1, 1, 20, 25, 1, null);
		assertEquals(0, u.execute());
		assertEquals(0, (int)u.getError());
		Getusecashnow n = Getusecashnow.selectbyuserzonesn(1, 5, 1).get(0);
		assertEquals(20, (int)n.getPoint());
		assertEquals(25, (int)n.getCash());
		assertEquals(1, (int)n.getStatus());
		// Status 2 moves sn 2 out of usecashnow into usecashlog, keeping its hour-old creatime and
		// stamping fintime now.
		assertEquals(0, new Usecash(1, 5, 2, 1, 10, 15, 2, null).execute());
		assertEquals(0, Getusecashnow.selectbyuserzonesn(1, 5, 2).size());
		Getusecashlog l = Getusecashlog.selectbyuserzonesn(1, 5, 2).get(0);
		assertEquals(10, (int)l.getPoint());
		assertEquals(15, (int)l.getCash());
		assertEquals(2, (int)l.getStatus());
		assertEquals(1, count("usecashlog WHERE creatime < localtimestamp - interval '59 minutes' AND fintime" + RECENT));
	}

	@Test
	public void usecashUnknown() throws Exception{
		new Usecashnow(1, 5, 1, 1, 30, 30, 0, null).insert();
		// sn 2 does not exist, so the call returns 1 and the sn 1 row is not logged or changed.
		Usecash u = new Usecash(1, 5, 2, 1, 20, 25, 2, null);
		assertEquals(1, u.execute());
		assertEquals(1, (int)u.getError());
		assertEquals(1, count("usecashnow WHERE point = ? AND status = ?", 30, 0));
		assertEquals(0, count("usecashlog"));
	}

	@Test
	public void useawardpoint() throws Exception{
		user(1, "a");
		user(2, "b");
		point(2, 1, 100, null, null);
		new Awardpoint(1, 2, 10, 1, null, null).insert();
		new Awardpoint(1, 2, 20, 2, null, null).insert();
		new Awardpoint(1, 2, 40, 4, null, new Date(0)).insert();
		// Only the two unused awards from uid 1 to uid 2 apply: time 100 + 10 + 20 = 130, score 1
		// + 2 = 3. The award already used at the epoch is skipped, and the two applied ones get a
		// usedate.
		Useawardpoint u = new Useawardpoint("b", 1, "a", null);
		assertEquals(0, u.execute());
		assertEquals(0, (int)u.getError());
		assertEquals(130, time(2, 1));
		assertEquals(3, (int)fn(2).getScore());
		assertEquals(2, count("awardpoint WHERE usedate" + RECENT));
	}

	@Test
	public void useawardpointFailures() throws Exception{
		user(1, "a");
		user(2, "b");
		new Awardpoint(1, 2, 40, 4, null, new Date(0)).insert();
		new Awardpoint(2, 1, 40, 4, null, null).insert();
		// Only a used award and one in the other direction exist, so 1 comes back; unknown names
		// also give 1, and nothing is credited.
		Useawardpoint u = new Useawardpoint("b", 1, "a", null);
		assertEquals(1, u.execute());
		assertEquals(1, (int)u.getError());
		assertEquals(1, new Useawardpoint("c", 1, "b", null).execute());
		assertEquals(1, new Useawardpoint("a", 1, "c", null).execute());
		assertEquals(0, count("point") + count("awardpoint WHERE usedate" + RECENT) + count("function WHERE score <> 0"));
	}

	@Test
	public void useagentcard() throws Exception{
		user(1, "a");
		// A new aid 1 row gets 500 time. Score and the addup totals grow by 5, 30 and 500 while
		// coin stays 100, and an agentbill row stores the bill details.
		Useagentcard u = new Useagentcard(7, "ag", "a", 1, 2, 30, 500, 5, 11, 12, null);
		assertEquals(0, u.execute());
		assertEquals(0, (int)u.getError());
		assertEquals(500, time(1, 1));
		Getfunction f = fn(1);
		assertEquals(5, (int)f.getScore());
		assertEquals(5, (int)f.getAddupscore());
		assertEquals(30, (int)f.getAddupmoney());
		assertEquals(500, (int)f.getAdduppoint());
		assertEquals(100, (int)f.getCoin());
		QueryAgentBill b = QueryAgentBill.selectbyBillidAgent(7, "ag").get(0);
		assertEquals(1, (int)b.getUid());
		assertEquals(2, (int)b.getCardtype());
		assertEquals(12, (int)b.getCookie2());
		assertEquals(1, count("agentbill WHERE aid = ? AND money = ? AND addpoint = ? AND addscore = ? AND cookie1 = ? AND usedate"
				+ RECENT, 1, 30, 500, 5, 11));
	}

	@Test
	public void useagentcardnew() throws Exception{
		user(1, "a");
		// Two calls each add 500 time and 40 coin, giving 1000 time, 180 coin and 80 addupcoin.
		// Only the first names award uid 2, so exactly one awardpoint row of 60 points and 6 score
		// exists, still unused.
		Useagentcardnew u = new Useagentcardnew(7, "ag", "a", 1, 2, 30, 500, 5, 11, 12, 40, 2, 60, 6, null);
		assertEquals(0, u.execute());
		assertEquals(0, (int)u.getError());
		assertEquals(0, new Useagentcardnew(8, "ag", "a", 1, 2, 30, 500, 5, 11, 12, 40, 0, 60, 6, null).execute());
		assertEquals(1000, time(1, 1));
		Getfunction f = fn(1);
		assertEquals(10, (int)f.getAddupscore());
		assertEquals(1000, (int)f.getAdduppoint());
		assertEquals(180, (int)f.getCoin());
		assertEquals(80, (int)f.getAddupcoin());
		QueryAgentBill b = QueryAgentBill.selectbyBillidAgent(7, "ag").get(0);
		assertEquals(40, (int)b.getAddcoin());
		assertEquals(2, (int)b.getAwarduid());
		assertEquals(60, (int)b.getAwardpoint());
		assertEquals(6, (int)b.getAwardscore());
		assertEquals(1, count("awardpoint"));
		assertEquals(1, count("awardpoint WHERE fromuid = ? AND touid = ? AND point = ? AND score = ? AND usedate IS NULL"
				+ " AND awarddate" + RECENT, 1, 2, 60, 6));
	}

	@Test
	public void useagentcardFailures() throws Exception{
		user(1, "a");
		new Account(2, "b", null, null, 0).insert();
		exec("INSERT INTO agentbill (billid, agent) VALUES (?, ?)", 7, "ag");
		Useagentcard u = new Useagentcard(7, "ag", "a", 1, 2, 30, 500, 5, 11, 12, null);
		// Bill 7 from agent "ag" already exists, so 3 is returned even for account "b", which has
		// no function row; the unknown name "c" gives 1. The final sum of 1 is the seeded
		// agentbill row alone.
		assertEquals(3, u.execute());
		assertEquals(3, (int)u.getError());
		assertEquals(1, new Useagentcard(8, "ag", "c", 1, 2, 30, 500, 5, 11, 12, null).execute());
		Useagentcardnew n = new Useagentcardnew(7, "ag", "b", 1, 2, 30, 500, 5, 11, 12, 40, 1, 60, 6, null);
		assertEquals(3, n.execute());
		assertEquals(3, (int)n.getError());
		assertEquals(1, new Useagentcardnew(8, "ag", "c", 1, 2, 30, 500, 5, 11, 12, 40, 1, 60, 6, null).execute());
		assertEquals(1, count("agentbill") + count("point") + count("awardpoint") + count("function WHERE score <> 0"));
	}
}
