/*
 * Each table class inserts one row with every constructor argument distinct and numbered by its
 * position: integers 1, 2, 3…, strings s<n>, byte arrays b<n> and times date(n). The whole table
 * is then read back with SELECT * and compared as text to the same values. Because each value
 * names its position, a mismatch shows which column is wrong, and the comparison also checks that
 * the constructor's argument order matches the table's column order. check fails unless the table
 * holds exactly the one row, so every table must be empty before each test.
 */
package com.tortatix.db.passport.table;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.tortatix.db.DbTest;

/**
 * Each table class inserts one row with every field set, and the row reads back as given.
 */
public class TableInsertTest extends DbTest{
	/**
	 * Adds whole days to a fixed base, so results repeat from run to run. For example, date(1) is
	 * 1700086400000. The arithmetic is done in long to avoid int overflow.
	 */
	private static Date date(int day){
		return new Date(1700000000000L + day * 86400000L);
	}

	private static String show(Object[] values){
		// Works on a copy, so neither the expected values nor the row read back are changed.
		Object[] shown = values.clone();
		for(int i = 0; i < shown.length; i++){
			// A Timestamp read back prints as the same millisecond count as the Date given, and
			// byte arrays print as text instead of as array identities.
			if(shown[i] instanceof Date)
				shown[i] = ((Date)shown[i]).getTime();
			else if(shown[i] instanceof byte[])
				shown[i] = new String((byte[])shown[i]);
		}
		// For the account test this gives [1, s2, b3, 1700345600000, 5].
		return Arrays.toString(shown);
	}

	private static void check(int inserted, String table, Object... values) throws Exception{
		// The insert must report exactly one affected row before anything is read.
		assertEquals(1, inserted);
		// The table name is joined into the SQL and comes only from the fixed names in these
		// tests.
		List<Object[]> rows = rows("SELECT * FROM " + table);
		assertEquals(1, rows.size());
		// SELECT * returns columns in table order, so this comparison fails if a constructor
		// places an argument in the wrong column.
		assertEquals(show(values), show(rows.get(0)));
	}

	@Test
	public void account() throws Exception{
		check(new Account(1, "s2", "b3".getBytes(), date(4), 5).insert(), "account", 1, "s2", "b3".getBytes(), date(4), 5);
	}

	@Test
	public void activecode() throws Exception{
		check(new Activecode("s1").insert(), "activecode", "s1");
	}

	@Test
	public void agentbill() throws Exception{
		check(new Agentbill(1, "s2", 3, 4, 5, 6, 7, 8, date(9), 10, 11, 12, 13, 14, 15).insert(), "agentbill", 1, "s2", 3, 4, 5, 6, 7, 8, date(9), 10, 11, 12, 13, 14, 15);
	}

	@Test
	public void auth() throws Exception{
		check(new Auth(1, 2, 3).insert(), "auth", 1, 2, 3);
	}

	@Test
	public void awardnew() throws Exception{
		check(new Awardnew(1, "s2").insert(), "awardnew", 1, "s2");
	}

	@Test
	public void awardpoint() throws Exception{
		check(new Awardpoint(1, 2, 3, 4, date(5), date(6)).insert(), "awardpoint", 1, 2, 3, 4, date(5), date(6));
	}

	@Test
	public void awardrecord() throws Exception{
		check(new Awardrecord(1, "s2", 3, "s4", "s5", "s6", "s7", "s8", 9, 10, 11).insert(), "awardrecord", 1, "s2", 3, "s4", "s5", "s6", "s7", "s8", 9, 10, 11);
	}

	@Test
	public void awardused() throws Exception{
		check(new Awardused(1, "s2", "s3", "s4", "s5", 6).insert(), "awardused", 1, "s2", "s3", "s4", "s5", 6);
	}

	@Test
	public void cardnew() throws Exception{
		check(new Cardnew(1, "s2", 3).insert(), "cardnew", 1, "s2", 3);
	}

	@Test
	public void cardrecord() throws Exception{
		check(new Cardrecord(1, "s2", 3, 4, 5, 6, 7, "s8", "s9", "s10", "s11", "s12", 13, 14, 15, 16, 17).insert(), "cardrecord", 1, "s2", 3, 4, 5, 6, 7, "s8", "s9", "s10", "s11", "s12", 13, 14, 15, 16, 17);
	}

	@Test
	public void cardstatuslog() throws Exception{
		check(new Cardstatuslog(date(1), "s2", "s3", 4, 5, "s6", 7).insert(), "cardstatuslog", date(1), "s2", "s3", 4, 5, "s6", 7);
	}

	@Test
	public void cardused() throws Exception{
		check(new Cardused(1, "s2", "s3", "s4", date(5), 6, 7, 8).insert(), "cardused", 1, "s2", "s3", "s4", date(5), 6, 7, 8);
	}

	@Test
	public void forbid() throws Exception{
		check(new Forbid(1, 2, date(3), 4, "b5".getBytes(), 6).insert(), "forbid", 1, 2, date(3), 4, "b5".getBytes(), 6);
	}

	@Test
	public void function() throws Exception{
		check(new Function(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11).insert(), "function", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
	}

	@Test
	public void indulge() throws Exception{
		check(new Indulge(1, "b2".getBytes(), "s3", 4).insert(), "indulge", 1, "b2".getBytes(), "s3", 4);
	}

	@Test
	public void innerbill() throws Exception{
		check(new Innerbill(1, 2, 3, "s4", date(5), date(6), 7, 8, 9).insert(), "innerbill", 1, 2, 3, "s4", date(5), date(6), 7, 8, 9);
	}

	@Test
	public void iplimit() throws Exception{
		check(new Iplimit(1, 2, "s3", 4, "s5", 6, "s7", "t", "t", "t").insert(), "iplimit", 1, 2, "s3", 4, "s5", 6, "s7", "t", "t", "t");
	}

	@Test
	public void matrix() throws Exception{
		check(new Matrix(1, 2, "s3", "b4".getBytes()).insert(), "matrix", 1, 2, "s3", "b4".getBytes());
	}

	@Test
	public void matrixnew() throws Exception{
		check(new Matrixnew(1, "s2", "b3".getBytes()).insert(), "matrixnew", 1, "s2", "b3".getBytes());
	}

	@Test
	public void matrixrecord() throws Exception{
		// The time is passed as a Timestamp here and still compares by its millisecond count.
		check(new Matrixrecord(1, "s2", 3, 4, 5, new Timestamp(date(6).getTime()), "s7", "s8", "s9", "s10", 11, 12, 13, 14, 15).insert(), "matrixrecord", 1, "s2", 3, 4, 5, new Timestamp(date(6).getTime()), "s7", "s8", "s9", "s10", 11, 12, 13, 14, 15);
	}

	@Test
	public void matrixused() throws Exception{
		// Both times are set, so neither time column is checked with null.
		check(new Matrixused("s1", "b2".getBytes(), 3, date(4), date(5), 6).insert(), "matrixused", "s1", "b2".getBytes(), 3, date(4), date(5), 6);
	}

	@Test
	public void max_ids() throws Exception{
		check(new Max_ids(1, 2, "s3").insert(), "max_ids", 1, 2, "s3");
	}

	@Test
	public void mobilekey() throws Exception{
		check(new Mobilekey(1, 2, 3).insert(), "mobilekey", 1, 2, 3);
	}

	@Test
	public void monthbill() throws Exception{
		check(new Monthbill(1, 2, 3, 4, date(5), date(6)).insert(), "monthbill", 1, 2, 3, 4, date(5), date(6));
	}

	@Test
	public void onlineinfo() throws Exception{
		check(new Onlineinfo(1, 2, 3, 4, 5, 6, 7, 8, 9, date(10)).insert(), "onlineinfo", 1, 2, 3, 4, 5, 6, 7, 8, 9, date(10));
	}

	@Test
	public void phone() throws Exception{
		check(new Phone(1, "s2").insert(), "phone", 1, "s2");
	}

	@Test
	public void point() throws Exception{
		check(new Point(1, 2, 3, 4, 5, date(6), date(7), date(8)).insert(), "point", 1, 2, 3, 4, 5, date(6), date(7), date(8));
	}

	@Test
	public void point_free() throws Exception{
		check(new Point_free(1, 2, 3, date(4)).insert(), "point_free", 1, 2, 3, date(4));
	}

	@Test
	public void translog() throws Exception{
		check(new Translog(1, 2, 3, 4, 5, 6, 7, 8, 9, date(10)).insert(), "translog", 1, 2, 3, 4, 5, 6, 7, 8, 9, date(10));
	}

	@Test
	public void usb_key() throws Exception{
		// Both byte columns are compared by their text.
		check(new Usb_key("b1".getBytes(), "b2".getBytes(), 3).insert(), "usb_key", "b1".getBytes(), "b2".getBytes(), 3);
	}

	@Test
	public void usecashlog() throws Exception{
		check(new Usecashlog(1, 2, 3, 4, 5, 6, 7, date(8), date(9)).insert(), "usecashlog", 1, 2, 3, 4, 5, 6, 7, date(8), date(9));
	}

	@Test
	public void usecashnow() throws Exception{
		// The last table class, again with one distinct value for each column.
		check(new Usecashnow(1, 2, 3, 4, 5, 6, 7, date(8)).insert(), "usecashnow", 1, 2, 3, 4, 5, 6, 7, date(8));
	}
}
