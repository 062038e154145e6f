package com.prisator.merch.stub;

/**
 * Part of the merchant-platform stand-in: one command_id of access/mpos/services_jlpass.
 */
public interface Command {
    Reply handle(Call call) throws Exception;
}
