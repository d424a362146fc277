-- The passport database in PostgreSQL's dialect: the tables that the table and query classes
-- name, and the stored functions that the procedure classes call. stubs/db.sh loads it afresh.

CREATE TABLE account (
	id integer,
	name varchar,
	passwd bytea,
	creatime timestamp,
	usertype integer
);

CREATE TABLE activecode (
	code varchar
);

CREATE TABLE agentbill (
	billid integer,
	agent varchar,
	uid integer,
	aid integer,
	cardtype integer,
	money integer,
	addpoint integer,
	addscore integer,
	usedate timestamp,
	cookie1 integer,
	cookie2 integer,
	addcoin integer,
	awarduid integer,
	awardpoint integer,
	awardscore integer
);

CREATE TABLE auth (
	userid integer,
	zoneid integer,
	rid integer
);

CREATE TABLE awardnew (
	rid integer,
	number varchar
);

CREATE TABLE awardpoint (
	fromuid integer,
	touid integer,
	point integer,
	score integer,
	awarddate timestamp,
	usedate timestamp
);

CREATE TABLE awardrecord (
	id integer,
	code varchar,
	number integer,
	endtime varchar,
	creator varchar,
	creatime varchar,
	auditor varchar,
	auditime varchar,
	status integer,
	func integer,
	used integer
);

CREATE TABLE awardused (
	rid integer,
	number varchar,
	namefrom varchar,
	nameto varchar,
	usedate varchar,
	ip integer
);

CREATE TABLE cardnew (
	rid integer,
	number varchar,
	status integer
);

CREATE TABLE cardrecord (
	id integer,
	code varchar,
	number integer,
	price integer,
	rate integer,
	pointcard integer,
	exchangepoint integer,
	endtime varchar,
	creator varchar,
	creatime varchar,
	auditor varchar,
	auditime varchar,
	status integer,
	func integer,
	funcparm integer,
	used integer,
	score integer
);

CREATE TABLE cardstatuslog (
	date timestamp,
	fromnumber varchar,
	tonumber varchar,
	fromstatus integer,
	tostatus integer,
	op varchar,
	retcount integer
);

CREATE TABLE cardused (
	rid integer,
	number varchar,
	namefrom varchar,
	nameto varchar,
	usedate timestamp,
	ip integer,
	aid integer,
	zoneid integer
);

CREATE TABLE forbid (
	userid integer,
	type integer,
	ctime timestamp,
	forbid_time integer,
	reason bytea,
	gmroleid integer
);

CREATE TABLE function (
	uid integer,
	adduptime integer,
	score integer,
	func integer,
	funcparm integer,
	addupmoney integer,
	adduppoint integer,
	addupscore integer,
	coin integer,
	addupcoin integer,
	soldpoint integer
);

CREATE TABLE indulge (
	id integer,
	name bytea,
	idcard varchar,
	verfied integer
);

CREATE TABLE innerbill (
	uid integer,
	aid integer,
	addpoint integer,
	operator varchar,
	enddate timestamp,
	usedate timestamp,
	monthcount integer,
	addscore integer,
	zoneid integer
);

CREATE TABLE iplimit (
	uid integer,
	ipaddr1 integer,
	ipmask1 varchar,
	ipaddr2 integer,
	ipmask2 varchar,
	ipaddr3 integer,
	ipmask3 varchar,
	enable char(1),
	lockstatus char(1),
	autolock char(1)
);

CREATE TABLE matrix (
	uid integer,
	recordid integer,
	matrixid varchar,
	matrix bytea
);

CREATE TABLE matrixnew (
	recordid integer,
	id varchar,
	matrix bytea
);

CREATE TABLE matrixrecord (
	id integer,
	code varchar,
	number integer,
	price integer,
	rate integer,
	expiredtime timestamp,
	creator varchar,
	creatime varchar,
	auditor varchar,
	auditime varchar,
	status integer,
	reserve1 integer,
	reserve2 integer,
	reserve3 integer,
	reserve4 integer
);

CREATE TABLE matrixused (
	id varchar,
	matrix bytea,
	userid integer,
	begindate timestamp,
	canceldate timestamp,
	ip integer
);

CREATE TABLE max_ids (
	type integer,
	maxid integer,
	agent varchar
);

CREATE TABLE mobilekey (
	uid integer,
	mobilealgorithm integer,
	mobilekey integer
);

CREATE TABLE monthbill (
	uid integer,
	aid integer,
	usepoint integer,
	monthcount integer,
	enddate timestamp,
	usedate timestamp
);

CREATE TABLE onlineinfo (
	account_pay integer,
	account_pay_now integer,
	account_month integer,
	account_month_now integer,
	online_total integer,
	online_pay integer,
	online_month integer,
	online_freesvr integer,
	online_freesvr_payed integer,
	statdate timestamp
);

CREATE TABLE phone (
	uid integer,
	phone varchar
);

CREATE TABLE point (
	uid integer,
	aid integer,
	time integer,
	zoneid integer,
	zonelocalid integer,
	accountstart timestamp,
	lastlogin timestamp,
	enddate timestamp
);

CREATE TABLE point_free (
	uid integer,
	aid integer,
	zoneid integer,
	lastlogin timestamp
);

CREATE TABLE translog (
	zoneid integer,
	serial integer,
	seller integer,
	sellid integer,
	buyer integer,
	price integer,
	point integer,
	aid integer,
	status integer,
	date timestamp
);

CREATE TABLE users (
	id integer,
	prompt bytea,
	answer bytea,
	truename bytea,
	idnumber bytea,
	email bytea,
	mobilenumber bytea,
	province bytea,
	city bytea,
	phonenumber bytea,
	address bytea,
	postalcode bytea,
	gender integer,
	birthday varchar,
	qq bytea,
	passwd2 bytea
);

CREATE TABLE usb_key (
	sn bytea,
	passwd bytea,
	refcnt integer
);

CREATE TABLE usecashlog (
	userid integer,
	zoneid integer,
	sn integer,
	aid integer,
	point integer,
	cash integer,
	status integer,
	creatime timestamp,
	fintime timestamp
);

CREATE TABLE usecashnow (
	userid integer,
	zoneid integer,
	sn integer,
	aid integer,
	point integer,
	cash integer,
	status integer,
	creatime timestamp
);

CREATE INDEX ind_agentbill_uidaid ON agentbill (uid, usedate);

-- Stored functions. Each returns 0 when done, else a failure code, and changes nothing on a
-- failure; an in-out parameter is an INOUT in call order, after the OUT result.

-- Accounts and security

-- (end of accounts and security)


-- Phone, keys and matrix cards

CREATE FUNCTION bindphone(OUT result integer, p_name varchar, p_phone varchar, INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		result := 1;
	ELSIF EXISTS (SELECT 1 FROM phone WHERE uid = v_uid) THEN
		result := 3;
	ELSE
		INSERT INTO phone (uid, phone) VALUES (v_uid, p_phone);
		result := 0;
	END IF;
	error := result;
END $$;

CREATE FUNCTION unbindphone(OUT result integer, p_name varchar, p_phone varchar, INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		result := 1;
	ELSE
		DELETE FROM phone WHERE uid = v_uid AND phone = p_phone;
		result := CASE WHEN FOUND THEN 0 ELSE 2 END;
	END IF;
	error := result;
END $$;

CREATE FUNCTION clearuserphone(OUT result integer, p_name varchar, INOUT ret integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		result := 1;
	ELSE
		DELETE FROM phone WHERE uid = v_uid;
		result := 0;
	END IF;
	ret := result;
END $$;

-- An account is bound to a key while its passwd is the key's passwd.
CREATE FUNCTION bindkey(OUT result integer, p_name varchar, p_sn bytea, INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
	v_passwd bytea;
	v_keypasswd bytea;
BEGIN
	SELECT id, passwd INTO v_uid, v_passwd FROM account WHERE name = p_name;
	IF FOUND THEN
		SELECT passwd INTO v_keypasswd FROM usb_key WHERE sn = p_sn;
	END IF;
	IF NOT FOUND THEN
		result := 1;
	ELSIF v_passwd = v_keypasswd THEN
		result := 3;
	ELSE
		UPDATE account SET passwd = v_keypasswd WHERE id = v_uid;
		UPDATE usb_key SET refcnt = refcnt + 1 WHERE sn = p_sn;
		result := 0;
	END IF;
	error := result;
END $$;

CREATE FUNCTION unbindkey(OUT result integer, p_name varchar, p_passwd bytea, p_sn bytea, INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
	v_passwd bytea;
	v_keypasswd bytea;
BEGIN
	SELECT id, passwd INTO v_uid, v_passwd FROM account WHERE name = p_name;
	IF FOUND THEN
		SELECT passwd INTO v_keypasswd FROM usb_key WHERE sn = p_sn;
	END IF;
	IF NOT FOUND THEN
		result := 1;
	ELSIF v_passwd IS DISTINCT FROM v_keypasswd THEN
		result := 2;
	ELSE
		UPDATE account SET passwd = p_passwd WHERE id = v_uid;
		UPDATE usb_key SET refcnt = refcnt - 1 WHERE sn = p_sn;
		result := 0;
	END IF;
	error := result;
END $$;

CREATE FUNCTION queryusbkey(OUT result integer, p_sn bytea, INOUT p_passwd bytea) LANGUAGE plpgsql AS $$
BEGIN
	SELECT passwd INTO p_passwd FROM usb_key WHERE sn = p_sn;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION bindmobilekey(p_userid integer, p_key integer, p_algorithm integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_userid) THEN
		RETURN 1;
	ELSIF EXISTS (SELECT 1 FROM mobilekey WHERE uid = p_userid) THEN
		RETURN 3;
	END IF;
	INSERT INTO mobilekey (uid, mobilealgorithm, mobilekey) VALUES (p_userid, p_algorithm, p_key);
	RETURN 0;
END $$;

CREATE FUNCTION unbindmobilekey(p_userid integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM mobilekey WHERE uid = p_userid;
	RETURN CASE WHEN FOUND THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION querymobilekeybyid(OUT result integer, INOUT p_uid integer, INOUT p_algorithm integer, INOUT p_key integer) LANGUAGE plpgsql AS $$
BEGIN
	SELECT mobilealgorithm, mobilekey INTO p_algorithm, p_key FROM mobilekey WHERE uid = p_uid;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION addmatrixrecord(OUT result integer, p_code varchar, p_number integer, p_price integer, p_rate integer, p_expiredtime varchar, p_creator varchar, INOUT p_id integer) LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM matrixrecord WHERE code = p_code) THEN
		result := 3;
		RETURN;
	END IF;
	SELECT coalesce(max(id), 0) + 1 INTO p_id FROM matrixrecord;
	INSERT INTO matrixrecord (id, code, number, price, rate, expiredtime, creator, creatime, status)
		VALUES (p_id, p_code, p_number, p_price, p_rate, p_expiredtime::timestamp, p_creator,
			to_char(localtimestamp, 'YYYY-MM-DD HH24:MI:SS'), 0);
	result := 0;
END $$;

-- A card id is taken while it is new or bound.
CREATE FUNCTION addnewmatrix(p_recordid integer, p_matrixid varchar, p_matrix bytea) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM matrixrecord WHERE id = p_recordid) THEN
		RETURN 1;
	ELSIF EXISTS (SELECT 1 FROM matrixnew WHERE id = p_matrixid)
			OR EXISTS (SELECT 1 FROM matrix WHERE matrixid = p_matrixid) THEN
		RETURN 3;
	END IF;
	INSERT INTO matrixnew (recordid, id, matrix) VALUES (p_recordid, p_matrixid, p_matrix);
	RETURN 0;
END $$;

CREATE FUNCTION auditmatrix(p_id integer, p_auditor varchar, p_status integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_status integer;
BEGIN
	SELECT status INTO v_status FROM matrixrecord WHERE id = p_id;
	IF NOT FOUND THEN
		RETURN 1;
	ELSIF v_status <> 0 THEN
		RETURN 2;
	END IF;
	UPDATE matrixrecord SET status = p_status, auditor = p_auditor,
		auditime = to_char(localtimestamp, 'YYYY-MM-DD HH24:MI:SS') WHERE id = p_id;
	RETURN 0;
END $$;

CREATE FUNCTION deletematrix(p_id integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_status integer;
BEGIN
	SELECT status INTO v_status FROM matrixrecord WHERE id = p_id;
	IF NOT FOUND THEN
		RETURN 1;
	ELSIF v_status <> 0 THEN
		RETURN 2;
	END IF;
	DELETE FROM matrixnew WHERE recordid = p_id;
	DELETE FROM matrixrecord WHERE id = p_id;
	RETURN 0;
END $$;

CREATE FUNCTION bindmatrix(p_userid integer, p_matrixid varchar, p_ip integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_recordid integer;
	v_matrix bytea;
	v_status integer;
	v_expiredtime timestamp;
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_userid) THEN
		RETURN 1;
	END IF;
	SELECT recordid, matrix INTO v_recordid, v_matrix FROM matrixnew WHERE id = p_matrixid;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	SELECT status, expiredtime INTO v_status, v_expiredtime FROM matrixrecord WHERE id = v_recordid;
	IF v_status IS DISTINCT FROM 1 THEN
		RETURN 2;
	ELSIF EXISTS (SELECT 1 FROM matrix WHERE uid = p_userid) THEN
		RETURN 3;
	ELSIF v_expiredtime < localtimestamp THEN
		RETURN 5;
	END IF;
	DELETE FROM matrixnew WHERE id = p_matrixid;
	INSERT INTO matrix (uid, recordid, matrixid, matrix) VALUES (p_userid, v_recordid, p_matrixid, v_matrix);
	INSERT INTO matrixused (id, matrix, userid, begindate, ip) VALUES (p_matrixid, v_matrix, p_userid, localtimestamp, p_ip);
	RETURN 0;
END $$;

CREATE FUNCTION unbindmatrix(p_userid integer, p_matrixid varchar, p_ip integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM matrix WHERE uid = p_userid AND matrixid = p_matrixid;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	UPDATE matrixused SET canceldate = localtimestamp
		WHERE id = p_matrixid AND userid = p_userid AND canceldate IS NULL;
	RETURN 0;
END $$;

CREATE FUNCTION rebindmatrix(p_userid integer, p_matrixidold varchar, p_matrixid varchar, p_ip integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_result integer;
BEGIN
	v_result := unbindmatrix(p_userid, p_matrixidold, p_ip);
	IF v_result = 0 THEN
		v_result := bindmatrix(p_userid, p_matrixid, p_ip);
		IF v_result <> 0 THEN
			-- Undo the unbind: the raise rolls the block back, v_result keeps the code.
			RAISE EXCEPTION 'rebind failed';
		END IF;
	END IF;
	RETURN v_result;
EXCEPTION WHEN raise_exception THEN
	RETURN v_result;
END $$;

CREATE FUNCTION clearmatrix(OUT result integer, p_id integer, INOUT retcount integer) LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM matrixrecord WHERE id = p_id) THEN
		result := 1;
		RETURN;
	END IF;
	DELETE FROM matrixnew WHERE recordid = p_id;
	GET DIAGNOSTICS retcount = ROW_COUNT;
	result := 0;
END $$;

CREATE FUNCTION changematrixstatus(OUT result integer, p_id integer, p_tostatus integer, INOUT retcount integer) LANGUAGE plpgsql AS $$
BEGIN
	UPDATE matrixrecord SET status = p_tostatus WHERE id = p_id;
	GET DIAGNOSTICS retcount = ROW_COUNT;
	result := CASE WHEN retcount > 0 THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION querymatrixbyid(OUT result integer, INOUT p_uid integer, INOUT p_recordid integer, INOUT p_matrixid char, INOUT p_matrix bytea) LANGUAGE plpgsql AS $$
BEGIN
	SELECT recordid, matrixid, matrix INTO p_recordid, p_matrixid, p_matrix FROM matrix WHERE uid = p_uid;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION querymatrixnewbyid(OUT result integer, INOUT p_recordid integer, INOUT p_id varchar, INOUT p_matrix bytea, INOUT ret integer) LANGUAGE plpgsql AS $$
BEGIN
	SELECT recordid, matrix INTO p_recordid, p_matrix FROM matrixnew WHERE id = p_id;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
	ret := result;
END $$;

CREATE FUNCTION querymatrixusedcount(OUT result integer, p_id integer, INOUT retcount integer) LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM matrixrecord WHERE id = p_id) THEN
		result := 1;
		RETURN;
	END IF;
	SELECT count(*) INTO retcount FROM matrix WHERE recordid = p_id;
	result := 0;
END $$;

-- (end of phone, keys and matrix cards)


-- Time, points, coin and agents

-- (end of time, points, coin and agents)


-- Point cards and awards

-- (end of point cards and awards)
