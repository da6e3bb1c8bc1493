-- Tablas del CRM. Los INSERT sin lista de columnas dependen del orden de las columnas.
-- Las fechas viajan como texto ("2024-03-05" o "-").

CREATE TABLE public."USUARIO" (
    "ID" integer PRIMARY KEY,
    "NOMBRE" text,
    "PATERNO" text,
    "MATERNO" text,
    "SEXO" text,
    "CORREO" text,
    "CONTRASEÑA" text
);

CREATE TABLE public."DIRECCION" (
    "DIRECCION_ID" integer PRIMARY KEY,
    "CALLE" text,
    "NUM_EXT" text,
    "NUM_INT" text,
    "COLONIA" text,
    "ORGANIZACION" text,
    "CODIGO_POSTAL" integer,
    "SECCION" integer,
    "MUNICIPIO" text
);

CREATE TABLE public."PERSONA" (
    "ID" integer PRIMARY KEY,
    "NOMBRE" text,
    "APE_PAT" text,
    "APE_MAT" text,
    "EDAD" integer,
    "SEXO" text,
    "OCUPACION" text,
    "CORREO" text,
    "TELEFONO" text,
    "DIRECCION_ID" integer,
    "FECHA" text,
    "USUARIO_ID" integer,
    "CLAVE_ELECTOR" text,
    "SIMPATIA" text,
    "FECHA_CREACION" text,
    "FECHA_MODIFICACION" text
);

-- Sin folio capturado, la solicitud toma el siguiente numero de esta secuencia.
CREATE SEQUENCE public.folio_seq;

CREATE TABLE public."SOLICITUD" (
    "FOLIO" text DEFAULT nextval('public.folio_seq')::text,
    "USUARIO_ID" integer,
    "PERSONA_ID" integer,
    "FECHA_INICIO" text,
    "FECHA_FINAL" text,
    "SEGUIMIENTO" text,
    "ESTADO" text,
    "PROGRAMA_SEGUIMIENTO" text,
    "PROGRAMA" text
);

CREATE TABLE public."HISTORIAL" (
    "ACCION" text,
    "FECHA" text,
    "USUARIO_ID" integer,
    "PERSONA_ID" integer
);

CREATE TABLE public."JSON" (
    "ID" integer PRIMARY KEY,
    "NOMBRE" text,
    "JSON" text,
    "NUM_PREG" integer,
    "PREGUNTA_INICIAL" text
);

-- El administrador (ID 0) es el unico usuario inicial; desde su tablero se crean los demas.
-- Las contraseñas se guardan cifradas (UsuarioDAOImpl.cifrar); la de este usuario es "admin".
INSERT INTO public."USUARIO" VALUES (0, 'Administrador', '-', '-', 'Masculino', 'admin@crm.local',
    'pbkdf2$lLOMfNxtOIZLVDVsDFXJtg==$sHqEpOwUWUgnn2QkOmiHlDSwr5T6/hpTqkT0eAP5TFA=');
