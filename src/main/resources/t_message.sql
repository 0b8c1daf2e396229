CREATE TABLE t_message (
	msg_group VARCHAR(100) NOT NULL,
	msg_key VARCHAR(100) NOT NULL,
	msg_text VARCHAR(1000),
	PRIMARY KEY (msg_group, msg_key)
);
