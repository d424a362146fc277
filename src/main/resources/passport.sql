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

-- (end of phone, keys and matrix cards)


-- Time, points, coin and agents

-- (end of time, points, coin and agents)


-- Point cards and awards

-- (end of point cards and awards)
