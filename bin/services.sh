#!/usr/bin/env bash
# Starts the local services the program and its tests need (MariaDB and a one-node Redis
# cluster on 127.0.0.1), creates the database and its user, and loads the schema.
# Idempotent: a service already running is left as it is; the schema is loaded anew.
set -euo pipefail
cd "$(dirname "$0")/.."
RUN=${SERVICES_DIR:-/tmp/payment-services}
mkdir -p "$RUN"

# MariaDB on 127.0.0.1:3306
if ! mysqladmin --protocol=socket ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
  (mysqld_safe --bind-address=127.0.0.1 --port=3306 >"$RUN/mariadb.log" 2>&1 &)
  for _ in $(seq 60); do mysqladmin --protocol=socket ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql --protocol=socket <<'SQL'
DROP DATABASE IF EXISTS payment;
CREATE DATABASE payment DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'payment'@'127.0.0.1' IDENTIFIED BY 'payment';
CREATE USER IF NOT EXISTS 'payment'@'localhost' IDENTIFIED BY 'payment';
GRANT ALL ON payment.* TO 'payment'@'127.0.0.1';
GRANT ALL ON payment.* TO 'payment'@'localhost';
SQL
if [ -f src/main/resources/schema.sql ]; then
  mysql --protocol=socket payment < src/main/resources/schema.sql
fi

# Redis on 127.0.0.1:6379 as a one-node cluster holding every slot
if ! redis-cli -p 6379 ping >/dev/null 2>&1; then
  rm -f "$RUN/nodes-6379.conf"
  redis-server --port 6379 --bind 127.0.0.1 --cluster-enabled yes --cluster-config-file "$RUN/nodes-6379.conf" \
    --dir "$RUN" --save '' --appendonly no --daemonize yes --logfile "$RUN/redis.log"
  for _ in $(seq 30); do redis-cli -p 6379 ping >/dev/null 2>&1 && break; sleep 0.5; done
fi
if ! redis-cli -p 6379 cluster info | grep -q 'cluster_state:ok'; then
  redis-cli -p 6379 cluster addslotsrange 0 16383 >/dev/null
  for _ in $(seq 30); do redis-cli -p 6379 cluster info | grep -q 'cluster_state:ok' && break; sleep 0.5; done
fi
redis-cli -p 6379 flushall >/dev/null
echo "services up: MariaDB 127.0.0.1:3306 (database payment), Redis cluster 127.0.0.1:6379"
