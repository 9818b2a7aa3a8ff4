create table if not exists jobs (
  job_id uuid primary key,
  job_type text,
  agent_id uuid,
  body text,
  notes text,
  succeeded_dependency_count integer not null default 0);

create table if not exists job_tags (
  job_id uuid references jobs,
  tag text);

create table if not exists job_dependencies (
  parent_job_id uuid references jobs,
  child_job_id uuid references jobs);

create table if not exists contracts (
  job_id uuid references jobs,
  outcome text);
