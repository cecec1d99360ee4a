-- Schema of the unicat module; entry tables unicat_<profileId> are made by Model.createEntryModel.

CREATE TABLE unicat_profiles (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  STATUS int NOT NULL DEFAULT 0,
  OWNER_ID bigint(20),
  CHANGE_USER bigint(20),
  CHANGE_TIME datetime
);

CREATE TABLE unicat_profile_infos (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PROFILE_ID bigint(20) NOT NULL,
  LANG varchar(2) NOT NULL,
  name varchar(255),
  short_name varchar(64),
  description text,
  UNIQUE KEY (PROFILE_ID, LANG),
  FOREIGN KEY (PROFILE_ID) REFERENCES unicat_profiles (ID) ON DELETE CASCADE
);

CREATE TABLE unicat_prop_types (
  ID int NOT NULL PRIMARY KEY,
  TYPE_SHORT varchar(16) NOT NULL
);

CREATE TABLE unicat_prop_type_infos (
  TYPE_ID int NOT NULL,
  LANG varchar(2) NOT NULL,
  name varchar(255),
  PRIMARY KEY (TYPE_ID, LANG),
  FOREIGN KEY (TYPE_ID) REFERENCES unicat_prop_types (ID)
);

CREATE TABLE unicat_props (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  TYPE_ID int NOT NULL,
  USER_ID bigint(20),
  FOREIGN KEY (TYPE_ID) REFERENCES unicat_prop_types (ID)
);

CREATE TABLE unicat_prop_infos (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PROP_ID bigint(20) NOT NULL,
  LANG varchar(2) NOT NULL,
  name varchar(255),
  short_name varchar(64),
  description text,
  UNIQUE KEY (PROP_ID, LANG),
  FOREIGN KEY (PROP_ID) REFERENCES unicat_props (ID) ON DELETE CASCADE
);

CREATE TABLE unicat_profile_props (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PROFILE_ID bigint(20) NOT NULL,
  PROP_ID bigint(20) NOT NULL,
  POSITION int,
  USER_ID bigint(20),
  FOREIGN KEY (PROFILE_ID) REFERENCES unicat_profiles (ID) ON DELETE CASCADE,
  FOREIGN KEY (PROP_ID) REFERENCES unicat_props (ID) ON DELETE CASCADE
);

CREATE TABLE unicat_layouts (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  PROFILE_ID bigint(20) NOT NULL,
  USER_ID bigint(20),
  name varchar(255),
  FOREIGN KEY (PROFILE_ID) REFERENCES unicat_profiles (ID) ON DELETE CASCADE
);

CREATE TABLE unicat_prop_layouts (
  ID bigint(20) NOT NULL AUTO_INCREMENT PRIMARY KEY,
  LAYOUT_ID bigint(20) NOT NULL,
  PROP_ID bigint(20) NOT NULL,
  POSITION int,
  FOREIGN KEY (LAYOUT_ID) REFERENCES unicat_layouts (ID) ON DELETE CASCADE,
  FOREIGN KEY (PROP_ID) REFERENCES unicat_props (ID) ON DELETE CASCADE
);

-- the files that upload props point at
CREATE TABLE main_files (
  ID varchar(255) NOT NULL PRIMARY KEY,
  name varchar(255)
);

-- one row per PropType, named in the module's language
INSERT INTO unicat_prop_types (ID, TYPE_SHORT) VALUES
  (1, 'ID'), (2, 'STRING'), (3, 'TEXT'), (4, 'NUMBER'), (5, 'DIGIT'), (6, 'BOOL'),
  (7, 'TIME'), (8, 'LANGUAGE'), (9, 'LOCALE'), (10, 'FILE');
INSERT INTO unicat_prop_type_infos (TYPE_ID, LANG, name) VALUES
  (1, 'de', 'Kennung'), (2, 'de', 'Zeichenkette'), (3, 'de', 'Text'), (4, 'de', 'Zahl'),
  (5, 'de', 'Dezimalzahl'), (6, 'de', 'Wahrheitswert'), (7, 'de', 'Zeit'), (8, 'de', 'Sprache'),
  (9, 'de', 'Gebietsschema'), (10, 'de', 'Datei');

-- the prop every profile's ID prop stands for
INSERT INTO unicat_props (ID, TYPE_ID) VALUES (1, 1);
INSERT INTO unicat_prop_infos (PROP_ID, LANG, name) VALUES (1, 'de', 'ID');
