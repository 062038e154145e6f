package com.prisator.merch.stub;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the merchant-platform stand-in: a request to a URL of its own (the key exchange, the
 * version check, the radio notice, ...), outside the AES layer of access/mpos/services_jlpass.
 */
public interface UrlHandler {
    MockResponse handle(PlatformState state, RecordedRequest request) throws Exception;
}
