/*
 * Checks each query class's static select methods against rows inserted through the table classes,
 * or through plain SQL where a test needs it. Each test inserts rows and then calls one or more
 * selects. The first show turns each result object into text by reading its instance fields
 * through reflection. The second show builds the same text from the expected rows, so both sides
 * compare as lists of strings. check sorts both lists before comparing, for queries with no fixed
 * row order, while checkOrdered keeps the order. Every time value comes from ago, measured back
 * from the single NOW shared by all tests.
 */
package com.tortatix.db.passport.query;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.tortatix.db.DbTest;
import com.tortatix.db.passport.table.*;

/**
 * Each query class's selects on rows inserted through the table classes. Each result is compared
 * field by field, in the order of the query's SELECT list.
 */
public class QueryTest extends DbTest{
	/**
	 * Truncated to a whole second, e.g. 1234567 ms becomes 1234000, so every time built from it
	 * has no leftover milliseconds. It is fixed once when the class loads, so every ago call in a
	 * run agrees on the same base.
	 */
	private static final long NOW = System.currentTimeMillis() / 1000 * 1000;

	/**
	 * Positive seconds count back from NOW and negative seconds count forward, e.g. ago(-86400) is
	 * one day after NOW. The multiplication is done in long, so large second counts cannot
	 * overflow int.
	 */
	private static Date ago(int seconds){
		return new Date(NOW - seconds * 1000L);
	}

	/**
	 * A Date becomes its millisecond count, so a java.sql.Timestamp read back matches the
	 * java.util.Date that was inserted. Byte arrays become their text so they compare by content
	 * instead of by identity. Everything else, null included, is left for toString.
	 */
	private static Object shown(Object value){
		if(value instanceof Date)
			return ((Date)value).getTime();
		if(value instanceof byte[])
			return new String((byte[])value);
		return value;
	}

	/** The fields of each result, in declaration order, which is the order of the SELECT list. */
	private static List<String> show(List<?> results) throws Exception{
		List<String> shown = new ArrayList<String>();
		for(Object result : results){
			List<Object> values = new ArrayList<Object>();
			for(Field field : result.getClass().getDeclaredFields()){
				// Static members such as constants on a result class are not column values and
				// would shift every position after them.
				if(Modifier.isStatic(field.getModifiers()))
					continue;
				// Result fields may be private, so each one is opened before it is read.
				field.setAccessible(true);
				values.add(shown(field.get(result)));
			}
			// Each result becomes List.toString, e.g. [1, one, pw1, 1000, 10], which is the same
			// form the expected rows produce. Because the comparison is on text, an expected
			// Integer also matches a result field of another numeric type that prints the same
			// digits.
			shown.add(values.toString());
		}
		return shown;
	}

	/**
	 * Expected rows go through the same shown conversion, so an expected ago(5) and a timestamp
	 * read back both print as the same millisecond number.
	 */
	private static List<String> show(Object[]... rows){
		List<String> shown = new ArrayList<String>();
		for(Object[] row : rows){
			List<Object> values = new ArrayList<Object>();
			for(Object value : row)
				values.add(shown(value));
			shown.add(values.toString());
		}
		return shown;
	}

	/** For queries with an ORDER BY. */
	private static void checkOrdered(List<?> results, Object[]... expected) throws Exception{
		assertEquals(show(expected), show(results));
	}

	/**
	 * Sorting both string lists ignores row order but not row count, so a duplicated or missing
	 * row still fails. Called with no expected rows, it requires the query to return an empty
	 * list.
	 */
	private static void check(List<?> results, Object[]... expected) throws Exception{
		List<String> wanted = show(expected), got = show(results);
		Collections.sort(wanted);
		Collections.sort(got);
		assertEquals(wanted, got);
	}

	/**
	 * Varargs hands back the array itself, which lets expected rows be written inline as arguments
	 * to check.
	 */
	private static Object[] row(Object... values){
		return values;
	}

	/**
	 * Every field of the inserted account derives from id. For example, id 2 gives password bytes
	 * "pw2", time ago(2) and 20 in the last column, and the tests rebuild exactly these values in
	 * their expected rows. The insert must report one affected row.
	 */
	private static void account(int id, String name) throws Exception{
		assertEquals(1, new Account(id, name, ("pw" + id).getBytes(), ago(id), id * 10).insert());
	}

	@Test
	public void acquireForbidKeepsForbidsInForce() throws Exception{
		// Both uid 1 rows begin 100 seconds before NOW. Only the one with 1000 in the fourth field
		// is expected back, so the one with 50 counts as no longer in force.
		new Forbid(1, 1, ago(100), 1000, "r1".getBytes(), 9).insert();
		new Forbid(1, 2, ago(100), 50, "r2".getBytes(), 9).insert();
		new Forbid(2, 1, ago(100), 1000, "r3".getBytes(), 9).insert();
		check(AcquireForbid.selectbyUid(1), row(1, 1, ago(100), 1000, "r1", 9));
		check(AcquireForbid.selectbyUid(3));
	}

	@Test
	public void acquireIdPasswd() throws Exception{
		account(1, "one");
		account(2, "two");
		check(AcquireIdPasswd.selectbyName("two"), row(2, "two", "pw2", ago(2), 20));
		check(AcquireIdPasswd.selectbyId(1), row(1, "one", "pw1", ago(1), 10));
		check(AcquireIdPasswd.selectbyName("none"));
		check(AcquireIdPasswd.selectbyId(3));
	}

	@Test
	public void acquireIdPasswd2() throws Exception{
		account(1, "one");
		// The second password is written with plain SQL under the account's id 1, and the query
		// then finds it by the account's name.
		exec("INSERT INTO users (id, passwd2) VALUES (?, ?)", 1, "second".getBytes());
		check(AcquireIdPasswd2.selectbyName("one"), row(1, "second"));
		check(AcquireIdPasswd2.selectbyName("none"));
	}

	@Test
	public void acquirePrivilege() throws Exception{
		account(1, "one");
		account(2, "two");
		new Auth(1, 10, 100).insert();
		new Auth(1, 20, 200).insert();
		new Auth(2, 10, 200).insert();
		// Uid 3 has an auth row but no account, and it appears in no expected result, so only auth
		// rows with a matching account come back.
		new Auth(3, 10, 100).insert();
		// Each result carries the auth row's three fields followed by the account's name and time,
		// e.g. account 2 gives two and ago(2).
		Object[] one10 = row(1, 10, 100, "one", ago(1)), one20 = row(1, 20, 200, "one", ago(1)), two10 = row(2, 10, 200, "two", ago(2));
		check(AcquirePrivilege.selectbyZid(10), one10, two10);
		check(AcquirePrivilege.selectbyUid(1), one10, one20);
		check(AcquirePrivilege.selectbyUidZid(1, 20), one20);
		check(AcquirePrivilege.selectbyRidZid(200, 10), two10);
		check(AcquirePrivilege.selectbyAll(), one10, one20, two10);
		check(AcquirePrivilege.selectbyUidZid(2, 20));
	}

	@Test
	public void acquireUserColumns() throws Exception{
		account(1, "one");
		new Auth(1, 10, 100).insert();
		check(AcquireUserCreatime.selectbyUid(1), row(ago(1)));
		check(AcquireUserPrivilege.selectbyUidZid(1, 10), row(100));
		// The 10 expected here is account 1's last column, which account sets to id * 10.
		check(AcquireUserType.selectbyName("one"), row(10));
		check(AcquireUserCreatime.selectbyUid(2));
		check(AcquireUserPrivilege.selectbyUidZid(1, 20));
		check(AcquireUserType.selectbyName("none"));
	}

	@Test
	public void awardRecords() throws Exception{
		new Awardrecord(1, "c1", 5, "2030-01-01 00:00:00", "maker", "2026-01-01 00:00:00", null, null, 0, 3, 0).insert();
		new Awardrecord(2, "c2", 6, "2030-01-01 00:00:00", "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1, 4, 2).insert();
		new Awardnew(1, "n1").insert();
		new Awardnew(2, "n2").insert();
		// Record ids come back highest first. Record 1, with no auditor and 0 in the audit fields,
		// counts as new, and record 2 counts as audited.
		checkOrdered(Awardrecordids.selectall(), row(2), row(1));
		checkOrdered(Awardrecordids.selectnew(), row(1));
		checkOrdered(Awardrecordids.selectaudited(), row(2));
		check(Awardrecordinfo.selectitem(2), row("c2", 6, "2030-01-01 00:00:00", "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1, 4, 2));
		check(Awardrecordinfo.selectbycode("c2"), row("c2", 6, "2030-01-01 00:00:00", "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1, 4, 2));
		// Lookup by code finds only the audited record 2, so the unaudited c1 is expected to
		// return nothing.
		check(Awardrecordinfo.selectbycode("c1"));
		check(Downloadaward.selectall(1), row("n1"));
		// Record 2 has a new code too, yet no rows are expected for it, so the record's own fields
		// decide what comes back and not only the id match.
		check(Downloadaward.selectall(2));
	}

	@Test
	public void cardRecords() throws Exception{
		new Cardrecord(1, "c1", 5, 10, 2, 3600, 100, "2030-01-01 00:00:00", "maker", "2026-01-01 00:00:00", null, null, 0, 0, 0, 0, 7).insert();
		new Cardrecord(2, "c2", 6, 20, 3, 7200, 200, "2030-01-01 00:00:00", "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1, 1, 9, 2, 8).insert();
		new Cardnew(1, "n2", 0).insert();
		// n1 is inserted after n2, so the ordered check below proves the query sorts by code
		// rather than returning rows in insertion order.
		new Cardnew(1, "n1", 0).insert();
		new Cardnew(2, "n3", 0).insert();
		checkOrdered(Cardrecordids.selectall(), row(2), row(1));
		checkOrdered(Cardrecordids.selectnew(), row(1));
		checkOrdered(Cardrecordids.selectaudited(), row(2));
		Object[] two = row("c2", 6, 20, 3, 7200, 200, "2030-01-01 00:00:00", "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1, 1, 9, 2, 8);
		check(Cardrecordinfo.selectitem(2), two);
		check(Cardrecordinfo.selectbycode("c2"), two);
		check(Cardrecordinfo.selectbycode("c1"));
		checkOrdered(Downloadcard.selectall(1), row("n1"), row("n2"));
		check(Downloadcard.selectall(2));
	}

	@Test
	public void cardUsed() throws Exception{
		new Cardrecord(1, "c1", 5, 10, 2, 3600, 100, null, null, null, null, null, 1, 0, 0, 0, 0).insert();
		new Cardused(1, "12345", "from", "to", ago(5), 77, 1, 2).insert();
		new Cardused(1, "22345", "from", "other", ago(6), 78, 1, 2).insert();
		check(Getcardused.selectbyname("to"), row("from", "to", "12345", ago(5), 3600, 100, 77, 1, 2));
		// The argument is a LIKE pattern: "1%" matches card 12345 but not 22345. The 3600 and 100
		// in each result are taken from card record 1's sixth and seventh fields.
		check(Getcardused.selectbycard("1%"), row("from", "to", "12345", ago(5), 3600, 100, 77, 1, 2));
		check(Getcardused.selectbyname("none"));
		check(Getcardused.selectbycard("3%"));
	}

	@Test
	public void matrixRecords() throws Exception{
		// Built as a Timestamp one day after NOW, and compared through its millisecond count.
		Timestamp expired = new Timestamp(ago(-86400).getTime());
		new Matrixrecord(1, "m1", 5, 10, 2, expired, "maker", "2026-01-01 00:00:00", null, null, 0, null, null, null, null).insert();
		new Matrixrecord(2, "m2", 6, 20, 3, expired, "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1, null, null, null, null).insert();
		new Matrixnew(1, "b", "mb".getBytes()).insert();
		new Matrixnew(1, "a", "ma".getBytes()).insert();
		checkOrdered(Matrixrecordids.selectall(), row(2), row(1));
		checkOrdered(Matrixrecordids.selectnew(), row(1));
		checkOrdered(Matrixrecordids.selectaudited(), row(2));
		Object[] two = row("m2", 6, 20, 3, expired, "maker", "2026-01-02 00:00:00", "boss", "2026-01-03 00:00:00", 1);
		check(Matrixrecordinfo.selectitem(2), two);
		check(Matrixrecordinfo.selectbycode("m2"), two);
		check(Matrixrecordinfo.selectbycode("m1"));
		// This lookup finds the unaudited m1, which the info query above does not.
		check(Querymatrixrecordid.selectid("m1"), row(1));
		check(Querymatrixrecordid.selectid("m3"));
		// a is inserted after b but listed first, so matrix codes come back sorted by code.
		checkOrdered(Downloadmatrix.selectall(1), row(1, "a", "ma"), row(1, "b", "mb"));
		check(Downloadmatrix.selectall(2));
		check(Querynewmatrix.selectid("b"), row(1, "b", "mb"));
		check(Querynewmatrix.selectid("c"));
	}

	@Test
	public void matrixUsed() throws Exception{
		new Matrixused("a", "ma".getBytes(), 1, ago(10), ago(5), 77).insert();
		new Matrixused("b", "mb".getBytes(), 2, ago(10), null, 78).insert();
		check(Querymatrixused.selectid("a"), row("a", "ma", 1, ago(10), ago(5), 77));
		// A null end time reads back as null and prints as null on both sides.
		check(Querymatrixused.selectuserid(2), row("b", "mb", 2, ago(10), null, 78));
		check(Querymatrixused.selectid("c"));
		check(Querymatrixused.selectuserid(3));
	}

	@Test
	public void getIPLimit() throws Exception{
		new Iplimit(1, 11, "m1", 12, "m2", 13, "m3", "t", "f", "t").insert();
		// Every inserted field comes back, in constructor order.
		check(GetIPLimit.selectbyUid(1), row(1, 11, "m1", 12, "m2", 13, "m3", "t", "f", "t"));
		check(GetIPLimit.selectbyUid(2));
	}

	@Test
	public void getIndulgeUserInfo() throws Exception{
		account(1, "one");
		// The name is stored as bytes and compared as text through shown.
		new Indulge(1, "true name".getBytes(), "id-1", 1).insert();
		Object[] one = row(1, "true name", "id-1", 1);
		check(GetIndulgeUserInfo.selectbyId(1), one);
		check(GetIndulgeUserInfo.selectbyName("one"), one);
		check(GetIndulgeUserInfo.selectbyIdcard("id-1"), one);
		check(GetIndulgeUserInfo.selectbyIdcard("id-2"));
	}

	@Test
	public void phones() throws Exception{
		account(1, "one");
		new Phone(1, "555").insert();
		check(GetPhoneUser.selectbyPhone("555"), row(1));
		check(GetUserPhone.selectbyUid(1), row("555"));
		check(GetUserPhone.selectbyName("one"), row("555"));
		check(GetPhoneUser.selectbyPhone("556"));
		check(GetUserPhone.selectbyName("none"));
	}

	@Test
	public void getUserAwardPoints() throws Exception{
		account(1, "one");
		account(2, "two");
		new Awardpoint(1, 3, 10, 1, ago(20), null).insert();
		new Awardpoint(2, 3, 20, 2, ago(10), ago(5)).insert();
		// The lookup matches on the second field (3), not the first, which is why selectbyuid(1)
		// finds nothing. Names come from the accounts. Account 2's row comes first and has both
		// the later time and the larger numbers, so the expected order does not show which of
		// these the query sorts on.
		checkOrdered(GetUserAwardPoints.selectbyuid(3), row("two", 20, 2, ago(10), ago(5)), row("one", 10, 1, ago(20), null));
		check(GetUserAwardPoints.selectbyuid(1));
	}

	@Test
	public void points() throws Exception{
		new Point(1, 0, 100, null, null, null, null, null).insert();
		// Only the row with 2 in its second field is expected from GetUserPoints, while
		// GetUserOnlineInfo returns both rows as the fourth, fifth and second fields, e.g. 5, 6,
		// 2.
		new Point(1, 2, 300, 5, 6, ago(10), ago(10), ago(-100)).insert();
		check(GetUserPoints.selectbyuid(1), row(2, 300, ago(-100)));
		check(GetUserOnlineInfo.selectbyUid(1), row(null, null, 0), row(5, 6, 2));
		check(GetUserPoints.selectbyuid(2));
		check(GetUserOnlineInfo.selectbyUid(2));
	}

	@Test
	public void getUserSellPoints() throws Exception{
		account(2, "two");
		new Translog(1, 8, 1, 3, 2, 50, 3600, 1, 1, ago(5)).insert();
		new Translog(1, 7, 1, 4, 2, 60, 7200, 1, 1, ago(10)).insert();
		// Results carry the account name of the fifth field, 2, which is two. Rows match on the
		// first field, so selectbyuid(2) finds nothing. The row with 7 comes first, and it is also
		// the older one.
		checkOrdered(GetUserSellPoints.selectbyuid(1), row(1, 7, 4, "two", 60, 7200, 1, 1, ago(10)), row(1, 8, 3, "two", 50, 3600, 1, 1, ago(5)));
		check(GetUserSellPoints.selectbyuid(2));
	}

	@Test
	public void userIdAndName() throws Exception{
		account(1, "one");
		check(GetUserid.selectbyName("one"), row(1));
		check(GetUsername.selectbyId(1), row("one"));
		check(GetUserid.selectbyName("none"));
		check(GetUsername.selectbyId(2));
	}

	@Test
	public void getfunction() throws Exception{
		new Function(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11).insert();
		check(Getfunction.selectbyuid(1), row(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));
		check(Getfunction.selectbyuid(2));
	}

	@Test
	public void getusecashlog() throws Exception{
		new Usecashlog(1, 2, 1, 1, 10, 10, 2, ago(20), ago(10)).insert();
		new Usecashlog(1, 2, 2, 1, 20, 20, 2, ago(20), ago(10)).insert();
		new Usecashlog(1, 3, 1, 1, 30, 30, 2, ago(20), ago(10)).insert();
		Object[] first = row(1, 2, 1, 1, 10, 10, 2, ago(20), ago(10)), second = row(1, 2, 2, 1, 20, 20, 2, ago(20), ago(10));
		// Rows match on the first two fields, and selectbyuserzonesn narrows them further by the
		// third.
		check(Getusecashlog.selectbyuserzone(1, 2), first, second);
		check(Getusecashlog.selectbyuserzonesn(1, 2, 2), second);
		check(Getusecashlog.selectbyuser(1), first, second, row(1, 3, 1, 1, 30, 30, 2, ago(20), ago(10)));
		check(Getusecashlog.selectbyuser(2));
	}

	@Test
	public void getusecashnowByStatusOnlyOverTwoHundredSecondsOld() throws Exception{
		// Of the two status 0 rows, only the one 300 seconds old is returned by status, not the
		// one 100 seconds old. The test's name puts the cutoff at 200 seconds.
		new Usecashnow(1, 2, 1, 1, 10, 10, 0, ago(300)).insert();
		new Usecashnow(1, 2, 2, 1, 20, 20, 0, ago(100)).insert();
		new Usecashnow(1, 3, 1, 1, 30, 30, 1, ago(300)).insert();
		Object[] old = row(1, 2, 1, 1, 10, 10, 0, ago(300)), recent = row(1, 2, 2, 1, 20, 20, 0, ago(100));
		check(Getusecashnow.selectbystatus(0), old);
		check(Getusecashnow.selectbyuserzone(1, 2), old, recent);
		check(Getusecashnow.selectbyuserzonesn(1, 2, 2), recent);
		check(Getusecashnow.selectbyuser(1), old, recent, row(1, 3, 1, 1, 30, 30, 1, ago(300)));
		check(Getusecashnow.selectbystatus(2));
	}

	@Test
	public void monthexchangedWithinDates() throws Exception{
		account(1, "one");
		new Monthbill(1, 2, 2592000, 1, ago(-86400), ago(100)).insert();
		new Monthbill(1, 2, 2592000, 1, ago(-86400), ago(5000)).insert();
		// The range matches the bill's last time field: a range starting 200 seconds ago takes the
		// bill from ago(100) but not the one from ago(5000). A range starting 90 seconds ago takes
		// neither.
		check(Monthexchanged.selectbyname("one", ago(200), ago(0)), row(1, 2, 2592000, 1, ago(-86400), ago(100)));
		check(Monthexchanged.selectbyname("one", ago(90), ago(0)));
	}

	@Test
	public void queryAgentBillWithinDates() throws Exception{
		new Agentbill(1, "ag", 5, 1, 2, 30, 3600, 10, ago(100), 0, 0, 0, 0, 0, 0).insert();
		new Agentbill(2, "ag", 5, 1, 2, 30, 3600, 10, ago(5000), 0, 0, 0, 0, 0, 0).insert();
		new Agentbill(1, "other", 6, 1, 2, 30, 3600, 10, ago(100), 0, 0, 0, 0, 0, 0).insert();
		Object[] first = row(1, "ag", 5, 1, 2, 30, 3600, 10, ago(100), 0, 0, 0, 0, 0, 0);
		check(QueryAgentBill.selectbyBillidAgent(1, "ag"), first);
		check(QueryAgentBill.selectbyBillid(2), row(2, "ag", 5, 1, 2, 30, 3600, 10, ago(5000), 0, 0, 0, 0, 0, 0));
		// The uid is the third field, so bill 1 of agent other, which has 6 there, is left out.
		// Bill 2 falls outside the date range.
		check(QueryAgentBill.selectbyUidDateRange(5, ago(200), ago(0)), first);
		check(QueryAgentBill.selectbyBillidAgent(2, "other"));
		check(QueryAgentBill.selectbyUidDateRange(5, ago(90), ago(0)));
	}
}
