package com.prisator.merch.stub;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the merchant-platform stand-in: the table of what it answers. Each area registers its
 * command_ids and URLs in one register(Commands) method of its own class; add the class to all().
 */
public class Commands {

    private final Map<String, Command> commands = new HashMap<>();
    /** command_ids answered without a login token (is_ignore_login=1 also skips the check). */
    private final Set<String> open = new HashSet<>();
    private final Map<String, UrlHandler> urls = new HashMap<>();

    public static Commands all() {
        Commands c = new Commands();
        StartCommands.register(c);
        LoginCommands.register(c);
        VoiceCommands.register(c);
        MainCommands.register(c);
        BillCommands.register(c);
        AccountCommands.register(c);
        SettleCommands.register(c);
        SafetyCommands.register(c);
        DeviceCommands.register(c);
        VoiceSettingCommands.register(c);
        return c;
    }

    /** A command that needs the token of a logged-in merchant (else the answer is W1). */
    public void add(String commandId, Command command) {
        commands.put(commandId, command);
    }

    /** A command answered before login. */
    public void addOpen(String commandId, Command command) {
        commands.put(commandId, command);
        open.add(commandId);
    }

    /** A URL path (e.g. MerchantPlatform.TRANSFER_KEY_PATH) with its own handler. */
    public void url(String path, UrlHandler handler) {
        urls.put(path, handler);
    }

    UrlHandler urlHandler(String path) {
        return urls.get(path);
    }

    Reply dispatch(Call call) throws Exception {
        String id = call.command();
        Command command = id == null ? null : commands.get(id);
        if (command == null) {
            return Reply.fail("不支持的交易：" + id);
        }
        if (!open.contains(id) && !"1".equals(call.param("is_ignore_login")) && call.merchant == null) {
            return Reply.sessionInvalid();
        }
        return command.handle(call);
    }

    /** A reply as plain JSON, for the URL requests that have no AES layer. */
    static MockResponse json(Reply reply) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(reply.toString());
    }

    /** A plain web page with this title and text, as the app's WebView pages are served. */
    public static MockResponse page(String title, String text) {
        return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + text + "</p></body></html>");
    }

    /** Fields of a plain form body (the URL requests send forms without the AES layer). */
    public static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
