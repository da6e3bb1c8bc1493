#!/usr/bin/env bash
# Instala (si falta) y arranca PostgreSQL en esta maquina, crea el rol y la base de datos del CRM
# (crm para el programa, crm_test para las pruebas) y carga db/schema.sql en cada base nueva.
# Correrlo otra vez no cambia nada.
set -euo pipefail
cd "$(dirname "$0")"

ROL=crm
CLAVE=crm

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi

VERSION=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
if ! pg_lsclusters -h | grep -q "^$VERSION main"; then
    pg_createcluster "$VERSION" main
fi
if ! pg_lsclusters -h | grep -q "^$VERSION main .* online"; then
    pg_ctlcluster "$VERSION" main start
fi

sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtA "$@"; }

if [ -z "$(sql -c "SELECT 1 FROM pg_roles WHERE rolname = '$ROL'")" ]; then
    sql -c "CREATE ROLE $ROL LOGIN PASSWORD '$CLAVE'"
fi
for DB in crm crm_test; do
    if [ -z "$(sql -c "SELECT 1 FROM pg_database WHERE datname = '$DB'")" ]; then
        sql -c "CREATE DATABASE $DB OWNER $ROL ENCODING 'UTF8' TEMPLATE template0"
        PGPASSWORD=$CLAVE psql -v ON_ERROR_STOP=1 -q -h localhost -U "$ROL" -d "$DB" -f schema.sql
    fi
done
