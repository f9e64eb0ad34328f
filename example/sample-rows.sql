-- Sample rows of the parameter table for the example.
INSERT INTO gai_n2a_param_config (name, value) VALUES
('businessType', '{"kpi":"indiboard","card":"textboard","dash":"kpi,card"}'),
('sales', '[{"name":"org","desc":"组织","type":"TEXT"},{"name":"amt","desc":"金额","type":"DECIMAL"},{"name":"rate","desc":"增长率","type":"DECIMAL"}]'),
('kpi', '{"main":{"sales.amt":"销售额"},"sub":{"sales.org":"组织"},"rate":{"sales.rate":"增长率"}}'),
('card', '{"title":"sales.org","content":"sales.org,sales.amt","sub":[{"sales.rate":"增长率"}]}'),
('card.numberValue.fixed', '1000');
