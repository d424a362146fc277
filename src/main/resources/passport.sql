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

-- Creates the user's zeroed function row when it is missing, for the functions that add to it.
CREATE FUNCTION addfunctionrow(p_uid integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO function (uid, adduptime, score, func, funcparm, addupmoney, adduppoint, addupscore, coin, addupcoin, soldpoint)
		SELECT p_uid, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 WHERE NOT EXISTS (SELECT 1 FROM function WHERE uid = p_uid);
END $$;

CREATE FUNCTION adduser(p_name varchar, p_passwd bytea, p_prompt bytea, p_answer bytea, p_truename bytea,
	p_idnumber bytea, p_email bytea, p_mobilenumber bytea, p_province bytea, p_city bytea, p_phonenumber bytea,
	p_address bytea, p_postalcode bytea, p_gender integer, p_birthday varchar, p_qq bytea, p_passwd2 bytea)
RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_id integer;
BEGIN
	IF EXISTS (SELECT 1 FROM account WHERE name = p_name) THEN
		RETURN 3;
	END IF;
	SELECT coalesce(max(id), 0) + 1 INTO v_id FROM account;
	INSERT INTO account (id, name, passwd, creatime, usertype) VALUES (v_id, p_name, p_passwd, localtimestamp, 0);
	INSERT INTO users (id, prompt, answer, truename, idnumber, email, mobilenumber, province, city, phonenumber,
		address, postalcode, gender, birthday, qq, passwd2)
	VALUES (v_id, p_prompt, p_answer, p_truename, p_idnumber, p_email, p_mobilenumber, p_province, p_city,
		p_phonenumber, p_address, p_postalcode, p_gender, p_birthday, p_qq, p_passwd2);
	PERFORM addfunctionrow(v_id);
	RETURN 0;
END $$;

CREATE FUNCTION addbonususer(p_name varchar, p_passwd bytea, p_prompt bytea, p_answer bytea, p_truename bytea,
	p_idnumber bytea, p_email bytea, p_mobilenumber bytea, p_province bytea, p_city bytea, p_phonenumber bytea,
	p_address bytea, p_postalcode bytea, p_gender integer, p_birthday varchar, p_qq bytea, p_passwd2 bytea,
	p_areaid integer, p_freepoint integer, p_score integer, p_func integer, p_funcparm integer)
RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_ret integer;
	v_id integer;
BEGIN
	v_ret := adduser(p_name, p_passwd, p_prompt, p_answer, p_truename, p_idnumber, p_email, p_mobilenumber,
		p_province, p_city, p_phonenumber, p_address, p_postalcode, p_gender, p_birthday, p_qq, p_passwd2);
	IF v_ret <> 0 THEN
		RETURN v_ret;
	END IF;
	SELECT id INTO v_id FROM account WHERE name = p_name;
	INSERT INTO point (uid, aid, time) VALUES (v_id, p_areaid, p_freepoint);
	UPDATE function SET score = p_score, func = p_func, funcparm = p_funcparm WHERE uid = v_id;
	RETURN 0;
END $$;

CREATE FUNCTION trylogin(p_name varchar, p_passwd bytea) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_passwd bytea;
BEGIN
	SELECT passwd INTO v_passwd FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	IF v_passwd IS DISTINCT FROM p_passwd THEN
		RETURN 2;
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION changepasswd(p_name varchar, p_passwd bytea) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE account SET passwd = p_passwd WHERE name = p_name;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION changepasswd2(p_name varchar, p_passwd2 bytea) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE users SET passwd2 = p_passwd2 WHERE id = (SELECT id FROM account WHERE name = p_name);
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION existsusername(p_name varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM account WHERE name = p_name) THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION updateuserinfo(p_name varchar, p_prompt bytea, p_answer bytea, p_truename bytea, p_idnumber bytea,
	p_email bytea, p_mobilenumber bytea, p_province bytea, p_city bytea, p_phonenumber bytea, p_address bytea,
	p_postalcode bytea, p_gender integer, p_birthday varchar, p_qq bytea)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE users SET prompt = p_prompt, answer = p_answer, truename = p_truename, idnumber = p_idnumber,
		email = p_email, mobilenumber = p_mobilenumber, province = p_province, city = p_city,
		phonenumber = p_phonenumber, address = p_address, postalcode = p_postalcode, gender = p_gender,
		birthday = p_birthday, qq = p_qq
	WHERE id = (SELECT id FROM account WHERE name = p_name);
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION queryusersession(OUT result integer, p_name varchar, INOUT p_userid integer, INOUT p_passwd bytea,
	INOUT p_usertype integer, INOUT p_creatime varchar, INOUT p_func integer, INOUT p_funcparm integer,
	INOUT p_adduppoint integer, INOUT p_soldpoint integer)
LANGUAGE plpgsql AS $$
BEGIN
	SELECT a.id, a.passwd, a.usertype, to_char(a.creatime, 'YYYY-MM-DD HH24:MI:SS'), f.func, f.funcparm,
		f.adduppoint, f.soldpoint
	INTO p_userid, p_passwd, p_usertype, p_creatime, p_func, p_funcparm, p_adduppoint, p_soldpoint
	FROM account a LEFT JOIN function f ON f.uid = a.id
	WHERE a.name = p_name;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION activeuser(OUT result integer, p_name varchar, p_code varchar, p_type integer, INOUT p_error integer)
LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE name = p_name) THEN
		result := 1;
	ELSIF NOT EXISTS (SELECT 1 FROM activecode WHERE code = p_code) THEN
		result := 2;
	ELSE
		DELETE FROM activecode WHERE code = p_code;
		UPDATE account SET usertype = p_type WHERE name = p_name;
		result := 0;
	END IF;
	p_error := result;
END $$;

CREATE FUNCTION setfunction(p_uid integer, p_func integer, p_funcparm integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	PERFORM addfunctionrow(p_uid);
	UPDATE function SET func = p_func, funcparm = p_funcparm WHERE uid = p_uid;
	RETURN 0;
END $$;

CREATE FUNCTION setfunctionbyname(p_name varchar, p_func integer, p_funcparm integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	RETURN setfunction((SELECT id FROM account WHERE name = p_name), p_func, p_funcparm);
END $$;

CREATE FUNCTION addscore(p_uid integer, p_addscore integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	PERFORM addfunctionrow(p_uid);
	UPDATE function SET score = score + p_addscore, addupscore = addupscore + p_addscore WHERE uid = p_uid;
	RETURN 0;
END $$;

CREATE FUNCTION addforbid(p_userid integer, p_type integer, p_forbid_time integer, p_reason bytea, p_gmroleid integer)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_userid) THEN
		RETURN 1;
	END IF;
	DELETE FROM forbid WHERE userid = p_userid AND type = p_type;
	INSERT INTO forbid (userid, type, ctime, forbid_time, reason, gmroleid)
	VALUES (p_userid, p_type, localtimestamp, p_forbid_time, p_reason, p_gmroleid);
	RETURN 0;
END $$;

CREATE FUNCTION deletetimeoutforbid(p_userid integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM forbid WHERE userid = p_userid AND ctime + forbid_time * interval '1 second' < localtimestamp;
	RETURN 0;
END $$;

CREATE FUNCTION adduserpriv(p_userid integer, p_zoneid integer, p_rid integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM auth WHERE userid = p_userid AND zoneid = p_zoneid AND rid = p_rid) THEN
		RETURN 3;
	END IF;
	INSERT INTO auth (userid, zoneid, rid) VALUES (p_userid, p_zoneid, p_rid);
	RETURN 0;
END $$;

CREATE FUNCTION deluserpriv(p_userid integer, p_zoneid integer, p_rid integer, p_deltype integer)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF p_deltype = 0 THEN
		DELETE FROM auth WHERE userid = p_userid AND zoneid = p_zoneid AND rid = p_rid;
	ELSIF p_deltype = 1 THEN
		DELETE FROM auth WHERE userid = p_userid AND zoneid = p_zoneid;
	ELSIF p_deltype = 2 THEN
		DELETE FROM auth WHERE userid = p_userid;
	END IF;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

-- Creates the user's iplimit row, all flags off, when it is missing.
CREATE FUNCTION addiplimitrow(p_uid integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO iplimit (uid, enable, lockstatus, autolock)
		SELECT p_uid, 'f', 'f', 'f' WHERE NOT EXISTS (SELECT 1 FROM iplimit WHERE uid = p_uid);
END $$;

CREATE FUNCTION setiplimit(p_uid integer, p_ipaddr1 integer, p_ipmask1 varchar, p_ipaddr2 integer, p_ipmask2 varchar,
	p_ipaddr3 integer, p_ipmask3 varchar)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	PERFORM addiplimitrow(p_uid);
	UPDATE iplimit SET ipaddr1 = p_ipaddr1, ipmask1 = p_ipmask1, ipaddr2 = p_ipaddr2, ipmask2 = p_ipmask2,
		ipaddr3 = p_ipaddr3, ipmask3 = p_ipmask3
	WHERE uid = p_uid;
	RETURN 0;
END $$;

CREATE FUNCTION enableiplimit(p_uid integer, p_enable varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	PERFORM addiplimitrow(p_uid);
	UPDATE iplimit SET enable = p_enable WHERE uid = p_uid;
	RETURN 0;
END $$;

CREATE FUNCTION lockuser(p_uid integer, p_lockstatus varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	PERFORM addiplimitrow(p_uid);
	UPDATE iplimit SET lockstatus = p_lockstatus WHERE uid = p_uid;
	RETURN 0;
END $$;

CREATE FUNCTION enableautolock(p_uid integer, p_autolock varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	PERFORM addiplimitrow(p_uid);
	UPDATE iplimit SET autolock = p_autolock WHERE uid = p_uid;
	RETURN 0;
END $$;

CREATE FUNCTION testandlockuser(p_uid integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE iplimit SET lockstatus = 't' WHERE uid = p_uid AND autolock = 't';
	IF EXISTS (SELECT 1 FROM iplimit WHERE uid = p_uid AND lockstatus = 't') THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION recordindulgeuser(p_name varchar, p_truename bytea, p_idcard varchar, p_verfied integer)
RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_id integer;
BEGIN
	SELECT id INTO v_id FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	UPDATE indulge SET name = p_truename, idcard = p_idcard, verfied = p_verfied WHERE id = v_id;
	IF NOT FOUND THEN
		INSERT INTO indulge (id, name, idcard, verfied) VALUES (v_id, p_truename, p_idcard, p_verfied);
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION updateindulge(p_uid integer, p_verfied integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE indulge SET verfied = p_verfied WHERE id = p_uid;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	RETURN 0;
END $$;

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

CREATE FUNCTION adduserpoint(p_uid integer, p_aid integer, p_time integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_uid) THEN
		RETURN 1;
	END IF;
	UPDATE point SET time = coalesce(time, 0) + p_time WHERE uid = p_uid AND aid = p_aid;
	IF NOT FOUND THEN
		INSERT INTO point (uid, aid, time) VALUES (p_uid, p_aid, p_time);
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION accounting(p_uid integer, p_aid integer, p_type integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_free boolean;
	v_time integer;
BEGIN
	SELECT p_type = 2 AND coalesce(enddate > localtimestamp, false) INTO v_free FROM point WHERE uid = p_uid AND aid = p_aid;
	IF NOT FOUND THEN
		RETURN 1;
	END IF;
	UPDATE point SET time = CASE WHEN v_free THEN time
			ELSE greatest(time - coalesce(extract(epoch FROM localtimestamp - accountstart)::integer, 0), 0) END,
		accountstart = localtimestamp
		WHERE uid = p_uid AND aid = p_aid RETURNING time INTO v_time;
	-- A month player within enddate is charged nothing, so an empty time is no failure for it.
	RETURN CASE WHEN NOT v_free AND v_time = 0 THEN 4 ELSE 0 END;
END $$;

CREATE FUNCTION remaintime(OUT result integer, p_uid integer, p_aid integer, INOUT remain integer, INOUT freetimeleft integer)
LANGUAGE plpgsql AS $$
BEGIN
	SELECT time, greatest(coalesce(extract(epoch FROM enddate - localtimestamp)::integer, 0), 0) INTO remain, freetimeleft
		FROM point WHERE uid = p_uid AND aid = p_aid;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
END $$;

CREATE FUNCTION recordonline(OUT result integer, p_uid integer, p_aid integer, INOUT p_zoneid integer, INOUT p_zonelocalid integer,
	INOUT p_overwrite integer) LANGUAGE plpgsql AS $$
DECLARE
	v_zoneid integer;
	v_zonelocalid integer;
BEGIN
	SELECT zoneid, zonelocalid INTO v_zoneid, v_zonelocalid FROM point WHERE uid = p_uid AND aid = p_aid;
	IF v_zoneid IS NOT NULL AND coalesce(p_overwrite, 0) = 0 THEN
		result := 3;
	ELSE
		UPDATE point SET zoneid = p_zoneid, zonelocalid = p_zonelocalid, lastlogin = localtimestamp, accountstart = localtimestamp
			WHERE uid = p_uid AND aid = p_aid;
		IF NOT FOUND THEN
			INSERT INTO point (uid, aid, time, zoneid, zonelocalid, lastlogin, accountstart)
				VALUES (p_uid, p_aid, 0, p_zoneid, p_zonelocalid, localtimestamp, localtimestamp);
		END IF;
		result := 0;
	END IF;
	p_overwrite := CASE WHEN result = 0 AND v_zoneid IS NOT NULL THEN 1 ELSE 0 END;
	p_zoneid := v_zoneid;
	p_zonelocalid := v_zonelocalid;
END $$;

CREATE FUNCTION recordoffline(OUT result integer, p_uid integer, p_aid integer, INOUT p_zoneid integer, INOUT p_zonelocalid integer,
	INOUT p_overwrite integer) LANGUAGE plpgsql AS $$
DECLARE
	v_zoneid integer;
	v_zonelocalid integer;
BEGIN
	SELECT zoneid, zonelocalid INTO v_zoneid, v_zonelocalid FROM point WHERE uid = p_uid AND aid = p_aid;
	IF v_zoneid IS NULL THEN
		result := 1;
	ELSIF (v_zoneid = p_zoneid AND v_zonelocalid IS NOT DISTINCT FROM p_zonelocalid) OR p_overwrite = 1 THEN
		UPDATE point SET zoneid = NULL, zonelocalid = NULL WHERE uid = p_uid AND aid = p_aid;
		p_zoneid := v_zoneid;
		p_zonelocalid := v_zonelocalid;
		result := 0;
	ELSE
		result := 2;
	END IF;
END $$;

CREATE FUNCTION recordonline_free(p_uid integer, p_aid integer, p_zoneid integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE point_free SET zoneid = p_zoneid, lastlogin = localtimestamp WHERE uid = p_uid AND aid = p_aid;
	IF NOT FOUND THEN
		INSERT INTO point_free (uid, aid, zoneid, lastlogin) VALUES (p_uid, p_aid, p_zoneid, localtimestamp);
	END IF;
	RETURN 0;
END $$;

CREATE FUNCTION clearonlinerecords(p_zoneid integer, p_aid integer) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
	UPDATE point SET zoneid = NULL, zonelocalid = NULL WHERE zoneid = p_zoneid AND aid = p_aid;
	RETURN 0;
END $$;

CREATE FUNCTION exchangearea(OUT result integer, p_name varchar, p_srcaid integer, p_destaid integer, p_time integer,
	INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		result := 1;
	ELSE
		UPDATE point SET time = time - p_time WHERE uid = v_uid AND aid = p_srcaid AND time >= p_time;
		IF NOT FOUND THEN
			result := 4;
		ELSE
			result := adduserpoint(v_uid, p_destaid, p_time);
		END IF;
	END IF;
	error := result;
END $$;

CREATE FUNCTION exchangemonth(OUT result integer, p_name varchar, p_aid integer, p_monthcount integer, INOUT error integer,
	INOUT remain integer, INOUT strenddate varchar) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
	v_enddate timestamp;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		result := 1;
	ELSE
		UPDATE point SET time = time - p_monthcount * 2592000,
			enddate = greatest(enddate, localtimestamp) + p_monthcount * interval '1 month'
			WHERE uid = v_uid AND aid = p_aid AND time >= p_monthcount * 2592000
			RETURNING time, enddate INTO remain, v_enddate;
		IF NOT FOUND THEN
			result := 4;
		ELSE
			INSERT INTO monthbill (uid, aid, usepoint, monthcount, enddate, usedate)
				VALUES (v_uid, p_aid, p_monthcount * 2592000, p_monthcount, v_enddate, localtimestamp);
			strenddate := to_char(v_enddate, 'YYYY-MM-DD HH24:MI:SS');
			result := 0;
		END IF;
	END IF;
	error := result;
END $$;

CREATE FUNCTION addinnerpoint(OUT result integer, p_name varchar, p_aid integer, p_zoneid integer, p_addpoint integer,
	p_enddate varchar, p_monthcount integer, p_addscore integer, p_operator varchar, INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
	v_enddate timestamp;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF NOT FOUND THEN
		result := 1;
	ELSE
		PERFORM adduserpoint(v_uid, p_aid, p_addpoint);
		UPDATE point SET enddate = CASE WHEN nullif(p_enddate, '') IS NOT NULL THEN p_enddate::timestamp
				WHEN coalesce(p_monthcount, 0) <> 0 THEN greatest(enddate, localtimestamp) + p_monthcount * interval '1 month'
				ELSE enddate END
			WHERE uid = v_uid AND aid = p_aid RETURNING enddate INTO v_enddate;
		PERFORM addfunctionrow(v_uid);
		UPDATE function SET score = score + p_addscore WHERE uid = v_uid;
		INSERT INTO innerbill (uid, aid, addpoint, operator, enddate, usedate, monthcount, addscore, zoneid)
			VALUES (v_uid, p_aid, p_addpoint, p_operator, v_enddate, localtimestamp, p_monthcount, p_addscore, p_zoneid);
		result := 0;
	END IF;
	error := result;
END $$;

CREATE FUNCTION sellpoint(OUT result integer, INOUT p_status integer, p_zoneid integer, p_serial integer, p_seller integer,
	p_sellid integer, p_buyer integer, p_price integer, p_point integer, p_aid integer) LANGUAGE plpgsql AS $$
DECLARE
	v_status integer;
BEGIN
	SELECT status INTO v_status FROM translog WHERE zoneid = p_zoneid AND serial = p_serial;
	IF FOUND THEN
		p_status := v_status;
		result := 3;
	ELSIF NOT EXISTS (SELECT 1 FROM account WHERE id = p_seller) OR NOT EXISTS (SELECT 1 FROM account WHERE id = p_buyer) THEN
		result := 1;
	ELSE
		UPDATE point SET time = time - p_point WHERE uid = p_seller AND aid = p_aid AND time >= p_point;
		IF NOT FOUND THEN
			result := 4;
		ELSE
			PERFORM adduserpoint(p_buyer, p_aid, p_point);
			PERFORM addfunctionrow(p_seller);
			UPDATE function SET soldpoint = soldpoint + p_point WHERE uid = p_seller;
			INSERT INTO translog (zoneid, serial, seller, sellid, buyer, price, point, aid, status, date)
				VALUES (p_zoneid, p_serial, p_seller, p_sellid, p_buyer, p_price, p_point, p_aid, 1, localtimestamp)
				RETURNING status INTO p_status;
			result := 0;
		END IF;
	END IF;
END $$;

CREATE FUNCTION addusecashnow(p_userid integer, p_zoneid integer, p_aid integer, p_cash integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	v_sn integer;
BEGIN
	IF NOT EXISTS (SELECT 1 FROM account WHERE id = p_userid) THEN
		RETURN 1;
	END IF;
	UPDATE function SET coin = coin - p_cash WHERE uid = p_userid AND coin >= p_cash;
	IF NOT FOUND THEN
		RETURN 4;
	END IF;
	-- Finished items move to usecashlog, so the next sn counts both tables.
	SELECT coalesce(max(sn), 0) + 1 INTO v_sn FROM (SELECT sn FROM usecashnow WHERE userid = p_userid AND zoneid = p_zoneid
		UNION ALL SELECT sn FROM usecashlog WHERE userid = p_userid AND zoneid = p_zoneid) s;
	INSERT INTO usecashnow (userid, zoneid, sn, aid, point, cash, status, creatime)
		VALUES (p_userid, p_zoneid, v_sn, p_aid, p_cash, p_cash, 0, localtimestamp);
	RETURN 0;
END $$;

CREATE FUNCTION usecash(OUT result integer, p_userid integer, p_zoneid integer, p_sn integer, p_aid integer, p_point integer,
	p_cash integer, p_status integer, INOUT error integer) LANGUAGE plpgsql AS $$
BEGIN
	UPDATE usecashnow SET point = p_point, cash = p_cash, status = p_status
		WHERE userid = p_userid AND zoneid = p_zoneid AND sn = p_sn;
	IF NOT FOUND THEN
		result := 1;
	ELSE
		IF p_status = 2 THEN
			INSERT INTO usecashlog (userid, zoneid, sn, aid, point, cash, status, creatime, fintime)
				SELECT userid, zoneid, sn, aid, point, cash, status, creatime, localtimestamp FROM usecashnow
				WHERE userid = p_userid AND zoneid = p_zoneid AND sn = p_sn;
			DELETE FROM usecashnow WHERE userid = p_userid AND zoneid = p_zoneid AND sn = p_sn;
		END IF;
		result := 0;
	END IF;
	error := result;
END $$;

CREATE FUNCTION useawardpoint(OUT result integer, p_name varchar, p_aid integer, p_fromname varchar, INOUT error integer)
LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
	v_count integer;
	v_point integer;
	v_score integer;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	WITH used AS (UPDATE awardpoint SET usedate = localtimestamp
			WHERE touid = v_uid AND fromuid = (SELECT id FROM account WHERE name = p_fromname) AND usedate IS NULL
			RETURNING point, score)
		SELECT count(*), coalesce(sum(point), 0), coalesce(sum(score), 0) INTO v_count, v_point, v_score FROM used;
	IF v_count = 0 THEN
		result := 1;
	ELSE
		PERFORM adduserpoint(v_uid, p_aid, v_point);
		PERFORM addfunctionrow(v_uid);
		UPDATE function SET score = score + v_score WHERE uid = v_uid;
		result := 0;
	END IF;
	error := result;
END $$;

CREATE FUNCTION useagentcardnew(OUT result integer, p_billid integer, p_agent varchar, p_name varchar, p_aid integer,
	p_cardtype integer, p_money integer, p_addpoint integer, p_addscore integer, p_cookie1 integer, p_cookie2 integer,
	p_addcoin integer, p_awarduid integer, p_awardpoint integer, p_awardscore integer, INOUT error integer) LANGUAGE plpgsql AS $$
DECLARE
	v_uid integer;
BEGIN
	SELECT id INTO v_uid FROM account WHERE name = p_name;
	IF EXISTS (SELECT 1 FROM agentbill WHERE billid = p_billid AND agent = p_agent) THEN
		result := 3;
	ELSIF v_uid IS NULL THEN
		result := 1;
	ELSE
		PERFORM adduserpoint(v_uid, p_aid, p_addpoint);
		PERFORM addfunctionrow(v_uid);
		UPDATE function SET score = score + p_addscore, addupscore = addupscore + p_addscore, addupmoney = addupmoney + p_money,
			adduppoint = adduppoint + p_addpoint, coin = coin + coalesce(p_addcoin, 0), addupcoin = addupcoin + coalesce(p_addcoin, 0)
			WHERE uid = v_uid;
		INSERT INTO agentbill (billid, agent, uid, aid, cardtype, money, addpoint, addscore, usedate, cookie1, cookie2, addcoin,
			awarduid, awardpoint, awardscore)
			VALUES (p_billid, p_agent, v_uid, p_aid, p_cardtype, p_money, p_addpoint, p_addscore, localtimestamp, p_cookie1, p_cookie2,
			p_addcoin, p_awarduid, p_awardpoint, p_awardscore);
		IF coalesce(p_awarduid, 0) <> 0 THEN
			INSERT INTO awardpoint (fromuid, touid, point, score, awarddate)
				VALUES (v_uid, p_awarduid, p_awardpoint, p_awardscore, localtimestamp);
		END IF;
		result := 0;
	END IF;
	error := result;
END $$;

-- useagentcard is useagentcardnew without coin or award.
CREATE FUNCTION useagentcard(OUT result integer, p_billid integer, p_agent varchar, p_name varchar, p_aid integer,
	p_cardtype integer, p_money integer, p_addpoint integer, p_addscore integer, p_cookie1 integer, p_cookie2 integer,
	INOUT error integer) LANGUAGE plpgsql AS $$
BEGIN
	SELECT n.result, n.error INTO result, error FROM useagentcardnew(p_billid, p_agent, p_name, p_aid, p_cardtype, p_money,
		p_addpoint, p_addscore, p_cookie1, p_cookie2, NULL, NULL, NULL, NULL, error) n;
END $$;

-- (end of time, points, coin and agents)


-- Point cards and awards

CREATE FUNCTION addcardrecord(OUT result integer, p_code varchar, p_price integer, p_rate integer,
	p_pointcard integer, p_exchangepoint integer, p_endtime varchar, p_creator varchar, p_func integer,
	p_funcparm integer, p_score integer, INOUT p_id integer) LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM cardrecord WHERE code = p_code) THEN
		result := 3;
		RETURN;
	END IF;
	SELECT coalesce(max(id), 0) + 1 INTO p_id FROM cardrecord;
	INSERT INTO cardrecord (id, code, number, price, rate, pointcard, exchangepoint, endtime, creator,
		creatime, status, func, funcparm, used, score)
	VALUES (p_id, p_code, 0, p_price, p_rate, p_pointcard, p_exchangepoint, p_endtime, p_creator,
		to_char(localtimestamp, 'YYYY-MM-DD HH24:MI:SS'), 0, p_func, p_funcparm, 0, p_score);
	result := 0;
END $$;

CREATE FUNCTION auditcard(p_id integer, p_auditor varchar, p_status integer) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	SELECT status INTO s FROM cardrecord WHERE id = p_id;
	IF NOT FOUND THEN
		RETURN 1;
	ELSIF s <> 0 THEN
		RETURN 2;
	END IF;
	UPDATE cardrecord SET status = p_status, auditor = p_auditor,
		auditime = to_char(localtimestamp, 'YYYY-MM-DD HH24:MI:SS'),
		number = (SELECT count(*) FROM cardnew WHERE rid = p_id)
	WHERE id = p_id;
	RETURN 0;
END $$;

CREATE FUNCTION deletecard(p_id integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	SELECT status INTO s FROM cardrecord WHERE id = p_id;
	IF NOT FOUND THEN
		RETURN 1;
	ELSIF s <> 0 THEN
		RETURN 2;
	END IF;
	DELETE FROM cardnew WHERE rid = p_id;
	DELETE FROM cardrecord WHERE id = p_id;
	RETURN 0;
END $$;

CREATE FUNCTION querycardnew(OUT result integer, p_number varchar, INOUT p_numberall varchar,
	INOUT p_cnstatus integer, INOUT p_code varchar, INOUT p_price integer, INOUT p_rate integer,
	INOUT p_pointcard integer, INOUT p_exchangepoint integer, INOUT p_strendtime varchar,
	INOUT p_crstatus integer, INOUT p_func integer, INOUT p_funcparm integer, INOUT p_score integer,
	INOUT p_error integer) LANGUAGE plpgsql AS $$
BEGIN
	SELECT n.number, n.status, r.code, r.price, r.rate, r.pointcard, r.exchangepoint, r.endtime,
		r.status, r.func, r.funcparm, r.score
	INTO p_numberall, p_cnstatus, p_code, p_price, p_rate, p_pointcard, p_exchangepoint, p_strendtime,
		p_crstatus, p_func, p_funcparm, p_score
	FROM cardnew n JOIN cardrecord r ON r.id = n.rid
	WHERE n.number = p_number;
	result := CASE WHEN FOUND THEN 0 ELSE 1 END;
	p_error := result;
END $$;

CREATE FUNCTION usepointcard(OUT result integer, p_number varchar, p_fromname bytea, p_toname varchar,
	p_aid integer, p_zoneid integer, p_ip integer, INOUT p_error integer) LANGUAGE plpgsql AS $$
DECLARE
	c record;
	u integer;
BEGIN
	SELECT n.rid, n.status AS cnstatus, r.status, r.endtime, r.price, r.pointcard, r.score, r.func,
		r.funcparm
	INTO c FROM cardnew n JOIN cardrecord r ON r.id = n.rid
	WHERE n.number = p_number;
	SELECT id INTO u FROM account WHERE name = p_toname;
	IF EXISTS (SELECT 1 FROM cardused WHERE number = p_number) THEN
		result := 3;
	ELSIF c.rid IS NULL OR u IS NULL THEN
		result := 1;
	ELSIF c.status IS DISTINCT FROM 1 OR c.cnstatus IS DISTINCT FROM 0 THEN
		result := 2;
	ELSIF c.endtime::timestamp < localtimestamp THEN
		result := 5;
	ELSE
		result := 0;
	END IF;
	p_error := result;
	IF result <> 0 THEN
		RETURN;
	END IF;

	PERFORM adduserpoint(u, p_aid, c.pointcard);
	PERFORM addfunctionrow(u);
	UPDATE function SET score = coalesce(score, 0) + coalesce(c.score, 0),
		adduppoint = coalesce(adduppoint, 0) + c.pointcard,
		addupmoney = coalesce(addupmoney, 0) + coalesce(c.price, 0),
		func = CASE WHEN c.func <> 0 THEN c.func ELSE func END,
		funcparm = CASE WHEN c.func <> 0 THEN c.funcparm ELSE funcparm END
	WHERE uid = u;
	INSERT INTO cardused (rid, number, namefrom, nameto, usedate, ip, aid, zoneid)
	VALUES (c.rid, p_number, convert_from(p_fromname, 'UTF8'), p_toname, localtimestamp, p_ip, p_aid,
		p_zoneid);
	DELETE FROM cardnew WHERE number = p_number;
	UPDATE cardrecord SET used = coalesce(used, 0) + 1 WHERE id = c.rid;
END $$;

CREATE FUNCTION usepointcard2(OUT result integer, p_agent varchar, p_number varchar, p_fromname bytea,
	p_toname varchar, p_aid integer, p_zoneid integer, p_ip integer, INOUT p_error integer)
LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM cardnew n JOIN cardrecord r ON r.id = n.rid
			WHERE n.number = p_number AND r.creator IS DISTINCT FROM p_agent) THEN
		result := 2;
		p_error := 2;
	ELSE
		SELECT * INTO result, p_error
		FROM usepointcard(p_number, p_fromname, p_toname, p_aid, p_zoneid, p_ip, p_error);
	END IF;
END $$;

CREATE FUNCTION batchusepointcard(OUT result integer, p_agent1 varchar, p_number1 varchar,
	p_agent2 varchar, p_number2 varchar, p_fromname bytea, p_toname varchar, p_aid integer,
	p_zoneid integer, p_ip integer, INOUT p_error integer) LANGUAGE plpgsql AS $$
BEGIN
	BEGIN
		SELECT * INTO result, p_error
		FROM usepointcard2(p_agent1, p_number1, p_fromname, p_toname, p_aid, p_zoneid, p_ip, p_error);
		IF result = 0 THEN
			SELECT * INTO result, p_error
			FROM usepointcard2(p_agent2, p_number2, p_fromname, p_toname, p_aid, p_zoneid, p_ip, p_error);
		END IF;
		-- Raising undoes the first card's use when the second fails; the variables keep their values.
		IF result <> 0 THEN
			RAISE EXCEPTION 'batchusepointcard failed';
		END IF;
	EXCEPTION WHEN raise_exception THEN
		NULL;
	END;
END $$;

CREATE FUNCTION changecardstatus(OUT result integer, p_fromnumber varchar, p_tonumber varchar,
	p_fromstatus integer, p_tostatus integer, p_op varchar, INOUT p_retcount integer)
LANGUAGE plpgsql AS $$
BEGIN
	UPDATE cardnew SET status = p_tostatus
	WHERE number BETWEEN p_fromnumber AND p_tonumber AND status = p_fromstatus;
	GET DIAGNOSTICS p_retcount = ROW_COUNT;
	INSERT INTO cardstatuslog (date, fromnumber, tonumber, fromstatus, tostatus, op, retcount)
	VALUES (localtimestamp, p_fromnumber, p_tonumber, p_fromstatus, p_tostatus, p_op, p_retcount);
	result := 0;
END $$;

CREATE FUNCTION checkcardstatus(OUT result integer, p_fromnumber varchar, p_tonumber varchar,
	p_status integer, p_op varchar, INOUT p_retcount integer) LANGUAGE plpgsql AS $$
BEGIN
	SELECT count(*) INTO p_retcount FROM cardnew
	WHERE number BETWEEN p_fromnumber AND p_tonumber AND status IS DISTINCT FROM p_status;
	result := 0;
END $$;

CREATE FUNCTION getcardstatus(OUT result integer, p_fromnumber varchar, p_tonumber varchar,
	p_status integer, p_op varchar, INOUT p_retcount integer) LANGUAGE plpgsql AS $$
BEGIN
	SELECT count(*) INTO p_retcount FROM cardnew
	WHERE number BETWEEN p_fromnumber AND p_tonumber AND status = p_status;
	result := 0;
END $$;

CREATE FUNCTION addawardrecord(OUT result integer, p_code varchar, p_endtime varchar,
	p_creator varchar, p_func integer, INOUT p_id integer) LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM awardrecord WHERE code = p_code) THEN
		result := 3;
		RETURN;
	END IF;
	SELECT coalesce(max(id), 0) + 1 INTO p_id FROM awardrecord;
	INSERT INTO awardrecord (id, code, number, endtime, creator, creatime, status, func, used)
	VALUES (p_id, p_code, 0, p_endtime, p_creator, to_char(localtimestamp, 'YYYY-MM-DD HH24:MI:SS'), 0,
		p_func, 0);
	result := 0;
END $$;

CREATE FUNCTION auditaward(p_id integer, p_auditor varchar, p_status integer) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	SELECT status INTO s FROM awardrecord WHERE id = p_id;
	IF NOT FOUND THEN
		RETURN 1;
	ELSIF s <> 0 THEN
		RETURN 2;
	END IF;
	UPDATE awardrecord SET status = p_status, auditor = p_auditor,
		auditime = to_char(localtimestamp, 'YYYY-MM-DD HH24:MI:SS'),
		number = (SELECT count(*) FROM awardnew WHERE rid = p_id)
	WHERE id = p_id;
	RETURN 0;
END $$;

CREATE FUNCTION deleteaward(p_id integer) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	SELECT status INTO s FROM awardrecord WHERE id = p_id;
	IF NOT FOUND THEN
		RETURN 1;
	ELSIF s <> 0 THEN
		RETURN 2;
	END IF;
	DELETE FROM awardnew WHERE rid = p_id;
	DELETE FROM awardrecord WHERE id = p_id;
	RETURN 0;
END $$;

-- (end of point cards and awards)
