-- Stand-in schema of the host platform's parameter table, for the tests and the example.
-- A non-empty value_tag wins over value.
CREATE TABLE IF NOT EXISTS gai_n2a_param_config (
    name VARCHAR(255) NOT NULL,
    value VARCHAR(4000),
    value_tag VARCHAR(4000)
);
