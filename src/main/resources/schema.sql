-- Tables and columns that the portal's SQL names; re-runnable.
drop table if exists s_module, s_module2, s_userinfo_portal, s_dataanalysis, s_userinfo_right,
	s_role, s_userinfo, s_title_link, s_left, s_role_left, s_userinfo_shortcut, s_userinfo_style;

create table s_module (id text primary key, name text, parent_id text, portal_link text,
	short_cut text, portal text, is_open text);
create table s_module2 (id text primary key, path text, is_open text);
create table s_userinfo_portal (user_id text primary key, portlet1_name text, portlet1_link text,
	portlet2_name text, portlet2_link text, portlet3_name text, portlet3_link text,
	portlet4_name text, portlet4_link text);
create table s_dataanalysis (id integer primary key, name text, modelname text, showtype text,
	field text, rows_r text);
create table s_userinfo_right (user_id text primary key, style text);
create table s_role (id text primary key, style text);
create table s_userinfo (id text primary key, role_id text);
create table s_title_link (id text primary key, name text);
create table s_left (id text primary key, url text);
create table s_role_left (left_id text, role_id text);
create table s_userinfo_shortcut (id serial primary key, user_id text, name text, link text, image text);
create table s_userinfo_style (user_id text primary key, css_name text);
