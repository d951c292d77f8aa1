#!/usr/bin/env bash
# Sets up MariaDB on this machine for the program and creates the first database.
#  1. server settings the code needs (lower_case_table_names=1, a non-strict sql_mode, MyISAM for
#     temporary tables: copies of the ~1000-column parameter tables), then (re)start the server;
#  2. the accounts the login uses: Administrator and tmsadmin (FastSQL.getDefaultAccount probes
#     them for the database list) with all rights (user administration writes mysql.*);
#  3. the first database, made by the program's own com.dalrato.copydata.CreateTmsDb (run in
#     jshell), with a User row for the login account.
# Run as root after "apt-get install mariadb-server". Settings (environment):
#   TMS_DB        name of the first database (default tmsdb, as in tms.ini); left alone if it exists
#   TMS_USER      login account that gets the User row (default Administrator)
#   TMS_PASSWORD  its password (default: the password FastSQL uses for the service accounts)
set -euo pipefail
cd "$(dirname "$0")/.."

if [ "$(id -u)" != 0 ]; then
  echo "db/setup.sh must run as root" >&2
  exit 1
fi
for tool in mariadb mariadb-admin javac jshell; do
  command -v "$tool" >/dev/null || { echo "db/setup.sh: $tool is missing" >&2; exit 1; }
done

SRC=src/main/java
# the password of the service accounts, as the login code has it
SERVICE_PW=$(sed -n 's/.*new CachedConnection(driver, url, "Administrator", "\([^"]*\)").*/\1/p' \
  $SRC/com/dalrato/tmssoft/sql/FastSQL.java | head -1)
[ -n "$SERVICE_PW" ] || { echo "db/setup.sh: service password not found in FastSQL.java" >&2; exit 1; }
TMS_DB=${TMS_DB:-tmsdb}
TMS_USER=${TMS_USER:-Administrator}
TMS_PASSWORD=${TMS_PASSWORD:-$SERVICE_PW}

# 1. server settings
CNF=/etc/mysql/mariadb.conf.d/60-tms.cnf
mkdir -p "$(dirname "$CNF")"
cat > "$CNF.new" <<'EOF'
# TMS: settings the program needs (written by db/setup.sh)
[mysqld]
lower_case_table_names     = 1
sql_mode                   = NO_ENGINE_SUBSTITUTION
default_tmp_storage_engine = MyISAM
EOF
changed=0
cmp -s "$CNF.new" "$CNF" || changed=1
mv "$CNF.new" "$CNF"

running() { mariadb-admin --protocol=socket -uroot ping >/dev/null 2>&1; }
start_server() {
  service mariadb start >/dev/null 2>&1 || service mysql start >/dev/null 2>&1 || {
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --user=mysql >/dev/null 2>&1 &)
  }
  for _ in $(seq 1 60); do running && return 0; sleep 1; done
  echo "db/setup.sh: MariaDB did not start" >&2
  exit 1
}
stop_server() {
  service mariadb stop >/dev/null 2>&1 || mariadb-admin --protocol=socket -uroot shutdown
  for _ in $(seq 1 60); do running || return 0; sleep 1; done
}
if running; then
  if [ $changed = 1 ]; then stop_server; start_server; fi
else
  start_server
fi
echo "MariaDB: $(mariadb -uroot -N -e "SELECT CONCAT(VERSION(), ', lower_case_table_names=', @@lower_case_table_names, ', sql_mode=''', @@sql_mode, ''', tmp engine=', @@default_tmp_storage_engine)")"

# 2. accounts
sqlstr() { printf "'%s'" "$(printf '%s' "$1" | sed "s/\\\\/\\\\\\\\/g; s/'/''/g")"; }
for account in $(printf '%s\n' Administrator tmsadmin "$TMS_USER" | sort -u); do
  pw=$SERVICE_PW
  [ "$account" = "$TMS_USER" ] && pw=$TMS_PASSWORD
  for host in localhost %; do
    mariadb -uroot -e "CREATE USER IF NOT EXISTS $(sqlstr "$account")@$(sqlstr "$host") IDENTIFIED BY $(sqlstr "$pw");
      ALTER USER $(sqlstr "$account")@$(sqlstr "$host") IDENTIFIED BY $(sqlstr "$pw");
      GRANT ALL PRIVILEGES ON *.* TO $(sqlstr "$account")@$(sqlstr "$host") WITH GRANT OPTION;"
  done
done
mariadb -uroot -e "FLUSH PRIVILEGES"
echo "Accounts: $(printf '%s\n' Administrator tmsadmin "$TMS_USER" | sort -u | paste -sd, -)"

# 3. first database, made by CreateTmsDb
if [ -n "$(mariadb -uroot -N -e "SHOW DATABASES LIKE $(sqlstr "$(echo "$TMS_DB" | tr 'A-Z' 'a-z')")")" ]; then
  echo "Database $TMS_DB exists: left as it is"
  exit 0
fi
M2=${M2_REPO:-${HOME:-/root}/.m2/repository}
DRIVER=$M2/org/mariadb/jdbc/mariadb-java-client/2.7.12/mariadb-java-client-2.7.12.jar
if [ ! -f "$DRIVER" ]; then
  mvn -B -ntp -q dependency:get -Dartifact=org.mariadb.jdbc:mariadb-java-client:2.7.12 -Dmaven.repo.local="$M2"
fi
WORK=$(mktemp -d)
trap 'rm -rf "$WORK"' EXIT
javac -nowarn -d "$WORK/classes" -sourcepath $SRC $SRC/com/dalrato/copydata/CreateTmsDb.java
jstr() { printf '"%s"' "$(printf '%s' "$1" | sed 's/\\/\\\\/g; s/"/\\"/g')"; }
cat > "$WORK/create.jsh" <<EOF
int status = 0;
try (var con = java.sql.DriverManager.getConnection("jdbc:mariadb://localhost/", $(jstr "$TMS_USER"), $(jstr "$TMS_PASSWORD"))) {
    new com.dalrato.copydata.CreateTmsDb($(jstr "$TMS_DB"), con.createStatement(),
        new java.io.PrintWriter(new java.io.FileWriter("$WORK/create.log")), 4, $(jstr "$TMS_USER"));
} catch (Throwable e) {
    e.printStackTrace();
    status = 1;
}
/exit status
EOF
status=0
jshell -q --class-path "$WORK/classes:$PWD/src/main/resources:$DRIVER" "$WORK/create.jsh" || status=$?
cat "$WORK/create.log" 2>/dev/null || true
if [ $status != 0 ]; then
  echo "db/setup.sh: creating $TMS_DB failed" >&2
  exit $status
fi
echo "Database $TMS_DB created. tms.ini: driver=org.mariadb.jdbc.Driver prefaceUrlDb=jdbc:mariadb:// dbServer=localhost/ db=$TMS_DB lastuser=$TMS_USER"
