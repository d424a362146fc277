#!/usr/bin/env bash
# Stand-in for the SQL Server that holds the passport database: Debian's PostgreSQL, run as the
# postgres user on 127.0.0.1. "start" makes a new cluster, creates the database passport and
# loads src/main/resources/passport.sql; "stop" stops it.
set -e
cd "$(dirname "$0")/.."
PORT=${PASSPORT_DB_PORT:-54329}
DATA=${PASSPORT_DB_DIR:-/tmp/passport-pgdata}
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
pg(){ runuser -u postgres -- "$BIN/$@"; }

stop(){
	# status also tells a stale pid file, left by a server that was killed, from a running one
	if pg pg_ctl -D "$DATA" status >/dev/null 2>&1; then pg pg_ctl -D "$DATA" -m fast -w stop >/dev/null; fi
}

case "$1" in
start)
	stop
	rm -rf "$DATA"
	install -d -o postgres -m 700 "$DATA"
	pg initdb -D "$DATA" -A trust -U postgres >/dev/null
	pg pg_ctl -D "$DATA" -o "-p $PORT -c listen_addresses=127.0.0.1 -k /tmp" -l "$DATA/log" -w start >/dev/null
	psql -h 127.0.0.1 -p "$PORT" -U postgres -q -c "CREATE DATABASE passport"
	psql -h 127.0.0.1 -p "$PORT" -U postgres -d passport -q -v ON_ERROR_STOP=1 -f src/main/resources/passport.sql
	;;
stop)
	stop
	;;
*)
	echo "usage: $0 start|stop" >&2
	exit 2
	;;
esac
